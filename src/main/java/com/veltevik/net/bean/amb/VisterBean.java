/*
 * Carries one person's details as nine independent strings, including birthday and gender, with no
 * parsing or checks; it is Serializable, so it can be passed whole where that is required.
 */
package com.veltevik.net.bean.amb;

import java.io.Serializable;

public class VisterBean implements Serializable {

	private String adress;
	private String area;
	/**
	 * Kept separately from area; nothing here keeps the two consistent, so setting one leaves the
	 * other unchanged.
	 */
	private String area_string;
	private String birthday;
	private String gender;
	/**
	 * Stored verbatim, as are birthday and phone; no format or length is checked on set.
	 */
	private String idNo;
	private String name;
	private String phone;
	private String pid;

	public String getAdress() {
		return adress;
	}

	public String getArea() {
		return area;
	}

	public String getArea_string() {
		return area_string;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getGender() {
		return gender;
	}

	public String getIdNo() {
		return idNo;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getPid() {
		return pid;
	}

	public void setAdress(String adress) {
		this.adress = adress;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setArea_string(String area_string) {
		this.area_string = area_string;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

}
