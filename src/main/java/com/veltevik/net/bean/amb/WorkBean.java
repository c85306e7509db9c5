/*
 * Describes one work entry by code, id and name, together with a list of FuncListBean entries that
 * each carry a code, id, name, parent and an integer module; both classes are Serializable and do
 * no checks.
 */
package com.veltevik.net.bean.amb;

import java.io.Serializable;
import java.util.List;

public class WorkBean implements Serializable {

	private String work_code;
	private String work_id;
	private String work_name;
	/**
	 * Null until setFunc_list is called; the setter stores the caller's list and the getter hands
	 * that same list back, so changes to it show through the bean.
	 */
	private List<FuncListBean> func_list;

	public List<FuncListBean> getFunc_list() {
		return func_list;
	}

	public String getWork_code() {
		return work_code;
	}

	public String getWork_id() {
		return work_id;
	}

	public String getWork_name() {
		return work_name;
	}

	public void setFunc_list(List<FuncListBean> func_list) {
		this.func_list = func_list;
	}

	public void setWork_code(String work_code) {
		this.work_code = work_code;
	}

	public void setWork_id(String work_id) {
		this.work_id = work_id;
	}

	public void setWork_name(String work_name) {
		this.work_name = work_name;
	}


	public static class FuncListBean implements Serializable {

		private String func_code;
		private String func_id;
		/**
		 * The only numeric field in either class; as a primitive int it reads 0 when never set,
		 * while the String fields read null.
		 */
		private int func_module;
		private String func_name;
		private String func_parent;

		public String getFunc_code() {
			return func_code;
		}

		public String getFunc_id() {
			return func_id;
		}

		public int getFunc_module() {
			return func_module;
		}

		public String getFunc_name() {
			return func_name;
		}

		public String getFunc_parent() {
			return func_parent;
		}

		public void setFunc_code(String func_code) {
			this.func_code = func_code;
		}

		public void setFunc_id(String func_id) {
			this.func_id = func_id;
		}

		public void setFunc_module(int func_module) {
			this.func_module = func_module;
		}

		public void setFunc_name(String func_name) {
			this.func_name = func_name;
		}

		public void setFunc_parent(String func_parent) {
			this.func_parent = func_parent;
		}
	}
}
