/*
 * Holds one past-operation entry, giving the operation's name, id and code, a description and a
 * date, all as Strings with plain getters and setters.
 */
package com.veltevik.net.bean;

public class PastOperationBean {


    /**
     * oper_name : 全髋置换手术
     * oper_id : 3ea6f5006ff343f3bfa799c4d9c27a7f
     * oper_code : 38456
     * reco_describe :
     * oper_date :
     */

    private String oper_name;
    private String oper_id;
    private String oper_code;
    private String reco_describe;
    /**
     * The date is text; no parsing or format check happens here, so an empty or malformed value is
     * stored as given.
     */
    private String oper_date;

    public String getOper_code() {
        return oper_code;
    }

    public String getOper_date() {
        return oper_date;
    }

    public String getOper_id() {
        return oper_id;
    }

    public String getOper_name() {
        return oper_name;
    }

    public String getReco_describe() {
        return reco_describe;
    }

    public void setOper_code(String oper_code) {
        this.oper_code = oper_code;
    }

    public void setOper_date(String oper_date) {
        this.oper_date = oper_date;
    }

    public void setOper_id(String oper_id) {
        this.oper_id = oper_id;
    }

    public void setOper_name(String oper_name) {
        this.oper_name = oper_name;
    }

    public void setReco_describe(String reco_describe) {
        this.reco_describe = reco_describe;
    }
}
