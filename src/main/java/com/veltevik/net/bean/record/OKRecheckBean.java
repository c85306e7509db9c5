/*
 * Holds a recheck record with the same eleven String fields as OKInitialBean, plus
 * is_need_new_prescription, handle, follow_up_time, next_follow_up_time and a list of ItemBean
 * entries. Accessors only move values in and out, with nothing parsed, validated or derived.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class OKRecheckBean {

    private String eye_axis;
    private String eye_press;
    private String bare_vision;
    private String corneal_endothelium;
    private String pupillary_diameter;
    /**
     * is_need_new_prescription is a String, not a boolean, so whatever text marks the answer is
     * kept as given and null means never set. Callers have to compare its text.
     */
    private String is_need_new_prescription;
    private String corneal_curvature;
    private String ct;
    private String corneal_topography;
    private String handle;
    private String break_up_time;
    /**
     * follow_up_time and next_follow_up_time are plain strings. No format is enforced, and nothing
     * here orders or compares the two.
     */
    private String follow_up_time;
    private String main_vision;
    private String memo;
    private String next_follow_up_time;
    /**
     * setItems stores the caller's list reference and getItems returns that same object, so the
     * list is shared rather than copied, and it is null until set.
     */
    private List<ItemBean> items;

    public String getBare_vision() {
        return bare_vision;
    }

    public String getBreak_up_time() {
        return break_up_time;
    }

    public String getCorneal_curvature() {
        return corneal_curvature;
    }

    public String getCorneal_endothelium() {
        return corneal_endothelium;
    }

    public String getCorneal_topography() {
        return corneal_topography;
    }

    public String getCt() {
        return ct;
    }

    public String getEye_axis() {
        return eye_axis;
    }

    public String getEye_press() {
        return eye_press;
    }

    public String getFollow_up_time() {
        return follow_up_time;
    }

    public String getHandle() {
        return handle;
    }

    /**
     * The getter keeps the field's underscore spelling, which gives getIs_need_new_prescription
     * rather than a boolean-style is accessor.
     */
    public String getIs_need_new_prescription() {
        return is_need_new_prescription;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public String getMain_vision() {
        return main_vision;
    }

    public String getMemo() {
        return memo;
    }

    public String getNext_follow_up_time() {
        return next_follow_up_time;
    }

    public String getPupillary_diameter() {
        return pupillary_diameter;
    }

    /**
     * Setters are in alphabetical order, mirroring the getters, and assign the argument directly,
     * including null or empty values.
     */
    public void setBare_vision(String bare_vision) {
        this.bare_vision = bare_vision;
    }

    public void setBreak_up_time(String break_up_time) {
        this.break_up_time = break_up_time;
    }

    public void setCorneal_curvature(String corneal_curvature) {
        this.corneal_curvature = corneal_curvature;
    }

    public void setCorneal_endothelium(String corneal_endothelium) {
        this.corneal_endothelium = corneal_endothelium;
    }

    public void setCorneal_topography(String corneal_topography) {
        this.corneal_topography = corneal_topography;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setEye_axis(String eye_axis) {
        this.eye_axis = eye_axis;
    }

    public void setEye_press(String eye_press) {
        this.eye_press = eye_press;
    }

    public void setFollow_up_time(String follow_up_time) {
        this.follow_up_time = follow_up_time;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setIs_need_new_prescription(String is_need_new_prescription) {
        this.is_need_new_prescription = is_need_new_prescription;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    public void setMain_vision(String main_vision) {
        this.main_vision = main_vision;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setNext_follow_up_time(String next_follow_up_time) {
        this.next_follow_up_time = next_follow_up_time;
    }

    public void setPupillary_diameter(String pupillary_diameter) {
        this.pupillary_diameter = pupillary_diameter;
    }

}
