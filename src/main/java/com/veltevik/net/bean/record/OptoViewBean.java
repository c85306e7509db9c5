/*
 * Stores one opto view as twenty-two String fields, each behind a plain getter and setter. Nothing
 * is parsed or derived, so every value stays as the text that was set, and any field never set
 * reads null.
 */
package com.veltevik.net.bean.record;

public class OptoViewBean {

    /**
     * Unlike OKInitialBean and OKRecheckBean, this class has no item list and no memo; all
     * twenty-two values are flat strings.
     */
    private String main_vision;
    private String slit_lamp_check;
    private String adjust_amplitude;
    private String eyeball_movement;
    /**
     * The vision fields come in bare and origin_glass variants, each with a near form: bare_vision
     * and bare_near_vision, origin_glass_vision and origin_glass_near_vision. The four are
     * independent, and none is filled from another.
     */
    private String bare_near_vision;
    private String eye_bott_check;
    private String cont_lens;
    private String retinoscopy;
    private String computer_optometry;
    private String origin_glass_near_vision;
    /**
     * far_pres and near_pres are two separate strings. Nothing here copies one into the other or
     * checks that they agree.
     */
    private String far_pres;
    private String near_pres;
    private String origin_glass_vision;
    private String cover_test;
    private String nearly_attached;
    private String cornea_map_point;
    /**
     * opto_pd and opto_ph are single strings here, whereas OptoItemBean.ListBean keeps separate od
     * and os forms of each.
     */
    private String opto_pd;
    private String pupil_light_reflection;
    private String bare_vision;
    private String opto_ph;
    private String corneal_curvature;
    private String set_near_point;

    /**
     * Accessors are sorted alphabetically rather than in field order, and each getter returns its
     * field unchanged, or null when it was never set.
     */
    public String getAdjust_amplitude() {
        return adjust_amplitude;
    }

    public String getBare_near_vision() {
        return bare_near_vision;
    }

    public String getBare_vision() {
        return bare_vision;
    }

    public String getComputer_optometry() {
        return computer_optometry;
    }

    public String getCont_lens() {
        return cont_lens;
    }

    public String getCornea_map_point() {
        return cornea_map_point;
    }

    public String getCorneal_curvature() {
        return corneal_curvature;
    }

    public String getCover_test() {
        return cover_test;
    }

    public String getEye_bott_check() {
        return eye_bott_check;
    }

    public String getEyeball_movement() {
        return eyeball_movement;
    }

    public String getFar_pres() {
        return far_pres;
    }

    public String getMain_vision() {
        return main_vision;
    }

    public String getNear_pres() {
        return near_pres;
    }

    public String getNearly_attached() {
        return nearly_attached;
    }

    public String getOpto_pd() {
        return opto_pd;
    }

    public String getOpto_ph() {
        return opto_ph;
    }

    public String getOrigin_glass_near_vision() {
        return origin_glass_near_vision;
    }

    public String getOrigin_glass_vision() {
        return origin_glass_vision;
    }

    public String getPupil_light_reflection() {
        return pupil_light_reflection;
    }

    public String getRetinoscopy() {
        return retinoscopy;
    }

    public String getSet_near_point() {
        return set_near_point;
    }

    public String getSlit_lamp_check() {
        return slit_lamp_check;
    }

    /**
     * Setters assign the argument directly, keeping null, empty or padded text exactly as given.
     */
    public void setAdjust_amplitude(String adjust_amplitude) {
        this.adjust_amplitude = adjust_amplitude;
    }

    public void setBare_near_vision(String bare_near_vision) {
        this.bare_near_vision = bare_near_vision;
    }

    public void setBare_vision(String bare_vision) {
        this.bare_vision = bare_vision;
    }

    public void setComputer_optometry(String computer_optometry) {
        this.computer_optometry = computer_optometry;
    }

    public void setCont_lens(String cont_lens) {
        this.cont_lens = cont_lens;
    }

    public void setCornea_map_point(String cornea_map_point) {
        this.cornea_map_point = cornea_map_point;
    }

    public void setCorneal_curvature(String corneal_curvature) {
        this.corneal_curvature = corneal_curvature;
    }

    public void setCover_test(String cover_test) {
        this.cover_test = cover_test;
    }

    public void setEye_bott_check(String eye_bott_check) {
        this.eye_bott_check = eye_bott_check;
    }

    public void setEyeball_movement(String eyeball_movement) {
        this.eyeball_movement = eyeball_movement;
    }

    public void setFar_pres(String far_pres) {
        this.far_pres = far_pres;
    }

    public void setMain_vision(String main_vision) {
        this.main_vision = main_vision;
    }

    public void setNear_pres(String near_pres) {
        this.near_pres = near_pres;
    }

    public void setNearly_attached(String nearly_attached) {
        this.nearly_attached = nearly_attached;
    }

    public void setOpto_pd(String opto_pd) {
        this.opto_pd = opto_pd;
    }

    public void setOpto_ph(String opto_ph) {
        this.opto_ph = opto_ph;
    }

    public void setOrigin_glass_near_vision(String origin_glass_near_vision) {
        this.origin_glass_near_vision = origin_glass_near_vision;
    }

    public void setOrigin_glass_vision(String origin_glass_vision) {
        this.origin_glass_vision = origin_glass_vision;
    }

    public void setPupil_light_reflection(String pupil_light_reflection) {
        this.pupil_light_reflection = pupil_light_reflection;
    }

    public void setRetinoscopy(String retinoscopy) {
        this.retinoscopy = retinoscopy;
    }

    /**
     * Because set_near_point already begins with set, its setter reads setSet_near_point; the
     * field name is kept as it is.
     */
    public void setSet_near_point(String set_near_point) {
        this.set_near_point = set_near_point;
    }

    public void setSlit_lamp_check(String slit_lamp_check) {
        this.slit_lamp_check = slit_lamp_check;
    }

}
