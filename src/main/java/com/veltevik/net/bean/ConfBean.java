/*
 * Holds one setting as a conf_code and its conf_value, plus a conf_id, all as strings. No lookup,
 * default or type conversion happens here, so callers parse conf_value themselves.
 */
package com.veltevik.net.bean;

public class ConfBean {

    private String conf_id;
    private String conf_code;
    private String conf_value;

    public String getConf_code() {
        return conf_code;
    }

    public String getConf_id() {
        return conf_id;
    }

    public String getConf_value() {
        return conf_value;
    }

    public void setConf_code(String conf_code) {
        this.conf_code = conf_code;
    }

    public void setConf_id(String conf_id) {
        this.conf_id = conf_id;
    }

    public void setConf_value(String conf_value) {
        this.conf_value = conf_value;
    }
}
