/*
 * Holds the register-and-login reply: data is a RegisterLoginData whose three strings, token,
 * userId and accountId, can only be read through getters, since no setters are declared.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

/**
 * 注册并登录的返回：token、userId、accountId
 */
public class RegisterLoginBean extends Base {

    private RegisterLoginData data;

    public RegisterLoginData getData() {
        return data;
    }

    public static class RegisterLoginData {
        private String token;
        private String userId;
        private String accountId;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getAccountId() {
            return accountId;
        }
    }
}
