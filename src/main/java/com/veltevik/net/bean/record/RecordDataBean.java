/*
 * A passive holder for five text values of one record entry, with a getter and setter for each and
 * no parsing. Every field is null until its setter runs.
 */
package com.veltevik.net.bean.record;

/**
 * @className : com.veltevik.net.bean.record.RecordDataBean
 */
public class RecordDataBean {

    /**
     * opera_time is kept as raw text, so no date format is checked or converted here, and any
     * ordering by this value must parse it first.
     */
    private String opera_time;
    private String data_join_text;
    private String exam_name;
    private String opera_user;
    private String serial_number;

    public String getOpera_time() {
        return opera_time;
    }

    public void setOpera_time(String opera_time) {
        this.opera_time = opera_time;
    }

    public String getData_join_text() {
        return data_join_text;
    }

    public void setData_join_text(String data_join_text) {
        this.data_join_text = data_join_text;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getOpera_user() {
        return opera_user;
    }

    public void setOpera_user(String opera_user) {
        this.opera_user = opera_user;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }
}
