/*
 * Mutable record holding the cont_ name, phone and relation, the customer_developer and
 * customer_source fields, a LabelBean list, and pati_ personal and address fields. Each get and
 * set pair stores or returns its field as given. Nothing checks format or consistency, so the
 * phone, gender and id fields are free-form Strings and may be null. The pati_province, pati_city
 * and pati_county fields match AddressBean's by name and type, so moving an address between the
 * two classes is a field-by-field copy.
 */
package com.veltevik.net.bean.patient;

import com.veltevik.net.bean.LabelBean;

import java.util.List;

/**
 * 功能：患者信息实体
 */
public class PatientBean {

	private String cont_name;//联系人姓名
	private String cont_phone;//联系人手机号
	/**
	 * Because this is stored as an int, an unset relation reads as 0; the meaning of each code is
	 * not defined in this class.
	 */
	private int cont_relation;//联系人关系
	private String customer_developer_id;//开发人员ID
	private String customer_developer_name;//开发人员姓名
	private String customer_developer_rem;//档案备注
	private String customer_source_id;//档案来源
	/**
	 * Held by reference: setList keeps the caller's List and getList hands that same instance
	 * back, so adding to it later changes this bean's contents. It stays null until set.
	 */
	private List<LabelBean> list;//客户标签列表
	private String pati_address;//详细地址
	/**
	 * The birthday is a plain String with no parsing, so its date format is whatever the setter
	 * received.
	 */
	private String pati_birthday;//生日
	private String pati_city;//市
	private String pati_county;//区县
	private String pati_gender;//性别
	private String pati_group_id;//组ID
	private String pati_id;//患者id
	/**
	 * Kept as a String, so values with leading zeros or letters survive unchanged; pati_id_type is
	 * likewise an uncoded String.
	 */
	private String pati_id_number;//证件号
	private String pati_id_type;//证件类型
	private String pati_name;//姓名
	private String pati_phone;//手机号
	private String pati_province;//省级行政单位

	/**
	 * Every String field and the list start null, and cont_relation starts at 0.
	 */
	public PatientBean() {
		super();
	}

	public String getCont_name() {
		return cont_name;
	}

	public String getCont_phone() {
		return cont_phone;
	}

	public int getCont_relation() {
		return cont_relation;
	}

	public String getCustomer_developer_id() {
		return customer_developer_id;
	}

	public String getCustomer_developer_name() {
		return customer_developer_name;
	}

	public String getCustomer_developer_rem() {
		return customer_developer_rem;
	}

	public String getCustomer_source_id() {
		return customer_source_id;
	}

	/**
	 * May return null, so callers iterating the labels must check first.
	 */
	public List<LabelBean> getList() {
		return list;
	}

	public String getPati_address() {
		return pati_address;
	}

	public String getPati_birthday() {
		return pati_birthday;
	}

	public String getPati_city() {
		return pati_city;
	}

	public String getPati_county() {
		return pati_county;
	}

	public String getPati_gender() {
		return pati_gender;
	}

	public String getPati_group_id() {
		return pati_group_id;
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

	public String getPati_province() {
		return pati_province;
	}

	public void setCont_name(String cont_name) {
		this.cont_name = cont_name;
	}

	public void setCont_phone(String cont_phone) {
		this.cont_phone = cont_phone;
	}

	public void setCont_relation(int cont_relation) {
		this.cont_relation = cont_relation;
	}

	public void setCustomer_developer_id(String customer_developer_id) {
		this.customer_developer_id = customer_developer_id;
	}

	public void setCustomer_developer_name(String customer_developer_name) {
		this.customer_developer_name = customer_developer_name;
	}

	public void setCustomer_developer_rem(String customer_developer_rem) {
		this.customer_developer_rem = customer_developer_rem;
	}

	public void setCustomer_source_id(String customer_source_id) {
		this.customer_source_id = customer_source_id;
	}

	public void setList(List<LabelBean> list) {
		this.list = list;
	}

	public void setPati_address(String pati_address) {
		this.pati_address = pati_address;
	}

	public void setPati_birthday(String pati_birthday) {
		this.pati_birthday = pati_birthday;
	}

	public void setPati_city(String pati_city) {
		this.pati_city = pati_city;
	}

	public void setPati_county(String pati_county) {
		this.pati_county = pati_county;
	}

	public void setPati_gender(String pati_gender) {
		this.pati_gender = pati_gender;
	}

	public void setPati_group_id(String pati_group_id) {
		this.pati_group_id = pati_group_id;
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

	public void setPati_province(String pati_province) {
		this.pati_province = pati_province;
	}

}
