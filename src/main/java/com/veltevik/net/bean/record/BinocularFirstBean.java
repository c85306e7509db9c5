/*
 * Holds a binocular first-visit record as plain strings plus a list of ItemBean entries, with one
 * getter and one setter per field and no logic between them. Nothing is validated or converted:
 * every field starts as null and keeps exactly the reference last passed to its setter. Two
 * property names differ from their fields. flexibility is read and written through the
 * adjust_flexibility accessors, and regulating_state_value through the regulating_state ones, so
 * binding by accessor name and binding by field name see different keys for the same value.
 */
package com.veltevik.net.bean.record;

import java.util.List;

/**
 * @description 封装双眼视初诊信息
 */
public class BinocularFirstBean {
    private String accommodation_range;//调节力范围
    private String flexibility;//调节灵活度
    private String anterior_segment_check;
    private String diagnosis;
    private String distant_vision;
    private String dominant_eye;
    private String fundus_examination;
    private String history_diagnosis;
    private String main_vision;
    private String near_point;
    private String near_vision;
    /**
     * nra_pra is kept as one string; nothing in this class splits it into separate values.
     */
    private String nra_pra;
    private String regulating_state_value;//调节能力值
    /**
     * pd is a String, so any unit or number format comes from whoever calls the setter and is not
     * checked here.
     */
    private String pd;
    private String primary_prescription;
    private String refractive_correction_program;
    private String squint_correction;
    private String training_program;
    private String visual_training;
    private List<ItemBean> items;//双眼初诊具体信息。

    public String getAccommodation_range() {
        return accommodation_range;
    }

    public String getAdjust_flexibility() {
        // The accessor pair is named adjust_flexibility while the field is flexibility, so
        // renaming only one side changes which key an accessor-based mapper reads or writes.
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

    public String getFundus_examination() {
        return fundus_examination;
    }

    public String getHistory_diagnosis() {
        return history_diagnosis;
    }

    public List<ItemBean> getItems() {
        // Returns the stored list itself, not a copy, so a caller that adds or removes entries
        // changes this bean; it is null until setItems runs.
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
        // Accessor-based binding sees this value as regulating_state, while field-based binding
        // sees it as regulating_state_value.
        return regulating_state_value;
    }


    public String getSquint_correction() {
        return squint_correction;
    }

    public String getTraining_program() {
        return training_program;
    }

    public String getVisual_training() {
        return visual_training;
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

    public void setFundus_examination(String fundus_examination) {
        this.fundus_examination = fundus_examination;
    }

    public void setHistory_diagnosis(String history_diagnosis) {
        this.history_diagnosis = history_diagnosis;
    }

    public void setItems(List<ItemBean> items) {
        // Keeps the caller's list reference, so later changes to that list show through getItems;
        // passing null makes getItems return null.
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
        // Writes the same field that getRegulating_state reads, using the accessor name rather
        // than the field name.
        this.regulating_state_value = regulating_state_value;
    }

    public void setSquint_correction(String squint_correction) {
        this.squint_correction = squint_correction;
    }

    public void setTraining_program(String training_program) {
        this.training_program = training_program;
    }

    public void setVisual_training(String visual_training) {
        this.visual_training = visual_training;
    }
}
