/*
 * Light slit record with slit_id, slit_name, slit_type, slit_userid and slit_username, all Strings
 * with plain accessors.
 */
package com.veltevik.net.bean.patient;

public class SlitItemBean {
	private String slit_id;
	private String slit_name;
	/**
	 * SlitlampBean stores slit_type as an int, but here it is a String, so converting between the
	 * two needs explicit parsing and handling of null or non-numeric text.
	 */
	private String slit_type;
	private String slit_userid;
	private String slit_username;
	
	public SlitItemBean() {
		super();
	}
	public String getSlit_id() {
		return slit_id;
	}
	public String getSlit_name() {
		return slit_name;
	}
	public String getSlit_type() {
		return slit_type;
	}
	public String getSlit_userid() {
		return slit_userid;
	}
	public String getSlit_username() {
		return slit_username;
	}
	public void setSlit_id(String slit_id) {
		this.slit_id = slit_id;
	}
	public void setSlit_name(String slit_name) {
		this.slit_name = slit_name;
	}
	public void setSlit_type(String slit_type) {
		this.slit_type = slit_type;
	}
	public void setSlit_userid(String slit_userid) {
		this.slit_userid = slit_userid;
	}
	public void setSlit_username(String slit_username) {
		this.slit_username = slit_username;
	}
}
