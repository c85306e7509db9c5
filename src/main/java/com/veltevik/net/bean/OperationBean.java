/*
 * Holds one operation entry: an id, a code, a name and two further text codes, all kept as Strings
 * with plain getters and setters. The class does no lookup, search or matching on any of these
 * values.
 */
package com.veltevik.net.bean;

public class OperationBean {
    /**
     * oper_id : 05245919cdab46258bd3223f0f4da5da
     * oper_code : 05245125
     * oper_name : 春凯游钓茶花
     * oper_py : mshlyqnh
     * oper_wb : JTRJGSPC
     */

    private String oper_id;
    private String oper_code;
    private String oper_name;
    /**
     * oper_py and oper_wb are stored as given next to oper_name; nothing here derives them from
     * the name or checks them against it.
     */
    private String oper_py;
    private String oper_wb;

    public String getOper_code() {
        return oper_code;
    }

    public String getOper_id() {
        return oper_id;
    }

    public String getOper_name() {
        return oper_name;
    }

    public String getOper_py() {
        return oper_py;
    }

    public String getOper_wb() {
        return oper_wb;
    }

    public void setOper_code(String oper_code) {
        this.oper_code = oper_code;
    }

    public void setOper_id(String oper_id) {
        this.oper_id = oper_id;
    }

    public void setOper_name(String oper_name) {
        this.oper_name = oper_name;
    }

    public void setOper_py(String oper_py) {
        this.oper_py = oper_py;
    }

    public void setOper_wb(String oper_wb) {
        this.oper_wb = oper_wb;
    }
}
