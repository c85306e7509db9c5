/*
 * Links an account_id to a char_mode value, both stored as plain strings that are null until set
 * and not checked by this class.
 */
package com.veltevik.net.bean;

public class CharModeBean {

    private String char_mode;
    private String account_id;

    public String getAccount_id() {
        return account_id;
    }

    public String getChar_mode() {
        return char_mode;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setChar_mode(String char_mode) {
        this.char_mode = char_mode;
    }
}
