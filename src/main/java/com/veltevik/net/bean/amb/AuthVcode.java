/*
 * Carries three strings, auth_code, auth_id and phone, as a plain holder with a getter and setter
 * for each and no validation or link between them.
 */
package com.veltevik.net.bean.amb;

public class AuthVcode {

    private String auth_code;
    private String auth_id;
    private String phone;

    public String getAuth_code() {
        return auth_code;
    }

    public String getAuth_id() {
        return auth_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public void setAuth_id(String auth_id) {
        this.auth_id = auth_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
