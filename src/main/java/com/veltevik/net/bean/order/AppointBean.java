/*
 * Describes one schedule as three parallel sessions (morning, afternoon and night), each with its
 * own fee, count and schedule id, plus appointed_num, total_num, schedule_date and schedule_week;
 * fees are strings while the counts are ints.
 */
package com.veltevik.net.bean.order;

public class AppointBean {
	/**
	 * Fees are strings, so amounts keep whatever text form they were given and need parsing before
	 * any arithmetic.
	 */
	private String afternoon_fee;
	private int afternoon_num;
	private String afternoon_schedule_id;
	/**
	 * The int counts default to 0 when never set, so an unset count can't be told apart from a
	 * real zero.
	 */
	private int appointed_num;
	private String morning_fee;
	private int morning_num;
	private String morning_schedule_id;
	private String night_fee;
	private int night_num;
	private String night_schedule_id;
	/**
	 * Date and week are stored as separate strings with no parsing, so nothing keeps them
	 * consistent with each other.
	 */
	private String schedule_date;
	private String schedule_week;
	/**
	 * Nothing here checks that total_num equals morning_num plus afternoon_num plus night_num; if
	 * those are set to 3, 2 and 1 and total_num to 10, the getters return 10 as given.
	 */
	private int total_num;
	
	public String getAfternoon_fee() {
		return afternoon_fee;
	}
	public int getAfternoon_num() {
		return afternoon_num;
	}
	public String getAfternoon_schedule_id() {
		return afternoon_schedule_id;
	}
	public int getAppointed_num() {
		return appointed_num;
	}
	public String getMorning_fee() {
		return morning_fee;
	}
	public int getMorning_num() {
		return morning_num;
	}
	public String getMorning_schedule_id() {
		return morning_schedule_id;
	}
	public String getNight_fee() {
		return night_fee;
	}
	public int getNight_num() {
		return night_num;
	}
	public String getNight_schedule_id() {
		return night_schedule_id;
	}
	public String getSchedule_date() {
		return schedule_date;
	}
	public String getSchedule_week() {
		return schedule_week;
	}
	public int getTotal_num() {
		return total_num;
	}
	public void setAfternoon_fee(String afternoon_fee) {
		this.afternoon_fee = afternoon_fee;
	}
	public void setAfternoon_num(int afternoon_num) {
		this.afternoon_num = afternoon_num;
	}
	public void setAfternoon_schedule_id(String afternoon_schedule_id) {
		this.afternoon_schedule_id = afternoon_schedule_id;
	}
	public void setAppointed_num(int appointed_num) {
		this.appointed_num = appointed_num;
	}
	public void setMorning_fee(String morning_fee) {
		this.morning_fee = morning_fee;
	}
	public void setMorning_num(int morning_num) {
		this.morning_num = morning_num;
	}
	public void setMorning_schedule_id(String morning_schedule_id) {
		this.morning_schedule_id = morning_schedule_id;
	}
	public void setNight_fee(String night_fee) {
		this.night_fee = night_fee;
	}
	public void setNight_num(int night_num) {
		this.night_num = night_num;
	}
	public void setNight_schedule_id(String night_schedule_id) {
		this.night_schedule_id = night_schedule_id;
	}
	public void setSchedule_date(String schedule_date) {
		this.schedule_date = schedule_date;
	}
	public void setSchedule_week(String schedule_week) {
		this.schedule_week = schedule_week;
	}
	public void setTotal_num(int total_num) {
		this.total_num = total_num;
	}
	

}
