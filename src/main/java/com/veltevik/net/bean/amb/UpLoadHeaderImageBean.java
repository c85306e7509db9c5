/*
 * Carries a single upload credential for the avatar, reusing every field of
 * UpLoadImageBean.UpLoadImageData, Serializable included.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

/**
 * 头像上传凭证（一份），头像地址为 url + "/" + key
 */
public class UpLoadHeaderImageBean extends Base {

    private UpLoadImageData data;

    public UpLoadImageData getData() {
        return data;
    }

    public static class UpLoadImageData extends UpLoadImageBean.UpLoadImageData {
    }
}
