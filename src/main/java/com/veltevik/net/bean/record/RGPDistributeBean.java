/*
 * Holds one record's values as plain strings plus a list of ItemBean entries, with no logic beyond
 * getters and setters. Every field stays null until its setter runs, and nothing is validated or
 * parsed.
 */
package com.veltevik.net.bean.record;

import java.util.List;

/**
 * @className : com.veltevik.net.bean.record.RGPDistributeBean
 */
public class RGPDistributeBean {

    private String corrected_vision;
    private String handle;
    private String is_need_new_prescription;
    private String next_follow_up_time;
    private String optometry;
    private String patient_guide;
    /**
     * The getter hands back this same list reference and the setter stores the caller's list as
     * is, so changes made through either side show in this object. The list may be null.
     */
    private List<ItemBean> items;

    public String getCorrected_vision() {
        return corrected_vision;
    }

    public String getHandle() {
        return handle;
    }

    /**
     * This is kept as a String rather than a boolean, so any yes/no test must be done by the
     * caller on the raw text.
     */
    public String getIs_need_new_prescription() {
        return is_need_new_prescription;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public String getNext_follow_up_time() {
        return next_follow_up_time;
    }

    public String getOptometry() {
        return optometry;
    }

    public String getPatient_guide() {
        return patient_guide;
    }

    public void setCorrected_vision(String corrected_vision) {
        this.corrected_vision = corrected_vision;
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

    public void setNext_follow_up_time(String next_follow_up_time) {
        this.next_follow_up_time = next_follow_up_time;
    }

    public void setOptometry(String optometry) {
        this.optometry = optometry;
    }

    public void setPatient_guide(String patient_guide) {
        this.patient_guide = patient_guide;
    }
}
