/*
 * Holds one past-disease entry: diagnosis id, name, ICD code and attachment, a main-diagnosis
 * flag, duration value, unit name and code, and a free-text description, plus an is_new flag and a
 * uid. Only getters and setters are present, so the class enforces no pairing between a unit name
 * and its code, and no rule on which entry is marked main.
 */
package com.veltevik.net.bean;

public class PastDiseaseBean {

    private boolean is_new;//是否为新数据
    private String uid;//UUID
    private String diag_name;//诊断名称
    private String diag_id;//诊断Id
    /**
     * An int rather than a boolean; callers decide which values mark a main diagnosis.
     */
    private int diag_master; //是否为主要诊断
    private String diag_icd;//国际标准码
    private String diag_attach;//主要诊断
    private String reco_persistence;//持续状态
    private String reco_pers_unit_name;//持续状态时间单位名称
    private String reco_pers_unit_code;//持续状态时间单位代码
    /**
     * Free-text description field, null until set.
     */
    private String reco_describe;

    /**
     * This getter follows the JavaBean boolean pattern of "is" plus the property name, so
     * bean-introspecting tools see the property as is_new.
     */
    public boolean isIs_new() {
        return is_new;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDiag_attach() {
        return diag_attach;
    }

    public void setDiag_attach(String diag_attach) {
        this.diag_attach = diag_attach;
    }

    public String getDiag_icd() {
        return diag_icd;
    }

    public void setDiag_icd(String diag_icd) {
        this.diag_icd = diag_icd;
    }

    public String getDiag_id() {
        return diag_id;
    }

    public void setDiag_id(String diag_id) {
        this.diag_id = diag_id;
    }

    public int getDiag_master() {
        return diag_master;
    }

    public void setDiag_master(int diag_master) {
        this.diag_master = diag_master;
    }

    public String getDiag_name() {
        return diag_name;
    }

    public void setDiag_name(String diag_name) {
        this.diag_name = diag_name;
    }

    public String getReco_describe() {
        return reco_describe;
    }

    public void setReco_describe(String reco_describe) {
        this.reco_describe = reco_describe;
    }

    public String getReco_pers_unit_code() {
        return reco_pers_unit_code;
    }

    public void setReco_pers_unit_code(String reco_pers_unit_code) {
        this.reco_pers_unit_code = reco_pers_unit_code;
    }

    public String getReco_pers_unit_name() {
        return reco_pers_unit_name;
    }

    public void setReco_pers_unit_name(String reco_pers_unit_name) {
        this.reco_pers_unit_name = reco_pers_unit_name;
    }

    public String getReco_persistence() {
        return reco_persistence;
    }

    public void setReco_persistence(String reco_persistence) {
        this.reco_persistence = reco_persistence;
    }
}
