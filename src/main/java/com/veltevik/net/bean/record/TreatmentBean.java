/*
 * Holds sixteen fields with one public getter and one public setter for each, and no other logic.
 * Setters store the value they are given with no checks, so null, empty or repeated values pass
 * through unchanged, and each getter returns whatever its setter last stored. Fourteen fields are
 * Strings and read as null until set. trea_status is an int and visi_no is a long, so both read as
 * 0 until set. Accessor names follow the snake_case field names exactly, as in getPati_id, so
 * renaming a field means renaming its getter and setter too.
 */
package com.veltevik.net.bean.record;

public class TreatmentBean {
    /**
     * age is a String, not a number, so no parsing or range check happens here. Text such as "12"
     * or "" is returned exactly as it was stored.
     */
    private String age;
    private String depa_name;
    private String fee_type;
    private String pati_birthday;
    private String pati_gender;
    private String pati_id;
    private String pati_mrno;
    private String pati_name;
    private String pati_phone;
    private String prev_event;
    private String trea_id;
    /**
     * trea_status is a primitive int, so a bean that was never given a status reports 0. A caller
     * cannot tell that apart from a status that was set to 0.
     */
    private int trea_status;
    private String trea_visi_time;
    private String trea_visi_user;
    /**
     * visi_no is a primitive long and defaults to 0 in the same way. It is kept apart from
     * visi_serialno, which is a String, and neither value is derived from the other.
     */
    private long visi_no;
    private String visi_serialno;

    public String getAge() {
        return age;
    }

    public String getDepa_name() {
        return depa_name;
    }

    public String getFee_type() {
        return fee_type;
    }

    public String getPati_birthday() {
        return pati_birthday;
    }

    public String getPati_gender() {
        return pati_gender;
    }

    public String getPati_id() {
        return pati_id;
    }

    public String getPati_mrno() {
        return pati_mrno;
    }

    public String getPati_name() {
        return pati_name;
    }

    public String getPati_phone() {
        return pati_phone;
    }

    public String getPrev_event() {
        return prev_event;
    }

    public String getTrea_id() {
        return trea_id;
    }

    public int getTrea_status() {
        return trea_status;
    }

    public String getTrea_visi_time() {
        return trea_visi_time;
    }

    public String getTrea_visi_user() {
        return trea_visi_user;
    }

    public long getVisi_no() {
        return visi_no;
    }

    public String getVisi_serialno() {
        return visi_serialno;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setDepa_name(String depa_name) {
        this.depa_name = depa_name;
    }

    public void setFee_type(String fee_type) {
        this.fee_type = fee_type;
    }

    public void setPati_birthday(String pati_birthday) {
        this.pati_birthday = pati_birthday;
    }

    public void setPati_gender(String pati_gender) {
        this.pati_gender = pati_gender;
    }

    public void setPati_id(String pati_id) {
        this.pati_id = pati_id;
    }

    public void setPati_mrno(String pati_mrno) {
        this.pati_mrno = pati_mrno;
    }

    public void setPati_name(String pati_name) {
        this.pati_name = pati_name;
    }

    public void setPati_phone(String pati_phone) {
        this.pati_phone = pati_phone;
    }

    public void setPrev_event(String prev_event) {
        this.prev_event = prev_event;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    /**
     * Any int is accepted, including negative values, because nothing here limits the range.
     */
    public void setTrea_status(int trea_status) {
        this.trea_status = trea_status;
    }

    public void setTrea_visi_time(String trea_visi_time) {
        this.trea_visi_time = trea_visi_time;
    }

    public void setTrea_visi_user(String trea_visi_user) {
        this.trea_visi_user = trea_visi_user;
    }

    public void setVisi_no(long visi_no) {
        this.visi_no = visi_no;
    }

    public void setVisi_serialno(String visi_serialno) {
        this.visi_serialno = visi_serialno;
    }
}
