/*
 * Groups a list of TreatmentBean entries with four int counters, total_num, wait_num, diaging_num
 * and diaged_num, each set separately.
 */
package com.veltevik.net.bean.patient;

import com.veltevik.net.bean.record.TreatmentBean;

import java.util.List;

public class TreatmentListBean {

	/**
	 * Nothing ties these counters to each other or to treat_list's size, so total_num need not
	 * equal the sum of the others; each defaults to 0.
	 */
	private int diaged_num;
	private int diaging_num;
	private int total_num;
	private List<TreatmentBean> treat_list;
	private int wait_num;

	public TreatmentListBean() {
		super();
	}

	public int getDiaged_num() {
		return diaged_num;
	}

	public int getDiaging_num() {
		return diaging_num;
	}

	public int getTotal_num() {
		return total_num;
	}

	public List<TreatmentBean> getTreat_list() {
		return treat_list;
	}

	public int getWait_num() {
		return wait_num;
	}

	public void setDiaged_num(int diaged_num) {
		this.diaged_num = diaged_num;
	}

	public void setDiaging_num(int diaging_num) {
		this.diaging_num = diaging_num;
	}

	public void setTotal_num(int total_num) {
		this.total_num = total_num;
	}

	public void setTreat_list(List<TreatmentBean> treat_list) {
		this.treat_list = treat_list;
	}

	public void setWait_num(int wait_num) {
		this.wait_num = wait_num;
	}

}
