/*
 * Stores a follow-up record as strings plus a list of ItemBean entries, with plain accessors and
 * no derived values or checks. Fields read null until set.
 */
package com.veltevik.net.bean.record;

import java.util.List;

/**
 * @className : com.veltevik.net.bean.record.RGPRecheckBean
 */
public class RGPRecheckBean {
    private String corrected_vision;
    /**
     * daily_glasses_time and weekly_glasses_time are independent strings. Nothing here keeps them
     * consistent with each other, so a caller that needs one derived from the other must compute
     * it.
     */
    private String daily_glasses_time;
    /**
     * follow_up_time and next_follow_up_time are separate fields, and no ordering is enforced
     * between them.
     */
    private String follow_up_time;
    private String handle;
    private String is_need_new_prescription;
    private String next_follow_up_time;
    private String optometry;
    private String weekly_glasses_time;
    /**
     * The list is shared by reference with whoever set it or reads it. It is neither copied nor
     * checked for null.
     */
    private List<ItemBean> items;

    public String getCorrected_vision() {
        return corrected_vision;
    }

    public String getDaily_glasses_time() {
        return daily_glasses_time;
    }

    public String getFollow_up_time() {
        return follow_up_time;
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

    public String getOptometry() {
        return optometry;
    }

    public String getWeekly_glasses_time() {
        return weekly_glasses_time;
    }

    public void setCorrected_vision(String corrected_vision) {
        this.corrected_vision = corrected_vision;
    }

    public void setDaily_glasses_time(String daily_glasses_time) {
        this.daily_glasses_time = daily_glasses_time;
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

    public void setNext_follow_up_time(String next_follow_up_time) {
        this.next_follow_up_time = next_follow_up_time;
    }

    public void setOptometry(String optometry) {
        this.optometry = optometry;
    }

    public void setWeekly_glasses_time(String weekly_glasses_time) {
        this.weekly_glasses_time = weekly_glasses_time;
    }
}
