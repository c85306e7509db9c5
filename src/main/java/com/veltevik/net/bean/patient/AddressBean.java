/*
 * Holds three nullable String fields, pati_province, pati_city and pati_county, which are read and
 * written only through plain getters and setters with no validation.
 */
package com.veltevik.net.bean.patient;

/**
 * 功能：地区数据实体类
 */
public class AddressBean {

	private String pati_city;//市
	private String pati_county;//区县
	private String pati_province;//省级行政单位

	/**
	 * Leaves every field null; callers fill them through the setters.
	 */
	public AddressBean() {
		super();
	}

	public String getPati_city() {
		return pati_city;
	}

	public String getPati_county() {
		return pati_county;
	}

	public String getPati_province() {
		return pati_province;
	}

	public void setPati_city(String pati_city) {
		this.pati_city = pati_city;
	}

	public void setPati_county(String pati_county) {
		this.pati_county = pati_county;
	}

	public void setPati_province(String pati_province) {
		this.pati_province = pati_province;
	}

}
