/*
 * Holds one person's details (name, age, gender, id type and number, phone, address, birthday,
 * creation time), plus the person id, a treatment id and a treatment time. Every field is a
 * String, including age and gender. The class implements Serializable instead of Parcelable, so it
 * travels by Java serialization of all its non-transient fields. No serialVersionUID is declared,
 * so the runtime derives one from the class structure, and adding or removing a field changes it.
 */
package com.veltevik.net.bean;

import java.io.Serializable;

public class PersonBean implements Serializable {
    /**
     * pati_name :
     * pati_age :
     * pati_gender : 0
     * pati_id_type : 2
     * pati_id_number :
     * pati_phone :
     * create_time :
     * pati_id : 02872b5a85e14e07
     * pati_splice_address :
     * trea_id : 6b45455aa3b3460c
     * trea_time :
     */

    private String pati_name;
    private String pati_age;
    /**
     * Gender and id type are Strings even though they hold codes, so callers compare them as text.
     */
    private String pati_gender;
    private String pati_id_type;
    private String pati_id_number;
    private String pati_phone;
    private String create_time;
    private String pati_id;
    private String pati_splice_address;
    private String trea_id;
    private String trea_time;
    /**
     * The birthday is kept next to pati_age with no link between them, so nothing here keeps the
     * two consistent.
     */
    private String pati_birthday;

    public String getPati_birthday() {
        return pati_birthday;
    }

    public void setPati_birthday(String pati_birthday) {
        this.pati_birthday = pati_birthday;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPati_age() {
        return pati_age;
    }

    public String getPati_gender() {
        return pati_gender;
    }

    public String getPati_id() {
        return pati_id;
    }

    public String getPati_id_number() {
        return pati_id_number;
    }

    public String getPati_id_type() {
        return pati_id_type;
    }

    public String getPati_name() {
        return pati_name;
    }

    public String getPati_phone() {
        return pati_phone;
    }

    public String getPati_splice_address() {
        return pati_splice_address;
    }

    public String getTrea_id() {
        return trea_id;
    }

    public String getTrea_time() {
        return trea_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setPati_age(String pati_age) {
        this.pati_age = pati_age;
    }

    public void setPati_gender(String pati_gender) {
        this.pati_gender = pati_gender;
    }

    public void setPati_id(String pati_id) {
        this.pati_id = pati_id;
    }

    public void setPati_id_number(String pati_id_number) {
        this.pati_id_number = pati_id_number;
    }

    public void setPati_id_type(String pati_id_type) {
        this.pati_id_type = pati_id_type;
    }

    public void setPati_name(String pati_name) {
        this.pati_name = pati_name;
    }

    public void setPati_phone(String pati_phone) {
        this.pati_phone = pati_phone;
    }

    public void setPati_splice_address(String pati_splice_address) {
        this.pati_splice_address = pati_splice_address;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    public void setTrea_time(String trea_time) {
        this.trea_time = trea_time;
    }
}
