/*
 * Holds one past-allergy entry, with an allergy code, id and name and a free-text description, all
 * as Strings with plain getters and setters.
 */
package com.veltevik.net.bean;

public class PastllergicBean {
    /**
     * alle_code : 1
     * alle_id : 56be53d1b09d0b31ff6ab08c47a7e7da
     * alle_name : 无
     * reco_describe :
     */

    private String alle_code;
    private String alle_id;
    private String alle_name;
    /**
     * Free-text description; the class does not check that it is filled.
     */
    private String reco_describe;

    public String getAlle_code() {
        return alle_code;
    }

    public String getAlle_id() {
        return alle_id;
    }

    public String getAlle_name() {
        return alle_name;
    }

    public String getReco_describe() {
        return reco_describe;
    }

    public void setAlle_code(String alle_code) {
        this.alle_code = alle_code;
    }

    public void setAlle_id(String alle_id) {
        this.alle_id = alle_id;
    }

    public void setAlle_name(String alle_name) {
        this.alle_name = alle_name;
    }

    public void setReco_describe(String reco_describe) {
        this.reco_describe = reco_describe;
    }
}
