/*
 * Carries one record's measurements as untyped strings together with a list of ItemBean entries.
 * It is a passive holder whose getters return exactly what the setters stored, and null for
 * anything never set. No field is converted to a number or checked for range here, so readings
 * that look numeric must be parsed, and parse failures handled, by whatever reads them.
 */
package com.veltevik.net.bean.record;

import java.util.List;

/**
 * @className : com.veltevik.net.bean.record.RGPInitialBean
 */
public class RGPInitialBean {
    /**
     * All sixteen text fields follow the same pattern: the value is kept verbatim, an empty string
     * and null stay distinct, and duplicate or malformed entries are not detected.
     */
    private String bare_vision;
    private String break_up_time;
    private String con_pres;
    private String corneal_curvature;
    private String corneal_sensitivity;
    /**
     * The short name ct is used as it stands, and callers reach it only through getCt and setCt.
     */
    private String ct;
    private String eye_axis;
    private String eyelid_tension;
    private String glasses_need;
    private String intraocular_pressure;
    private String iris_diameter;
    private String key_vision;
    private String medical_history;
    private String mirror_drive;
    private String pupil;
    private String schirmer;
    /**
     * The reference is stored and returned unchanged, with no copy made, and null is allowed.
     */
    private List<ItemBean> items;

    public String getBare_vision() {
        return bare_vision;
    }

    public String getBreak_up_time() {
        return break_up_time;
    }

    public String getCon_pres() {
        return con_pres;
    }

    public String getCorneal_curvature() {
        return corneal_curvature;
    }

    public String getCorneal_sensitivity() {
        return corneal_sensitivity;
    }

    public String getCt() {
        return ct;
    }

    public String getEye_axis() {
        return eye_axis;
    }

    public String getEyelid_tension() {
        return eyelid_tension;
    }

    public String getGlasses_need() {
        return glasses_need;
    }

    public String getIntraocular_pressure() {
        return intraocular_pressure;
    }

    public String getIris_diameter() {
        return iris_diameter;
    }

    /**
     * Returns the live list, so adding or removing entries through the result changes this bean.
     */
    public List<ItemBean> getItems() {
        return items;
    }

    public String getKey_vision() {
        return key_vision;
    }

    public String getMedical_history() {
        return medical_history;
    }

    public String getMirror_drive() {
        return mirror_drive;
    }

    public String getPupil() {
        return pupil;
    }

    public String getSchirmer() {
        return schirmer;
    }

    public void setBare_vision(String bare_vision) {
        this.bare_vision = bare_vision;
    }

    public void setBreak_up_time(String break_up_time) {
        this.break_up_time = break_up_time;
    }

    public void setCon_pres(String con_pres) {
        this.con_pres = con_pres;
    }

    public void setCorneal_curvature(String corneal_curvature) {
        this.corneal_curvature = corneal_curvature;
    }

    public void setCorneal_sensitivity(String corneal_sensitivity) {
        this.corneal_sensitivity = corneal_sensitivity;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setEye_axis(String eye_axis) {
        this.eye_axis = eye_axis;
    }

    public void setEyelid_tension(String eyelid_tension) {
        this.eyelid_tension = eyelid_tension;
    }

    public void setGlasses_need(String glasses_need) {
        this.glasses_need = glasses_need;
    }

    public void setIntraocular_pressure(String intraocular_pressure) {
        this.intraocular_pressure = intraocular_pressure;
    }

    public void setIris_diameter(String iris_diameter) {
        this.iris_diameter = iris_diameter;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    public void setKey_vision(String key_vision) {
        this.key_vision = key_vision;
    }

    public void setMedical_history(String medical_history) {
        this.medical_history = medical_history;
    }

    public void setMirror_drive(String mirror_drive) {
        this.mirror_drive = mirror_drive;
    }

    public void setPupil(String pupil) {
        this.pupil = pupil;
    }

    public void setSchirmer(String schirmer) {
        this.schirmer = schirmer;
    }
}
