/*
 * Holds one bank's region, name and code as a plain serializable value with getters and setters.
 * The two-argument constructor leaves region null, and that is the form the XML handler uses when
 * it builds entries.
 */
package com.renvovik.commonlib.bankfit.model;

import java.io.Serializable;

public class BankInfo implements Serializable {
	private String region;
	private String name;
	private String code;

	public BankInfo() {
	}

	public BankInfo(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public BankInfo(String region, String name, String code) {
		this.region = region;
		this.name = name;
		this.code = code;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
