/*
 * Holds one record's text values and a list of ItemBean entries behind plain getters and setters,
 * with no logic tying the fields together.
 */
package com.veltevik.net.bean.record;

import java.util.List;

/**
 * @className : com.veltevik.net.bean.record.RGPTryBean
 */
public class RGPTryBean {

    /**
     * final_glass and final_prescription are separate values, and setting one never updates the
     * other.
     */
    private String final_glass;
    private String final_prescription;
    private String handle;
    private String is_need_new_prescription;
    private String next_follow_up_time;
    /**
     * row is a String, so any numeric use requires parsing by the caller, and a null or
     * non-numeric value is not caught here.
     */
    private String row;
    private String try_optometry;
    /**
     * The list is stored and returned as the same reference, so edits made through getItems affect
     * this bean. It may be null.
     */
    private List<ItemBean> items;

    public String getFinal_glass() {
        return final_glass;
    }

    public String getFinal_prescription() {
        return final_prescription;
    }

    public String getHandle() {
        return handle;
    }

    public String getIs_need_new_prescription() {
        return is_need_new_prescription;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public String getNext_follow_up_time() {
        return next_follow_up_time;
    }

    public String getRow() {
        return row;
    }

    public String getTry_optometry() {
        return try_optometry;
    }

    public void setFinal_glass(String final_glass) {
        this.final_glass = final_glass;
    }

    public void setFinal_prescription(String final_prescription) {
        this.final_prescription = final_prescription;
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

    public void setRow(String row) {
        this.row = row;
    }

    public void setTry_optometry(String try_optometry) {
        this.try_optometry = try_optometry;
    }

}
