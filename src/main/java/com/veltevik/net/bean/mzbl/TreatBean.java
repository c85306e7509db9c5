/*
 * Carries one treatment record as five strings (depa_name, diag_name, trea_id, trea_visi_time and
 * trea_visi_user_name), each stored and returned unchanged.
 */
package com.veltevik.net.bean.mzbl;

//门诊诊疗
public class TreatBean {

    private String depa_name;
    private String diag_name;
    private String trea_id;
    /**
     * Kept as text with no date parsing here, so ordering or comparing visits is left to callers.
     */
    private String trea_visi_time;
    private String trea_visi_user_name;

    public String getDepa_name() {
        return depa_name;
    }

    public String getDiag_name() {
        return diag_name;
    }

    public String getTrea_id() {
        return trea_id;
    }

    public String getTrea_visi_time() {
        return trea_visi_time;
    }

    public String getTrea_visi_user_name() {
        return trea_visi_user_name;
    }

    public void setDepa_name(String depa_name) {
        this.depa_name = depa_name;
    }

    public void setDiag_name(String diag_name) {
        this.diag_name = diag_name;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    public void setTrea_visi_time(String trea_visi_time) {
        this.trea_visi_time = trea_visi_time;
    }

    public void setTrea_visi_user_name(String trea_visi_user_name) {
        this.trea_visi_user_name = trea_visi_user_name;
    }
}
