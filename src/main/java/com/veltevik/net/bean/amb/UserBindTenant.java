/*
 * Holds a response whose data is a list of Binddata entries, each pairing a name with a tenantId
 * string; both getters return the stored references unchanged, so a field that was never set stays
 * null.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.io.Serializable;
import java.util.ArrayList;

public class UserBindTenant extends Base {
	private ArrayList<Binddata> data;

	public ArrayList<Binddata> getData() {
		return data;
	}

	public void setData(ArrayList<Binddata> data) {
		this.data = data;
	}



	public static class Binddata implements Serializable {

		private String name;
		private String tenantId;

		public String getName() {
			return name;
		}

		public String getTenantId() {
			return tenantId;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setTenantId(String tenantId) {
			this.tenantId = tenantId;
		}
	}
	
}
