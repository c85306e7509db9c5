/*
 * Pairs a data_time string with two separate values, data_od_axis and data_os_axis, all kept as
 * text. Nothing parses them, so a caller that plots them must convert each one and handle null.
 */
package com.veltevik.net.bean;

public class AxisBean {

    private String data_time;
    private String data_od_axis;
    private String data_os_axis;

    public String getData_od_axis() {
        return data_od_axis;
    }

    public String getData_os_axis() {
        return data_os_axis;
    }

    public String getData_time() {
        return data_time;
    }

    public void setData_od_axis(String data_od_axis) {
        this.data_od_axis = data_od_axis;
    }

    public void setData_os_axis(String data_os_axis) {
        this.data_os_axis = data_os_axis;
    }

    public void setData_time(String data_time) {
        this.data_time = data_time;
    }
}
