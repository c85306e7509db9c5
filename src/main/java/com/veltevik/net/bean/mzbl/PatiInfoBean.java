/*
 * Holds two identifier strings, pati_id and trea_id, with plain accessors and no checks on either
 * value.
 */
package com.veltevik.net.bean.mzbl;

//门诊病历
public class PatiInfoBean {

    private String pati_id;
    private String trea_id;

    public String getPati_id() {
        return pati_id;
    }

    public String getTrea_id() {
        return trea_id;
    }

    public void setPati_id(String pati_id) {
        this.pati_id = pati_id;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

}
