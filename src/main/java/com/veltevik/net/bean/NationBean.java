/*
 * Holds one nation entry's number, name and code as text, with plain getters and setters.
 */
package com.veltevik.net.bean;

public class NationBean {

    /**
     * nation_no : 001
     * nation_name : 国家1
     * nation_code : 02
     */

    private String nation_no;
    /**
     * The number and code are Strings, so values with leading zeros keep them exactly as they are
     * stored.
     */
    private String nation_name;
    private String nation_code;

    public String getNation_code() {
        return nation_code;
    }

    public String getNation_name() {
        return nation_name;
    }

    public String getNation_no() {
        return nation_no;
    }

    public void setNation_code(String nation_code) {
        this.nation_code = nation_code;
    }

    public void setNation_name(String nation_name) {
        this.nation_name = nation_name;
    }

    public void setNation_no(String nation_no) {
        this.nation_no = nation_no;
    }
}
