/*
 * Holds a treatment record summary as five strings exposed through plain getters and setters, with
 * no parsing or validation.
 */
package com.veltevik.net.bean.record;

/**
 * @desc 病历数据
 */
public class TreatRecordModel {
    //记录ID
    private  String trea_id;
    //科室名称
    private  String depa_name;
    //就诊时间
    private  String trea_visi_time;
    //就诊用户
    private  String trea_visi_user_name;
    //就诊类型
    private  String diag_name;

    public String getDepa_name() {
        return depa_name;
    }

    public void setDepa_name(String depa_name) {
        this.depa_name = depa_name;
    }

    public String getDiag_name() {
        return diag_name;
    }

    public void setDiag_name(String diag_name) {
        this.diag_name = diag_name;
    }

    /**
     * The record id is a String here, unlike the long treatId in RecordBean. Code that moves ids
     * between the two must convert them and handle text that is not numeric.
     */
    public String getTrea_id() {
        return trea_id;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    /**
     * The visit time is returned as stored text with no date format enforced, so comparing or
     * sorting by it needs the caller to parse it first.
     */
    public String getTrea_visi_time() {
        return trea_visi_time;
    }

    public void setTrea_visi_time(String trea_visi_time) {
        this.trea_visi_time = trea_visi_time;
    }

    public String getTrea_visi_user_name() {
        return trea_visi_user_name;
    }

    public void setTrea_visi_user_name(String trea_visi_user_name) {
        this.trea_visi_user_name = trea_visi_user_name;
    }
}
