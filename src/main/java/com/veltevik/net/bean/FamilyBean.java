/*
 * Holds a reco_id and its reco_content as two separate text fields that start null and are set and
 * read only through their accessors.
 */
package com.veltevik.net.bean;

public class FamilyBean {

    private String reco_content;
    private String reco_id;

    public String getReco_content() {
        return reco_content;
    }

    public String getReco_id() {
        return reco_id;
    }

    public void setReco_content(String reco_content) {
        this.reco_content = reco_content;
    }

    public void setReco_id(String reco_id) {
        this.reco_id = reco_id;
    }


}
