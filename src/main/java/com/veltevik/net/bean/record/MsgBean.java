/*
 * Holds one message entry as six strings with plain accessors. msg_date stays text, and res_url is
 * stored without any URL check.
 */
package com.veltevik.net.bean.record;

public class MsgBean {
    /**
     * from_to is a single string; nothing in this class splits it.
     */
    private String from_to;
    private String message;
    private String msg_date;
    private String msg_id;
    /**
     * msg_type is a String, not an enum, so any value passes through unchecked.
     */
    private String msg_type;
    private String res_url;

    public String getFrom_to() {
        return from_to;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg_date() {
        return msg_date;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getRes_url() {
        return res_url;
    }

    public void setFrom_to(String from_to) {
        this.from_to = from_to;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg_date(String msg_date) {
        this.msg_date = msg_date;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setRes_url(String res_url) {
        this.res_url = res_url;
    }
}
