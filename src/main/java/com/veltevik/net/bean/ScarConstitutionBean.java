/*
 * Holds a single reco_content text value, with a getter and setter and no other logic.
 */
package com.veltevik.net.bean;

public class ScarConstitutionBean {
    /**
     * reco_content : 平和质
     */

    private String reco_content;

    public String getReco_content() {
        return reco_content;
    }

    public void setReco_content(String reco_content) {
        this.reco_content = reco_content;
    }
}
