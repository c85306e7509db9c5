/*
 * Holds an initial record as eleven String measurements and notes plus a list of ItemBean entries,
 * each behind a plain getter and setter. Nothing is parsed or checked, so numeric-looking values
 * such as eye_press or eye_axis stay as the text they were given.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class OKInitialBean {

    private String eye_axis;
    private String eye_press;
    private String bare_vision;
    private String corneal_endothelium;
    private String pupillary_diameter;
    private String corneal_curvature;
    private String ct;
    private String corneal_topography;
    private String break_up_time;
    private String main_vision;
    private String memo;
    /**
     * items holds the list reference itself: setItems keeps the caller's list and getItems returns
     * that same object. Changes made through either side therefore show up in this bean, and the
     * field is null until set.
     */
    private List<ItemBean> items;

    /**
     * Getters and setters are in alphabetical order, not field order, and each String getter
     * returns null for a value that was never set.
     */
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

    public List<ItemBean> getItems() {
        return items;
    }

    public String getMain_vision() {
        return main_vision;
    }

    public String getMemo() {
        return memo;
    }

    public String getPupillary_diameter() {
        return pupillary_diameter;
    }

    /**
     * Setters accept any text, including null or empty strings, and store it without conversion.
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

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    public void setMain_vision(String main_vision) {
        this.main_vision = main_vision;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPupillary_diameter(String pupillary_diameter) {
        this.pupillary_diameter = pupillary_diameter;
    }

}
