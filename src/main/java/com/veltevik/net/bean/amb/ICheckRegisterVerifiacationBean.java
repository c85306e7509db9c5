/*
 * Carries an auth code and a phone number as two Strings with plain accessors and no validation.
 */
package com.veltevik.net.bean.amb;

/**
 * 验证注册码的接口
 */
public class ICheckRegisterVerifiacationBean {

    private String authCode;
    private String phone;

    public String getAuthCode() {
        return authCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
