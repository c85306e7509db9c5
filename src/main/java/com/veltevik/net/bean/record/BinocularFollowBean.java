/*
 * Holds a binocular follow-up record in the same getter/setter form as the first-visit bean. It
 * adds follow_up_time and handling_suggestion, and has no history_diagnosis, squint_correction or
 * visual_training. Two fields can each be reached under two names. flexibility is reached through
 * both the adjust_flexibility and the flexibility accessors, and regulating_state_value through
 * both the regulating_state and the regulating_state_value accessors. Because each pair shares one
 * field, a write through either setter is seen by both getters and the later write wins. No field
 * is validated; all start null.
 */
package com.veltevik.net.bean.record;

import java.util.List;

/**
 * @description 封装双眼视复诊信息
 */
public class BinocularFollowBean {
    private String accommodation_range;//调节力范围
    /**
     * This one field backs both the adjust_flexibility and the flexibility accessor pairs; only
     * one value is ever stored.
     */
    private String flexibility;//调节灵活度
    private String anterior_segment_check;
    private String diagnosis;
    private String distant_vision;
    private String dominant_eye;
    private String fundus_examination;
    private String main_vision;
    /**
     * This field backs two accessor pairs. For example, setRegulating_state("a") followed by
     * setRegulating_state_value("b") leaves both getRegulating_state and getRegulating_state_value
     * returning "b".
     */
    private String regulating_state_value;//调节能力值
    private String pd;
    private String primary_prescription;
    private String refractive_correction_program;
    private String training_program;
    private String near_point;
    private String near_vision;
    private String nra_pra;
    /**
     * follow_up_time is a String, so no date parsing or format check happens in this class.
     */
    private String follow_up_time;
    private String handling_suggestion;
    private List<ItemBean> items;//双眼复诊具体信息。

    public String getAccommodation_range() {
        return accommodation_range;
    }

    public String getAdjust_flexibility() {
        return flexibility;
    }

    public String getAnterior_segment_check() {
        return anterior_segment_check;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getDistant_vision() {
        return distant_vision;
    }

    public String getDominant_eye() {
        return dominant_eye;
    }

    public String getFlexibility() {
        // Returns the same value as getAdjust_flexibility, so an accessor-based mapper can see
        // this value under two property names.
        return flexibility;
    }

    public String getFollow_up_time() {
        return follow_up_time;
    }

    public String getFundus_examination() {
        return fundus_examination;
    }

    public String getHandling_suggestion() {
        return handling_suggestion;
    }

    public List<ItemBean> getItems() {
        // Returns the live list, not a copy; changes the caller makes to it show up in this bean.
        return items;
    }

    public String getMain_vision() {
        return main_vision;
    }

    public String getNear_point() {
        return near_point;
    }

    public String getNear_vision() {
        return near_vision;
    }

    public String getNra_pra() {
        return nra_pra;
    }

    public String getPd() {
        return pd;
    }


    public String getPrimary_prescription() {
        return primary_prescription;
    }

    public String getRefractive_correction_program() {
        return refractive_correction_program;
    }

    /**
     * @return 调节能力值
     */
    public String getRegulating_state() {
        return regulating_state_value;
    }

    public String getRegulating_state_value() {
        // Gives a second read path to the field behind getRegulating_state.
        return regulating_state_value;
    }


    public String getTraining_program() {
        return training_program;
    }

    public void setAccommodation_range(String accommodation_range) {
        this.accommodation_range = accommodation_range;
    }

    public void setAdjust_flexibility(String flexibility) {
        this.flexibility = flexibility;
    }

    public void setAnterior_segment_check(String anterior_segment_check) {
        this.anterior_segment_check = anterior_segment_check;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setDistant_vision(String distant_vision) {
        this.distant_vision = distant_vision;
    }

    public void setDominant_eye(String dominant_eye) {
        this.dominant_eye = dominant_eye;
    }

    public void setFlexibility(String flexibility) {
        // Overwrites any value stored by setAdjust_flexibility, since both setters assign the one
        // field.
        this.flexibility = flexibility;
    }

    public void setFollow_up_time(String follow_up_time) {
        this.follow_up_time = follow_up_time;
    }

    public void setFundus_examination(String fundus_examination) {
        this.fundus_examination = fundus_examination;
    }

    public void setHandling_suggestion(String handling_suggestion) {
        this.handling_suggestion = handling_suggestion;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    public void setMain_vision(String main_vision) {
        this.main_vision = main_vision;
    }

    public void setNear_point(String near_point) {
        this.near_point = near_point;
    }

    public void setNear_vision(String near_vision) {
        this.near_vision = near_vision;
    }

    public void setNra_pra(String nra_pra) {
        this.nra_pra = nra_pra;
    }

    public void setPd(String pd) {
        this.pd = pd;
    }


    public void setPrimary_prescription(String primary_prescription) {
        this.primary_prescription = primary_prescription;
    }

    public void setRefractive_correction_program(String refractive_correction_program) {
        this.refractive_correction_program = refractive_correction_program;
    }

    public void setRegulating_state(String regulating_state_value) {
        this.regulating_state_value = regulating_state_value;
    }

    public void setRegulating_state_value(String regulating_state_value) {
        // Overwrites whatever setRegulating_state stored, and setRegulating_state overwrites this
        // in turn.
        this.regulating_state_value = regulating_state_value;
    }

    public void setTraining_program(String training_program) {
        this.training_program = training_program;
    }
}
