/*
 * Mutable holder for one opht record: a name, id and depa_id, parallel od and os groups of cd,
 * disk, macular and other text, an int type, and opht_userid and opht_username. Every accessor
 * reads or writes its field with no checks or conversion, so a value round-trips unchanged, null
 * included. OphtItemBean carries only the opht_id and opht_name subset of these fields.
 */
package com.veltevik.net.bean.patient;

public class OphtBean {

	private String opht_depa_id;//科室ID
	private String opht_id;//主键id
	private String opht_name;//眼科检查项目名
	/**
	 * The cd values are kept as String, not parsed as numbers, so any formatting or range check
	 * falls to the caller.
	 */
	private String opht_od_cd;//右眼CD比
	private String opht_od_disk;//右眼视盘
	private String opht_od_macular;//右眼黄斑区
	private String opht_od_other;//右眼其他描述
	private String opht_os_cd;//左眼CD比
	private String opht_os_disk;//左眼视盘
	private String opht_os_macular;//左眼黄斑区
	private String opht_os_other;//左眼其他描述
	/**
	 * Because this is an int, an unset type reads as 0, so 0 cannot be told apart from a missing
	 * value; the meaningful codes are not defined in this class.
	 */
	private int opht_type;//检查项目类型
	private String opht_userid;//配置人员（用户id）
	private String opht_username;//配置人员姓名
	
	/**
	 * All String fields start null and opht_type starts at 0.
	 */
	public OphtBean() {
		super();
	}
	
	public String getOpht_depa_id() {
		return opht_depa_id;
	}
	public String getOpht_id() {
		return opht_id;
	}
	public String getOpht_name() {
		return opht_name;
	}
	public String getOpht_od_cd() {
		return opht_od_cd;
	}
	public String getOpht_od_disk() {
		return opht_od_disk;
	}
	public String getOpht_od_macular() {
		return opht_od_macular;
	}
	public String getOpht_od_other() {
		return opht_od_other;
	}
	public String getOpht_os_cd() {
		return opht_os_cd;
	}
	public String getOpht_os_disk() {
		return opht_os_disk;
	}
	public String getOpht_os_macular() {
		return opht_os_macular;
	}
	public String getOpht_os_other() {
		return opht_os_other;
	}
	public int getOpht_type() {
		return opht_type;
	}
	public String getOpht_userid() {
		return opht_userid;
	}
	public String getOpht_username() {
		return opht_username;
	}
	public void setOpht_depa_id(String opht_depa_id) {
		this.opht_depa_id = opht_depa_id;
	}
	public void setOpht_id(String opht_id) {
		this.opht_id = opht_id;
	}
	public void setOpht_name(String opht_name) {
		this.opht_name = opht_name;
	}
	public void setOpht_od_cd(String opht_od_cd) {
		this.opht_od_cd = opht_od_cd;
	}
	public void setOpht_od_disk(String opht_od_disk) {
		this.opht_od_disk = opht_od_disk;
	}
	public void setOpht_od_macular(String opht_od_macular) {
		this.opht_od_macular = opht_od_macular;
	}
	public void setOpht_od_other(String opht_od_other) {
		this.opht_od_other = opht_od_other;
	}
	public void setOpht_os_cd(String opht_os_cd) {
		this.opht_os_cd = opht_os_cd;
	}
	public void setOpht_os_disk(String opht_os_disk) {
		this.opht_os_disk = opht_os_disk;
	}
	public void setOpht_os_macular(String opht_os_macular) {
		this.opht_os_macular = opht_os_macular;
	}
	public void setOpht_os_other(String opht_os_other) {
		this.opht_os_other = opht_os_other;
	}
	public void setOpht_type(int opht_type) {
		this.opht_type = opht_type;
	}
	public void setOpht_userid(String opht_userid) {
		this.opht_userid = opht_userid;
	}
	public void setOpht_username(String opht_username) {
		this.opht_username = opht_username;
	}
}
