/*
 * Mutable holder for one slit record: a name and depa_id, parallel od and os groups of the same
 * ten String findings, an int type and slit_userid. Each getter returns its field and each setter
 * overwrites it, with no validation, trimming or defaults beyond Java's own. There is no slit_id
 * or username field here, so SlitItemBean, which has both, cannot be filled from this class alone.
 */
package com.veltevik.net.bean.patient;

public class SlitlampBean {

	/**
	 * depa_id is kept as a String, and nothing here checks that it refers to an existing record.
	 */
	private String slit_depa_id;//科室ID
	private String slit_name;//前节检查项目名
	/**
	 * Each od field has an os counterpart with the same suffix, and the getters and setters follow
	 * the same pairing. Adding a finding therefore means adding both fields and all four accessors
	 * to keep the groups parallel.
	 */
	private String slit_od_chamber;//右眼前房
	private String slit_od_conjunctiva;//右眼结膜
	private String slit_od_cornea;//右眼角膜
	private String slit_od_crystal;//右眼晶体
	private String slit_od_eyelid;//右眼眼睑
	/**
	 * The name lris also appears in getSlit_od_lris, setSlit_od_lris and the os pair, so a rename
	 * must change all four accessors together.
	 */
	private String slit_od_lris;//右眼虹膜
	/**
	 * The other fields are free text; with no length or content checks, whatever the setter
	 * receives is returned unchanged.
	 */
	private String slit_od_other;//右眼其他描述
	private String slit_od_pupil;//右眼瞳孔
	private String slit_od_tears;//右眼泪器
	private String slit_od_vitreous;//右眼玻璃体
	private String slit_os_chamber;//左眼前房
	private String slit_os_conjunctiva;//左眼结膜
	private String slit_os_cornea;//左眼角膜
	private String slit_os_crystal;//左眼晶体
	private String slit_os_eyelid;//左眼眼睑
	private String slit_os_lris;//左眼虹膜
	private String slit_os_other;//左眼其他描述
	private String slit_os_pupil;//左眼瞳孔
	private String slit_os_tears;//左眼泪器
	private String slit_os_vitreous;//左眼玻璃体
	/**
	 * Because this is an int, an unset type reads as 0; SlitItemBean holds its slit_type as a
	 * String instead.
	 */
	private int slit_type;//类型
	private String slit_userid;//配置人员(用户id)
	/**
	 * All 23 String fields start null and slit_type starts at 0.
	 */
	public SlitlampBean() {
		super();
	}
	public String getSlit_depa_id() {
		return slit_depa_id;
	}
	public String getSlit_name() {
		return slit_name;
	}
	public String getSlit_od_chamber() {
		return slit_od_chamber;
	}
	public String getSlit_od_conjunctiva() {
		return slit_od_conjunctiva;
	}
	public String getSlit_od_cornea() {
		return slit_od_cornea;
	}
	public String getSlit_od_crystal() {
		return slit_od_crystal;
	}
	public String getSlit_od_eyelid() {
		return slit_od_eyelid;
	}
	public String getSlit_od_lris() {
		return slit_od_lris;
	}
	public String getSlit_od_other() {
		return slit_od_other;
	}
	public String getSlit_od_pupil() {
		return slit_od_pupil;
	}
	public String getSlit_od_tears() {
		return slit_od_tears;
	}
	public String getSlit_od_vitreous() {
		return slit_od_vitreous;
	}
	public String getSlit_os_chamber() {
		return slit_os_chamber;
	}
	public String getSlit_os_conjunctiva() {
		return slit_os_conjunctiva;
	}
	public String getSlit_os_cornea() {
		return slit_os_cornea;
	}
	public String getSlit_os_crystal() {
		return slit_os_crystal;
	}
	public String getSlit_os_eyelid() {
		return slit_os_eyelid;
	}
	public String getSlit_os_lris() {
		return slit_os_lris;
	}
	public String getSlit_os_other() {
		return slit_os_other;
	}
	public String getSlit_os_pupil() {
		return slit_os_pupil;
	}
	public String getSlit_os_tears() {
		return slit_os_tears;
	}
	public String getSlit_os_vitreous() {
		return slit_os_vitreous;
	}
	/**
	 * Returns 0 when setSlit_type was never called.
	 */
	public int getSlit_type() {
		return slit_type;
	}
	public String getSlit_userid() {
		return slit_userid;
	}
	public void setSlit_depa_id(String slit_depa_id) {
		this.slit_depa_id = slit_depa_id;
	}
	public void setSlit_name(String slit_name) {
		this.slit_name = slit_name;
	}
	public void setSlit_od_chamber(String slit_od_chamber) {
		this.slit_od_chamber = slit_od_chamber;
	}
	public void setSlit_od_conjunctiva(String slit_od_conjunctiva) {
		this.slit_od_conjunctiva = slit_od_conjunctiva;
	}
	public void setSlit_od_cornea(String slit_od_cornea) {
		this.slit_od_cornea = slit_od_cornea;
	}
	public void setSlit_od_crystal(String slit_od_crystal) {
		this.slit_od_crystal = slit_od_crystal;
	}
	public void setSlit_od_eyelid(String slit_od_eyelid) {
		this.slit_od_eyelid = slit_od_eyelid;
	}
	public void setSlit_od_lris(String slit_od_lris) {
		this.slit_od_lris = slit_od_lris;
	}
	public void setSlit_od_other(String slit_od_other) {
		this.slit_od_other = slit_od_other;
	}
	public void setSlit_od_pupil(String slit_od_pupil) {
		this.slit_od_pupil = slit_od_pupil;
	}
	public void setSlit_od_tears(String slit_od_tears) {
		this.slit_od_tears = slit_od_tears;
	}
	public void setSlit_od_vitreous(String slit_od_vitreous) {
		this.slit_od_vitreous = slit_od_vitreous;
	}
	public void setSlit_os_chamber(String slit_os_chamber) {
		this.slit_os_chamber = slit_os_chamber;
	}
	public void setSlit_os_conjunctiva(String slit_os_conjunctiva) {
		this.slit_os_conjunctiva = slit_os_conjunctiva;
	}
	public void setSlit_os_cornea(String slit_os_cornea) {
		this.slit_os_cornea = slit_os_cornea;
	}
	public void setSlit_os_crystal(String slit_os_crystal) {
		this.slit_os_crystal = slit_os_crystal;
	}
	public void setSlit_os_eyelid(String slit_os_eyelid) {
		this.slit_os_eyelid = slit_os_eyelid;
	}
	public void setSlit_os_lris(String slit_os_lris) {
		this.slit_os_lris = slit_os_lris;
	}
	public void setSlit_os_other(String slit_os_other) {
		this.slit_os_other = slit_os_other;
	}
	public void setSlit_os_pupil(String slit_os_pupil) {
		this.slit_os_pupil = slit_os_pupil;
	}
	public void setSlit_os_tears(String slit_os_tears) {
		this.slit_os_tears = slit_os_tears;
	}
	public void setSlit_os_vitreous(String slit_os_vitreous) {
		this.slit_os_vitreous = slit_os_vitreous;
	}
	public void setSlit_type(int slit_type) {
		this.slit_type = slit_type;
	}
	/**
	 * slit_userid has no matching username field in this class, unlike SlitItemBean.
	 */
	public void setSlit_userid(String slit_userid) {
		this.slit_userid = slit_userid;
	}
}
