/*
 * Envelope whose data is a plain string; Account reuses it and reads the user id there.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

/**
 * data为字符串的接口返回（新建相册/收藏夹返回的id等）
 */
public class BaseStringBean extends Base {

    private String data;

    public String getData() {
        return data;
    }
}
