/*
 * Holds four text measurements and a list of ItemBean entries with plain getters and setters.
 * Values are stored verbatim and read null until set.
 */
package com.veltevik.net.bean.record;

import java.util.List;

/**
 * @className : com.veltevik.net.bean.record.StrabismusBean
 */
public class StrabismusBean {
    /**
     * No field is parsed as a number here, so a value that looks numeric must be converted by
     * whatever reads it.
     */
    private String adjust_amplitude;
    private String compensation_head;
    private String near_point;
    private String nystagmus;
    /**
     * The list is kept by reference and returned as is, so callers share it with this bean. Null
     * is allowed.
     */
    private List<ItemBean> items;

    public String getAdjust_amplitude() {
        return adjust_amplitude;
    }

    public String getCompensation_head() {
        return compensation_head;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public String getNear_point() {
        return near_point;
    }

    public String getNystagmus() {
        return nystagmus;
    }

    public void setAdjust_amplitude(String adjust_amplitude) {
        this.adjust_amplitude = adjust_amplitude;
    }

    public void setCompensation_head(String compensation_head) {
        this.compensation_head = compensation_head;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    public void setNear_point(String near_point) {
        this.near_point = near_point;
    }

    public void setNystagmus(String nystagmus) {
        this.nystagmus = nystagmus;
    }

}
