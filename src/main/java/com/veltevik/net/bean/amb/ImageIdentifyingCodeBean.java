/*
 * Holds an auth_id and an image string as plain fields with accessors; nothing here decodes or
 * checks the image content.
 */
package com.veltevik.net.bean.amb;

/**
 * 生成图形验证码的实体类
 */
public class ImageIdentifyingCodeBean {

    private String auth_id;
    private String image;

    public String getAuth_id() {
        return auth_id;
    }

    public String getImage() {
        return image;
    }

    public void setAuth_id(String auth_id) {
        this.auth_id = auth_id;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
