/*
 * Carries just an opht id and name, the same two fields OphtBean has, with plain unchecked
 * accessors.
 */
package com.veltevik.net.bean.patient;

public class OphtItemBean {

	private String opht_id;
	private String opht_name;

	public OphtItemBean() {
		super();
	}

	public String getOpht_id() {
		return opht_id;
	}

	public String getOpht_name() {
		return opht_name;
	}

	public void setOpht_id(String opht_id) {
		this.opht_id = opht_id;
	}

	public void setOpht_name(String opht_name) {
		this.opht_name = opht_name;
	}

}
