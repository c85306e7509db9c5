/*
 * Holds one appointed patient's booking details as twelve strings and one int, each returned as
 * set, with no checks and no defaults beyond Java's own.
 */
package com.veltevik.net.bean.order;

public class AppointPatientBean {

	/**
	 * age is a String, so it keeps whatever text it was given and must be parsed before any
	 * numeric comparison.
	 */
	private String age;
    private String appo_code;
    /**
     * Like the fees in AppointBean, book_fee is text, not a number, and needs parsing before
     * arithmetic.
     */
    private String book_fee;
    private String depa_name;
    private String id_number;
    /**
     * Held as an int rather than a boolean, so any integer is accepted; it reads 0 when never set,
     * and this class gives no meaning to particular values.
     */
    private int isClose;
    private String outp_type;
    private String pati_gender;
    private String pati_name;
    private String phone;
    /**
     * Stored as text with no date parsing, so callers must parse it before comparing dates.
     */
    private String trea_date;
    private String trea_id;
    private String visi_serialno;

    
    
    
	public String getAge() {
		return age;
	}
	public String getAppo_code() {
		return appo_code;
	}
	public String getBook_fee() {
		return book_fee;
	}
	public String getDepa_name() {
		return depa_name;
	}
	public String getId_number() {
		return id_number;
	}
	public int getIsClose() {
		return isClose;
	}
	public String getOutp_type() {
		return outp_type;
	}
	public String getPati_gender() {
		return pati_gender;
	}
	public String getPati_name() {
		return pati_name;
	}
	public String getPhone() {
		return phone;
	}
	public String getTrea_date() {
		return trea_date;
	}
	public String getTrea_id() {
		return trea_id;
	}
	public String getVisi_serialno() {
		return visi_serialno;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setAppo_code(String appo_code) {
		this.appo_code = appo_code;
	}
	public void setBook_fee(String book_fee) {
		this.book_fee = book_fee;
	}
	public void setDepa_name(String depa_name) {
		this.depa_name = depa_name;
	}
	public void setId_number(String id_number) {
		this.id_number = id_number;
	}
	public void setIsClose(int isClose) {
		this.isClose = isClose;
	}
	public void setOutp_type(String outp_type) {
		this.outp_type = outp_type;
	}
	public void setPati_gender(String pati_gender) {
		this.pati_gender = pati_gender;
	}
	public void setPati_name(String pati_name) {
		this.pati_name = pati_name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setTrea_date(String trea_date) {
		this.trea_date = trea_date;
	}
	public void setTrea_id(String trea_id) {
		this.trea_id = trea_id;
	}
	public void setVisi_serialno(String visi_serialno) {
		this.visi_serialno = visi_serialno;
	}
    
    
    
    
}
