/*
 * Holds one school's id, name, address and second address form as Strings, with plain getters and
 * setters.
 */
package com.veltevik.net.bean;

public class SchoolBean {
    /**
     * school_id : 05d379c144fe11e8a990525400810d00
     * school_name :
     * school_address :
     * school_spli_address :
     */

    private String school_id;
    private String school_name;
    private String school_address;
    /**
     * school_address and school_spli_address are stored separately; the class never builds one
     * from the other.
     */
    private String school_spli_address;

    public String getSchool_address() {
        return school_address;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getSchool_spli_address() {
        return school_spli_address;
    }

    public void setSchool_address(String school_address) {
        this.school_address = school_address;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setSchool_spli_address(String school_spli_address) {
        this.school_spli_address = school_spli_address;
    }
}
