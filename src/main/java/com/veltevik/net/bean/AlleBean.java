/*
 * Holds one entry as five string fields: alle_id, alle_name, alle_code, alle_wb and alle_py.
 * Accessors only read or replace them, and every field stays null until set.
 */
package com.veltevik.net.bean;

public class AlleBean {

    private String alle_id;
    private String alle_name;
    private String alle_code;
    private String alle_wb;
    /**
     * The _wb and _py pair follows the same pattern as the diagnosis prefix and suffix beans.
     * Nothing here fills them from alle_name.
     */
    private String alle_py;

    public String getAlle_code() {
        return alle_code;
    }

    public String getAlle_id() {
        return alle_id;
    }

    public String getAlle_name() {
        return alle_name;
    }

    public String getAlle_py() {
        return alle_py;
    }

    public String getAlle_wb() {
        return alle_wb;
    }

    public void setAlle_code(String alle_code) {
        this.alle_code = alle_code;
    }

    public void setAlle_id(String alle_id) {
        this.alle_id = alle_id;
    }

    public void setAlle_name(String alle_name) {
        this.alle_name = alle_name;
    }

    public void setAlle_py(String alle_py) {
        this.alle_py = alle_py;
    }

    public void setAlle_wb(String alle_wb) {
        this.alle_wb = alle_wb;
    }
}
