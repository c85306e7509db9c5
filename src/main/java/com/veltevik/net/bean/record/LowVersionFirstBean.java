/*
 * Holds a first-visit record with forty-one string fields and two lists of ItemBean, exposed only
 * through plain getters and setters. Every value passes through unchanged; nothing is computed,
 * parsed or checked, and each field starts as null. items and question_items are independent
 * references, so the same entry appears in both only if a caller puts it there. Field names are
 * snake case except Else, whose capital letter carries into its accessors getElse and setElse.
 */
package com.veltevik.net.bean.record;

import java.util.List;

/**
 * @description 低版本初诊病历
 */
public class LowVersionFirstBean {
    private String action_chief;
    private String all_diagnosis;
    private String aqlq;
    private String atria;
    private String blood_vessel;
    private String check_optometry;
    private String computer_optometry;
    private String conjunctiva;
    private String contrast_sensitivity;
    private String cornea;
    /**
     * The correct_ and wear_ vision values are separate strings; the bean neither compares them
     * nor derives one from another.
     */
    private String correct_distant_vision;
    private String correct_near_vision;
    private String crystalline_lens;
    private String diagnosis;
    private String distant_vision;
    private String emotion;
    private String eye_appear;
    private String eye_diagnosis;
    private String eye_movement;
    /**
     * else is a reserved word and cannot be a Java identifier, hence the capital letter. A
     * field-based mapper sees the key Else, while accessor-based binding derives else from
     * getElse.
     */
    private String Else;
    /**
     * This field and the whether_ fields are Strings, not booleans, so any value from null to free
     * text is stored without checking.
     */
    private String if_have_audiphone;
    /**
     * ipd is a String, so no numeric range or format is enforced.
     */
    private String ipd;
    private String iris;
    private String main_optometry;
    private String memory;
    private String near_vision;
    private String optic_disk;
    private String patient_need;
    private String presbyopic_add;
    private String pterygium;
    private String pupil;
    private String recommend_hearing;
    private String sclera;
    /**
     * total is a String supplied by the caller; the class does not add up any other fields to
     * produce it.
     */
    private String total;
    private String view;
    private String walk;
    private String wear_distant_vision;
    private String wear_near_vision;
    private String whether_photophobia;
    private String whether_raise;
    private String yellow_spot;
    /**
     * items and question_items are kept apart, and nothing copies entries from one to the other.
     */
    private List<ItemBean> items;
    private List<ItemBean> question_items;

    public String getAction_chief() {
        return action_chief;
    }

    public String getAll_diagnosis() {
        return all_diagnosis;
    }

    public String getAqlq() {
        return aqlq;
    }

    public String getAtria() {
        return atria;
    }

    public String getBlood_vessel() {
        return blood_vessel;
    }

    public String getCheck_optometry() {
        return check_optometry;
    }

    public String getComputer_optometry() {
        return computer_optometry;
    }

    public String getConjunctiva() {
        return conjunctiva;
    }

    public String getContrast_sensitivity() {
        return contrast_sensitivity;
    }

    public String getCornea() {
        return cornea;
    }

    public String getCorrect_distant_vision() {
        return correct_distant_vision;
    }

    public String getCorrect_near_vision() {
        return correct_near_vision;
    }

