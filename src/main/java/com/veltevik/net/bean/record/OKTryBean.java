/*
 * Holds a trial record as three strings (final_prescription, increased_degrees and row), an
 * ItemBean list, and two ParaItemBean lists, od_para_list and os_para_list, each with a getter and
 * setter.
 */
package com.veltevik.net.bean.record;

import java.util.List;

public class OKTryBean {

    private String final_prescription;
    private String increased_degrees;
    /**
     * row is kept as a String, not a number, so no numeric range applies to it here.
     */
    private String row;
    private List<ItemBean> items;
    /**
     * Both para lists use the same ParaItemBean type, so a brand and para pair can go in either
     * list. The lists are stored and returned by reference and stay null until set.
     */
    private List<ParaItemBean> od_para_list;
    private List<ParaItemBean> os_para_list;

    public String getFinal_prescription() {
        return final_prescription;
    }

    public String getIncreased_degrees() {
        return increased_degrees;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public List<ParaItemBean> getOd_para_list() {
        return od_para_list;
    }

    public List<ParaItemBean> getOs_para_list() {
        return os_para_list;
    }

    public String getRow() {
        return row;
    }

    public void setFinal_prescription(String final_prescription) {
        this.final_prescription = final_prescription;
    }

    public void setIncreased_degrees(String increased_degrees) {
        this.increased_degrees = increased_degrees;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    public void setOd_para_list(List<ParaItemBean> od_para_list) {
        this.od_para_list = od_para_list;
    }

    public void setOs_para_list(List<ParaItemBean> os_para_list) {
        this.os_para_list = os_para_list;
    }

    public void setRow(String row) {
        this.row = row;
    }

}
