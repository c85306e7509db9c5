/*
 * Carries six text fields of a clinical record, each with a plain getter and setter. No field is
 * derived from another, and each stays null until set.
 */
package com.veltevik.net.bean.record;

/**
 * The accessor names keep the underscores, so both field-based and accessor-based mapping see keys
 * such as diag_name rather than diagName.
 */
public class ClinRecoBean {
    private String comp_content;
    private String diag_name;
    private String emr_spec_text;
    private String emr_trea_suggestion;
    private String his_illn_content;
    private String illn_content;


    public String getComp_content() {
        return comp_content;
    }

    public String getDiag_name() {
        return diag_name;
    }

    public String getEmr_spec_text() {
        return emr_spec_text;
    }

    public String getEmr_trea_suggestion() {
        return emr_trea_suggestion;
    }

    public String getHis_illn_content() {
        return his_illn_content;
    }

    public String getIlln_content() {
        return illn_content;
    }

    public void setComp_content(String comp_content) {
        this.comp_content = comp_content;
    }

    public void setDiag_name(String diag_name) {
        this.diag_name = diag_name;
    }

    public void setEmr_spec_text(String emr_spec_text) {
        this.emr_spec_text = emr_spec_text;
    }

    public void setEmr_trea_suggestion(String emr_trea_suggestion) {
        this.emr_trea_suggestion = emr_trea_suggestion;
    }

    public void setHis_illn_content(String his_illn_content) {
        this.his_illn_content = his_illn_content;
    }

    public void setIlln_content(String illn_content) {
        this.illn_content = illn_content;
    }
}