    public String getCrystalline_lens() {
        return crystalline_lens;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getDistant_vision() {
        return distant_vision;
    }

    public String getElse() {
        // Returns the field Else; the getter name follows the field's capital letter.
        return Else;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getEye_appear() {
        return eye_appear;
    }

    public String getEye_diagnosis() {
        return eye_diagnosis;
    }

    public String getEye_movement() {
        return eye_movement;
    }

    public String getIf_have_audiphone() {
        return if_have_audiphone;
    }

    public String getIpd() {
        return ipd;
    }

    public String getIris() {
        return iris;
    }

    public List<ItemBean> getItems() {
        // Returns the live list, so a caller's additions or removals change this bean.
        return items;
    }

    public String getMain_optometry() {
        return main_optometry;
    }

    public String getMemory() {
        return memory;
    }

    public String getNear_vision() {
        return near_vision;
    }

    public String getOptic_disk() {
        return optic_disk;
    }

    public String getPatient_need() {
        return patient_need;
    }

    public String getPresbyopic_add() {
        return presbyopic_add;
    }

    public String getPterygium() {
        return pterygium;
    }

    public String getPupil() {
        return pupil;
    }

    public List<ItemBean> getQuestion_items() {
        // Shares the stored reference in the same way as getItems, and is null until
        // setQuestion_items runs.
        return question_items;
    }

    public String getRecommend_hearing() {
        return recommend_hearing;
    }

    public String getSclera() {
        return sclera;
    }

    public String getTotal() {
        return total;
    }

    public String getView() {
        return view;
    }

    public String getWalk() {
        return walk;
    }

    public String getWear_distant_vision() {
        return wear_distant_vision;
    }

    public String getWear_near_vision() {
        return wear_near_vision;
    }

    public String getWhether_photophobia() {
        return whether_photophobia;
    }

    public String getWhether_raise() {
        return whether_raise;
    }

    public String getYellow_spot() {
        return yellow_spot;
    }

    public void setAction_chief(String action_chief) {
        this.action_chief = action_chief;
    }

    public void setAll_diagnosis(String all_diagnosis) {
        this.all_diagnosis = all_diagnosis;
    }

    public void setAqlq(String aqlq) {
        this.aqlq = aqlq;
    }

    public void setAtria(String atria) {
        this.atria = atria;
    }

    public void setBlood_vessel(String blood_vessel) {
        this.blood_vessel = blood_vessel;
    }

    public void setCheck_optometry(String check_optometry) {
        this.check_optometry = check_optometry;
    }

    public void setComputer_optometry(String computer_optometry) {
        this.computer_optometry = computer_optometry;
    }

    public void setConjunctiva(String conjunctiva) {
        this.conjunctiva = conjunctiva;
    }

    public void setContrast_sensitivity(String contrast_sensitivity) {
        this.contrast_sensitivity = contrast_sensitivity;
    }

    public void setCornea(String cornea) {
        this.cornea = cornea;
    }

    public void setCorrect_distant_vision(String correct_distant_vision) {
        this.correct_distant_vision = correct_distant_vision;
    }

    public void setCorrect_near_vision(String correct_near_vision) {
        this.correct_near_vision = correct_near_vision;
    }

    public void setCrystalline_lens(String crystalline_lens) {
        this.crystalline_lens = crystalline_lens;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setDistant_vision(String distant_vision) {
        this.distant_vision = distant_vision;
    }

    public void setElse(String Else) {
        // The parameter Else shadows the field, so the this. qualifier is what makes the
        // assignment reach the field; without it the parameter would be assigned to itself. The
        // same holds for every setter here.
        this.Else = Else;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public void setEye_appear(String eye_appear) {
        this.eye_appear = eye_appear;
    }

    public void setEye_diagnosis(String eye_diagnosis) {
        this.eye_diagnosis = eye_diagnosis;
    }

    public void setEye_movement(String eye_movement) {
        this.eye_movement = eye_movement;
    }

    public void setIf_have_audiphone(String if_have_audiphone) {
        this.if_have_audiphone = if_have_audiphone;
    }

    public void setIpd(String ipd) {
        this.ipd = ipd;
    }

    public void setIris(String iris) {
        this.iris = iris;
    }

    public void setItems(List<ItemBean> items) {
        // Stores the reference as given, so later changes to the caller's list are visible through
        // getItems.
        this.items = items;
    }

    public void setMain_optometry(String main_optometry) {
        this.main_optometry = main_optometry;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public void setNear_vision(String near_vision) {
        this.near_vision = near_vision;
    }

    public void setOptic_disk(String optic_disk) {
        this.optic_disk = optic_disk;
    }

    public void setPatient_need(String patient_need) {
        this.patient_need = patient_need;
    }

    public void setPresbyopic_add(String presbyopic_add) {
        this.presbyopic_add = presbyopic_add;
    }

    public void setPterygium(String pterygium) {
        this.pterygium = pterygium;
    }

    public void setPupil(String pupil) {
        this.pupil = pupil;
    }

    public void setQuestion_items(List<ItemBean> question_items) {
        // Replacing question_items leaves items untouched.
        this.question_items = question_items;
    }

    public void setRecommend_hearing(String recommend_hearing) {
        this.recommend_hearing = recommend_hearing;
    }

    public void setSclera(String sclera) {
        this.sclera = sclera;
    }

    public void setTotal(String total) {
        // Any string is accepted, including one that does not parse as a number.
        this.total = total;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void setWalk(String walk) {
        this.walk = walk;
    }

    public void setWear_distant_vision(String wear_distant_vision) {
        this.wear_distant_vision = wear_distant_vision;
    }

    public void setWear_near_vision(String wear_near_vision) {
        this.wear_near_vision = wear_near_vision;
    }

    public void setWhether_photophobia(String whether_photophobia) {
        this.whether_photophobia = whether_photophobia;
    }

    public void setWhether_raise(String whether_raise) {
        this.whether_raise = whether_raise;
    }

    public void setYellow_spot(String yellow_spot) {
        this.yellow_spot = yellow_spot;
    }
}
