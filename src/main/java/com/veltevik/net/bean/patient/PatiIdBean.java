/*
 * Wraps a single pati_id String, null until setPati_id is called.
 */
package com.veltevik.net.bean.patient;

public class PatiIdBean {
	private String pati_id;

	public String getPati_id() {
		return pati_id;
	}

	public void setPati_id(String pati_id) {
		this.pati_id = pati_id;
	}
	
}
