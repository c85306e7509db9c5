/*
 * Holds one timed reading with two values, all kept as text with plain getters and setters.
 */
package com.veltevik.net.bean;

public class LopBean {
    private String data_time;
    /**
     * Both readings are Strings, so callers must parse them before doing any arithmetic or
     * comparison.
     */
    private String data_od_iop;
    private String data_os_iop;

    public String getData_od_iop() {
        return data_od_iop;
    }

    public String getData_os_iop() {
        return data_os_iop;
    }

    public String getData_time() {
        return data_time;
    }

    public void setData_od_iop(String data_od_iop) {
        this.data_od_iop = data_od_iop;
    }

    public void setData_os_iop(String data_os_iop) {
        this.data_os_iop = data_os_iop;
    }

    public void setData_time(String data_time) {
        this.data_time = data_time;
    }
}
