/*
 * Holds one String and three int timing values, each read and written through a plain getter and
 * setter with no checks; RGPModel keeps one of these as its next_follow_up_time.
 */
package com.veltevik.net.bean.record.rgp;

public class RGPVisitTimeModel {
  private String emr_followup_notfixed;
  /**
   * The int fields start at 0 on a new instance, so reading 0 back may mean the value was never
   * set; any int is accepted, negatives included.
   */
  private int  emr_followup_type;
  private int next_follow_up_time;
  private int next_follow_up_time_unit;

  public String getEmr_followup_notfixed() {
    return emr_followup_notfixed;
  }

  public int getEmr_followup_type() {
    return emr_followup_type;
  }

  public int getNext_follow_up_time() {
    return next_follow_up_time;
  }

  public int getNext_follow_up_time_unit() {
    return next_follow_up_time_unit;
  }

  public void setEmr_followup_notfixed(String emr_followup_notfixed) {
    this.emr_followup_notfixed = emr_followup_notfixed;
  }

  public void setEmr_followup_type(int emr_followup_type) {
    this.emr_followup_type = emr_followup_type;
  }

  public void setNext_follow_up_time(int next_follow_up_time) {
    this.next_follow_up_time = next_follow_up_time;
  }

  public void setNext_follow_up_time_unit(int next_follow_up_time_unit) {
    this.next_follow_up_time_unit = next_follow_up_time_unit;
  }
}
