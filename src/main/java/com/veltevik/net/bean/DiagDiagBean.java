/*
 * Carries one diagnosis as diag_id, diag_name and diag_icd strings plus an int diag_master. These
 * four fields match the leading fields of DiagnoseBean.
 */
package com.veltevik.net.bean;

/**
 * 全部诊断
 */
public class DiagDiagBean {

    private String diag_id;
    private String diag_name;
    private String diag_icd;
    /**
     * diag_master is an int, so an unset bean reads 0 rather than null, and 0 then can't be told
     * apart from a value explicitly set to 0.
     */
    private int diag_master;

    public String getDiag_icd() {
        return diag_icd;
    }

    public String getDiag_id() {
        return diag_id;
    }

    public int getDiag_master() {
        return diag_master;
    }

    public String getDiag_name() {
        return diag_name;
    }

    public void setDiag_icd(String diag_icd) {
        this.diag_icd = diag_icd;
    }

    public void setDiag_id(String diag_id) {
        this.diag_id = diag_id;
    }

    public void setDiag_master(int diag_master) {
        this.diag_master = diag_master;
    }

    public void setDiag_name(String diag_name) {
        this.diag_name = diag_name;
    }
}
