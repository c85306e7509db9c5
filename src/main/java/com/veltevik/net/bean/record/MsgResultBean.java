/*
 * Carries the three strings res_url, msg_date and msg_id with no parsing or checks, and each
 * getter returns null until its setter has run.
 */
package com.veltevik.net.bean.record;

public class MsgResultBean {

    private String res_url;
    private String msg_date;
    private String msg_id;

    public String getMsg_date() {
        return msg_date;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getRes_url() {
        return res_url;
    }

    public void setMsg_date(String msg_date) {
        this.msg_date = msg_date;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setRes_url(String res_url) {
        this.res_url = res_url;
    }
}
