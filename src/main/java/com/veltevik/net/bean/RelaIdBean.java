/*
 * Holds a single rela_id String with a getter and setter.
 */
package com.veltevik.net.bean;

public class RelaIdBean {

    /**
     * rela_id : 
     */

    private String rela_id;
    public String getRela_id() {
        return rela_id;
    }
    public void setRela_id(String rela_id) {
        this.rela_id = rela_id;
    }
}
