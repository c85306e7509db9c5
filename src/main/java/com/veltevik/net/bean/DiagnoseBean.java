/*
 * Gathers one full diagnosis in a single flat object. It holds the main diagnosis fields (diag_id,
 * diag_name, diag_icd, diag_master) and the chosen prefix and suffix, each as id, name, wb and py
 * strings. It also holds reco_id and diag_attach. Its field names match those of DiagDiagBean,
 * DiagPrevBean and DiagSufxBean, but it neither extends nor holds those classes, so filling it
 * means calling each setter separately. Every accessor only reads or replaces a field, with no
 * check that a prefix or suffix id agrees with its name.
 */
package com.veltevik.net.bean;

public class DiagnoseBean {

    private String diag_id;
    private String diag_name;
    private String diag_icd;

    /**
     * diag_master is an int, so it reads 0 until set, while every other field reads null.
     */
    private int diag_master;
    /**
     * The prefix and suffix fields are independent strings. For example, diag_pre_name may be set
     * while diag_pre_id stays null, so readers should not assume an id and its name are present
     * together.
     */
    private String diag_pre_id;
    private String diag_pre_name;
    private String diag_sufx_id;
    private String diag_sufx_name;

    private String diag_pre_wb;
    private String diag_pre_py;

    private String diag_sufx_wb;
    private String diag_sufx_py;

    /**
     * reco_id has no counterpart in the other diagnosis beans and is stored exactly as given.
     */
    private String reco_id;

    /**
     * No length or format is enforced on diag_attach; the setter stores whatever string it
     * receives, null included.
     */
    private String diag_attach;

    public String getDiag_attach() {
        return diag_attach;
    }

    public void setDiag_attach(String diag_attach) {
        this.diag_attach = diag_attach;
    }

    public String getDiag_pre_py() {
        return diag_pre_py;
    }

    public void setDiag_pre_py(String diag_pre_py) {
        this.diag_pre_py = diag_pre_py;
    }

    public String getDiag_pre_wb() {
        return diag_pre_wb;
    }

    public void setDiag_pre_wb(String diag_pre_wb) {
        this.diag_pre_wb = diag_pre_wb;
    }

    public String getDiag_sufx_py() {
        return diag_sufx_py;
    }

    public void setDiag_sufx_py(String diag_sufx_py) {
        this.diag_sufx_py = diag_sufx_py;
    }

    public String getDiag_sufx_wb() {
        return diag_sufx_wb;
    }

    public void setDiag_sufx_wb(String diag_sufx_wb) {
        this.diag_sufx_wb = diag_sufx_wb;
    }


    public String getReco_id() {
        return reco_id;
    }

    public void setReco_id(String reco_id) {
        this.reco_id = reco_id;
    }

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

    public String getDiag_pre_id() {
        return diag_pre_id;
    }

    public String getDiag_pre_name() {
        return diag_pre_name;
    }

    public String getDiag_sufx_id() {
        return diag_sufx_id;
    }

    public String getDiag_sufx_name() {
        return diag_sufx_name;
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

    public void setDiag_pre_id(String diag_pre_id) {
        this.diag_pre_id = diag_pre_id;
    }

    public void setDiag_pre_name(String diag_pre_name) {
        this.diag_pre_name = diag_pre_name;
    }

    public void setDiag_sufx_id(String diag_sufx_id) {
        this.diag_sufx_id = diag_sufx_id;
    }

    public void setDiag_sufx_name(String diag_sufx_name) {
        this.diag_sufx_name = diag_sufx_name;
    }
}
