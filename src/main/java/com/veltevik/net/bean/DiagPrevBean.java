/*
 * Holds one diagnosis prefix entry as four strings: diag_pre_id, diag_pre_name, diag_pre_wb and
 * diag_pre_py. DiagnoseBean has fields with the same names, but neither class extends or converts
 * the other. Values therefore move between them only through getters and setters, one field at a
 * time.
 */
package com.veltevik.net.bean;

public class DiagPrevBean {

    private String diag_pre_id;
    private String diag_pre_name;
    private String diag_pre_wb;
    private String diag_pre_py;

    public String getDiag_pre_id() {
        return diag_pre_id;
    }

    public String getDiag_pre_name() {
        return diag_pre_name;
    }

    public String getDiag_pre_py() {
        return diag_pre_py;
    }

    public String getDiag_pre_wb() {
        return diag_pre_wb;
    }

    public void setDiag_pre_id(String diag_pre_id) {
        this.diag_pre_id = diag_pre_id;
    }

    public void setDiag_pre_name(String diag_pre_name) {
        this.diag_pre_name = diag_pre_name;
    }

    public void setDiag_pre_py(String diag_pre_py) {
        this.diag_pre_py = diag_pre_py;
    }

    public void setDiag_pre_wb(String diag_pre_wb) {
        this.diag_pre_wb = diag_pre_wb;
    }
}
