/*
 * Adds a write-only password to the inherited request fields; nothing here reads it back.
 */
package com.veltevik.net.bean.amb;

/**
 * 登录请求：验证码登录传authCode+phone，密码登录传password+phone
 */
public class IRequestLogin extends ICheckRegisterVerifiacationBean {

    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
