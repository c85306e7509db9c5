/*
 * Bundles one RGP record as six String values and two nested objects: an RGPVisitTimeModel for the
 * next visit time and a TemplateDataBean for the template data. Every field starts null and is
 * read or replaced through its own getter and setter, with no checks, conversion or defaults.
 */
package com.veltevik.net.bean.record.rgp;

public class RGPModel {

  private String pati_id;            // string	患者ID
  private String operator_id;        // string	接诊医生ID
  private String operator_depart;    // string	科室ID
  private String trea_id;            // string	门诊问诊ID
  private String visi_id;            // string	就诊ID
  private RGPVisitTimeModel next_follow_up_time; // object	下次就诊时间
  private String rgp_prescription;   // string	RGP配镜处方
  private TemplateDataBean template_data; // object	模板数据

  public RGPVisitTimeModel getNext_follow_up_time() {
    return next_follow_up_time;
  }

  public String getOperator_depart() {
    return operator_depart;
  }

  public String getOperator_id() {
    return operator_id;
  }

  public String getPati_id() {
    return pati_id;
  }

  public String getRgp_prescription() {
    return rgp_prescription;
  }

  public TemplateDataBean getTemplate_data() {
    return template_data;
  }

  public String getTrea_id() {
    return trea_id;
  }

  public String getVisi_id() {
    return visi_id;
  }

  /**
   * Stores the caller's object itself, not a copy, so later changes to that object show through
   * getNext_follow_up_time; null is accepted and simply clears the link.
   */
  public void setNext_follow_up_time(RGPVisitTimeModel next_follow_up_time) {
    this.next_follow_up_time = next_follow_up_time;
  }

  public void setOperator_depart(String operator_depart) {
    this.operator_depart = operator_depart;
  }

  public void setOperator_id(String operator_id) {
    this.operator_id = operator_id;
  }

  public void setPati_id(String pati_id) {
    this.pati_id = pati_id;
  }

  public void setRgp_prescription(String rgp_prescription) {
    this.rgp_prescription = rgp_prescription;
  }

  public void setTemplate_data(TemplateDataBean template_data) {
    this.template_data = template_data;
  }

  public void setTrea_id(String trea_id) {
    this.trea_id = trea_id;
  }

  public void setVisi_id(String visi_id) {
    this.visi_id = visi_id;
  }
}
