/*
 * Holds four text values for a sale with plain accessors. No field is validated or converted, and
 * each is null until set.
 */
package com.veltevik.net.bean.record;

/**
 * @className : com.veltevik.net.bean.record.SaleBean
 */
public class SaleBean {

    private String sale_id;
    private String sale_time;
    private String sale_no;
    /**
     * state is a free-form String, and this class defines no set of allowed values.
     */
    private String state;

    public String getSale_id() {
        return sale_id;
    }

    public void setSale_id(String sale_id) {
        this.sale_id = sale_id;
    }

    public String getSale_time() {
        return sale_time;
    }

    public void setSale_time(String sale_time) {
        this.sale_time = sale_time;
    }

    public String getSale_no() {
        return sale_no;
    }

    public void setSale_no(String sale_no) {
        this.sale_no = sale_no;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
