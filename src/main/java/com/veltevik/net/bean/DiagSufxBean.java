/*
 * Holds one diagnosis suffix entry as four strings: diag_sufx_id, diag_sufx_name, diag_sufx_wb and
 * diag_sufx_py, all null until set. DiagnoseBean has fields with the same names, but neither class
 * extends or converts the other. Values therefore move between them only through getters and
 * setters, one field at a time.
 */
package com.veltevik.net.bean;

public class DiagSufxBean {

    private String diag_sufx_id;
    private String diag_sufx_name;
    private String diag_sufx_wb;
    private String diag_sufx_py;

    public String getDiag_sufx_id() {
        return diag_sufx_id;
    }

    public String getDiag_sufx_name() {
        return diag_sufx_name;
    }

    public String getDiag_sufx_py() {
        return diag_sufx_py;
    }

    public String getDiag_sufx_wb() {
        return diag_sufx_wb;
    }

    public void setDiag_sufx_id(String diag_sufx_id) {
        this.diag_sufx_id = diag_sufx_id;
    }

    public void setDiag_sufx_name(String diag_sufx_name) {
        this.diag_sufx_name = diag_sufx_name;
    }

    public void setDiag_sufx_py(String diag_sufx_py) {
        this.diag_sufx_py = diag_sufx_py;
    }

    public void setDiag_sufx_wb(String diag_sufx_wb) {
        this.diag_sufx_wb = diag_sufx_wb;
    }
}
