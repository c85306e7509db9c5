/*
 * Holds a flat set of per-visit values as a mutable bean: private fields, each read and written
 * through a public get/set pair named after the field, with no constructor, validation or derived
 * state. Most values come in _od/_os pairs, one field per side, and nearly all are Strings, so
 * numbers, flags and free text are kept exactly as handed in. Two lists carry parameter rows of
 * the nested OrthOdParasBean and OrthOsParasBean types, whose shapes differ. Callers create an
 * instance with the implicit no-argument constructor and fill it through setters in any order,
 * since nothing is computed or checked between calls.
 */
package com.veltevik.net.bean.record.req;

import java.util.List;

/**
 * Declares no constructor, so the implicit no-argument one leaves every String and List field null
 * and the single int field at 0 until a setter runs. It overrides none of equals, hashCode or
 * toString. Two instances holding identical values therefore compare unequal under equals, and
 * printing one gives the default Object form.
 */
public class OKReq {

    /**
     * follow_up_time and next_follow_up_time_unit are stored independently. Nothing here pairs a
     * time with its unit or checks that both are set, so a caller that sets only one leaves the
     * other null.
     */
    private String follow_up_time;
    private String handle;
    private String next_follow_up_time_unit;
    private String operator_id;
    private String orth_od_brand_id;
    private String orth_os_brand_id;
    /**
     * The id fields here and around them are text rather than numbers, so leading zeros and
     * non-digit characters survive unchanged; for example "007" stays "007" and is never turned
     * into 7.
     */
    private String pati_id;
    /**
     * recheck_times is a String, not an int, so a count such as "2" has to be parsed by whoever
     * reads it, and an unset value reads back as null rather than 0.
     */
    private String recheck_times;
    /**
     * Free text with no length limit or trimming applied in this class.
     */
    private String remark;
    private String three_nine_cornea_od;
    private String three_nine_cornea_os;
    private String trea_id;
    private String visi_id;
    /**
     * From here on most values are declared as _od/_os pairs. Each field of a pair is set and read
     * on its own: nothing copies, mirrors or defaults one side from the other, so filling only one
     * side leaves the other null.
     */
    private String av_od;
    private String av_os;
    private String bare_vision_od;
    private String bare_vision_os;
    /**
     * The data_* block holds six values per side (axis, cylinder, memo, prism, sphere, vision),
     * all as text. An axis handed in as "090" is kept as "090", not normalised to "90", and there
     * is no range check on any of them.
     */
    private String data_od_axis;
    private String data_od_cylinder;
    private String data_od_memo;
    private String data_od_prism;
    private String data_od_sphere;
    private String data_od_vision;
    private String data_os_axis;
    private String data_os_cylinder;
    private String data_os_memo;
    private String data_os_prism;
    private String data_os_sphere;
    private String data_os_vision;
    private String iop_od;
    private String iop_os;
    private String macular_od;
    private String macular_os;
    /**
     * The corneal_*_cliffy/flat and corneal_*_axis fields are separate storage from the
     * corneal_topography_* fields declared further down. Writing one group does not update the
     * other, so code that reads one group sees nothing written to the other.
     */
    private String corneal_od_cliffy;
    private String corneal_od_flat;
    private String corneal_os_cliffy;
    private String corneal_os_flat;
    private String corneal_od_axis;
    private String corneal_os_axis;
    private String slit_lamp_rem;
    /**
     * Both lists are held by reference: the setter stores the caller's list and the getter returns
     * that same object. Adding to or clearing it through either path changes what this instance
     * holds. The lists start null, so readers must handle null as well as empty.
     */
    private List<OrthOdParasBean> orth_od_paras;
    /**
     * The os list uses a different element type from the od list, so a List<OrthOdParasBean>
     * cannot be passed to setOrth_os_paras. Moving rows across means building OrthOsParasBean
     * objects field by field, and the two choice fields have no source on the od side.
     */
    private List<OrthOsParasBean> orth_os_paras;
    private String cd_od;
    private String cd_os;
    private String rim_od;
    private String rim_os;
    private String disk_od;
    private String disk_os;
    private String peripheral_od;
    private String peripheral_os;
    private String dyed_cornea_od;
    private String dyed_cornea_os;
    /**
     * emr_followup_notfixed is text, while the companion emr_followup_type below is the only
     * primitive field in the outer class.
     */
    private String emr_followup_notfixed;
    /**
     * Being a primitive, it starts at 0 and can never be null. An instance whose setter was never
     * called therefore reads back 0, which cannot be told apart from an explicit 0.
     */
    private int emr_followup_type;
    private String pupil_diameter_od;
    private String pupil_diameter_os;
    /**
     * Lens-fit items from here through fixed_arc come in fours, for example base_arc_od,
     * base_arc_os, base_arc_value_od and base_arc_value_os. The plain and _value fields are
     * unrelated storage, so setting one does not set its companion, and either can be null on its
     * own.
     */
    private String base_arc_od;
    private String base_arc_os;
    /**
     * A String rather than a boolean, so any text is accepted and an unset value is null; no
     * yes/no mapping happens here.
     */
    private String is_need_new_prescription;
    private String base_arc_value_od;
    private String base_arc_value_os;
    private String peripheral_arcs_od;
    private String peripheral_arcs_os;
    private String peripheral_arcs_value_od;
    private String peripheral_arcs_value_os;
    private String reverse_arc_od;
    private String reverse_arc_os;
    private String reverse_arc_value_od;
    private String reverse_arc_value_os;
    private String activity_od;
    private String activity_os;
    private String activity_value_od;
    private String activity_value_os;
    private String blinked_lens_position_od;
    private String blinked_lens_position_os;
    private String blinked_lens_position_value_od;
    private String blinked_lens_position_value_os;
    private String blinking_lens_position_od;
    private String blinking_lens_position_os;
    private String blinking_lens_position_value_od;
    private String blinking_lens_position_value_os;
    private String center_contact_od;
    private String center_contact_os;
    private String center_contact_value_od;
    private String center_contact_value_os;
    private String fixed_arc_od;
    private String fixed_arc_os;
    private String fixed_arc_value_od;
    private String fixed_arc_value_os;
    /**
     * The findings below are again one String per side, with no enumeration or allowed-value
     * check; any text or code the caller supplies is kept.
     */
    private String bulbar_conjunctiva_hyperremia_od;
    private String bulbar_conjunctiva_hyperremia_os;
    private String conjunctival_anomaly_od;
    private String conjunctival_anomaly_os;
    private String corneal_endothelium_od;
    private String corneal_endothelium_os;
    private String corneal_hyperemia_od;
    private String corneal_hyperemia_os;
    private String corneal_neovascularization_od;
    private String corneal_neovascularization_os;
    private String corneal_stroma_od;
    private String corneal_stroma_os;
    private String epithelial_edema_od;
    private String epithelial_edema_os;
    private String bulbar_conjunctival_edema_od;
    private String bulbar_conjunctival_edema_os;
    private String eye_axis_od;
    private String eye_axis_os;
    /**
     * The topography axis, flat and steep values per side are three independent strings, and none
     * of them is derived from the others.
     */
    private String corneal_topography_axis_od;
    private String corneal_topography_axis_os;
    private String corneal_topography_flat_od;
    private String corneal_topography_flat_os;
    private String corneal_topography_steep_od;
    private String corneal_topography_steep_os;
    private String corneal_thickness_od;
    private String corneal_thickness_os;
    private String micro_capsule_od;
    private String micro_capsule_os;

    /**
     * Accessors are grouped by item rather than in field-declaration order. Every getter returns
     * its field unchanged, and every setter overwrites it, including with null, so calling a
     * setter twice keeps only the last value.
     */
    public String getActivity_od() {
        return activity_od;
    }

    public String getActivity_os() {
        return activity_os;
    }

    public String getActivity_value_od() {
        return activity_value_od;
    }

    public String getActivity_value_os() {
        return activity_value_os;
    }

    public String getAv_od() {
        return av_od;
    }

    public String getAv_os() {
        return av_os;
    }

    public String getBare_vision_od() {
        return bare_vision_od;
    }

    public String getBare_vision_os() {
        return bare_vision_os;
    }

    public String getBase_arc_od() {
        return base_arc_od;
    }

    public String getBase_arc_os() {
        return base_arc_os;
    }

    public String getBase_arc_value_od() {
        return base_arc_value_od;
    }

    public String getBase_arc_value_os() {
        return base_arc_value_os;
    }

    public String getBlinked_lens_position_od() {
        return blinked_lens_position_od;
    }

    public String getBlinked_lens_position_os() {
        return blinked_lens_position_os;
    }

    public String getBlinked_lens_position_value_od() {
        return blinked_lens_position_value_od;
    }

    public String getBlinked_lens_position_value_os() {
        return blinked_lens_position_value_os;
    }

    public String getBlinking_lens_position_od() {
        return blinking_lens_position_od;
    }

    public String getBlinking_lens_position_os() {
        return blinking_lens_position_os;
    }

    public String getBlinking_lens_position_value_od() {
        return blinking_lens_position_value_od;
    }

    public String getBlinking_lens_position_value_os() {
        return blinking_lens_position_value_os;
    }

    public String getBulbar_conjunctiva_hyperremia_od() {
        return bulbar_conjunctiva_hyperremia_od;
    }

    public String getBulbar_conjunctiva_hyperremia_os() {
        return bulbar_conjunctiva_hyperremia_os;
    }

    public String getBulbar_conjunctival_edema_od() {
        return bulbar_conjunctival_edema_od;
    }

    public String getBulbar_conjunctival_edema_os() {
        return bulbar_conjunctival_edema_os;
    }

    public String getCd_od() {
        return cd_od;
    }

    public String getCd_os() {
        return cd_os;
    }

    public String getCenter_contact_od() {
        return center_contact_od;
    }

    public String getCenter_contact_os() {
        return center_contact_os;
    }

    public String getCenter_contact_value_od() {
        return center_contact_value_od;
    }

    public String getCenter_contact_value_os() {
        return center_contact_value_os;
    }

    public String getConjunctival_anomaly_od() {
        return conjunctival_anomaly_od;
    }

    public String getConjunctival_anomaly_os() {
        return conjunctival_anomaly_os;
    }

    public String getCorneal_endothelium_od() {
        return corneal_endothelium_od;
    }

    public String getCorneal_endothelium_os() {
        return corneal_endothelium_os;
    }

    public String getCorneal_hyperemia_od() {
        return corneal_hyperemia_od;
    }

    public String getCorneal_hyperemia_os() {
        return corneal_hyperemia_os;
    }

    public String getCorneal_neovascularization_od() {
        return corneal_neovascularization_od;
    }

    public String getCorneal_neovascularization_os() {
        return corneal_neovascularization_os;
    }

    public String getCorneal_stroma_od() {
        return corneal_stroma_od;
    }

    public String getCorneal_stroma_os() {
        return corneal_stroma_os;
    }

    public String getEpithelial_edema_od() {
        return epithelial_edema_od;
    }

    public String getEpithelial_edema_os() {
        return epithelial_edema_os;
    }

    public String getEye_axis_od() {
        return eye_axis_od;
    }

    public String getEye_axis_os() {
        return eye_axis_os;
    }

    public String getCorneal_topography_axis_od() {
        return corneal_topography_axis_od;
    }

    public String getCorneal_topography_axis_os() {
        return corneal_topography_axis_os;
    }

    public String getCorneal_topography_flat_od() {
        return corneal_topography_flat_od;
    }

    public String getCorneal_topography_flat_os() {
        return corneal_topography_flat_os;
    }

    public String getCorneal_topography_steep_od() {
        return corneal_topography_steep_od;
    }

    public String getCorneal_topography_steep_os() {
        return corneal_topography_steep_os;
    }

    public String getCorneal_thickness_od() {
        return corneal_thickness_od;
    }

    public String getCorneal_thickness_os() {
        return corneal_thickness_os;
    }

    public String getMicro_capsule_od() {
        return micro_capsule_od;
    }

    public String getMicro_capsule_os() {
        return micro_capsule_os;
    }

    /**
     * Each setter assigns its argument directly. Passing null clears a value set earlier, and no
     * change notification or modified flag is kept.
     */
    public void setActivity_od(String activity_od) {
        this.activity_od = activity_od;
    }

    public void setActivity_os(String activity_os) {
        this.activity_os = activity_os;
    }

    public void setActivity_value_od(String activity_value_od) {
        this.activity_value_od = activity_value_od;
    }

    public void setActivity_value_os(String activity_value_os) {
        this.activity_value_os = activity_value_os;
    }

    public void setAv_od(String av_od) {
        this.av_od = av_od;
    }

    public void setAv_os(String av_os) {
        this.av_os = av_os;
    }

    public void setBare_vision_od(String bare_vision_od) {
        this.bare_vision_od = bare_vision_od;
    }

    public void setBare_vision_os(String bare_vision_os) {
        this.bare_vision_os = bare_vision_os;
    }

    public void setBase_arc_od(String base_arc_od) {
        this.base_arc_od = base_arc_od;
    }

    public void setBase_arc_os(String base_arc_os) {
        this.base_arc_os = base_arc_os;
    }

    public void setBase_arc_value_od(String base_arc_value_od) {
        this.base_arc_value_od = base_arc_value_od;
    }

    public void setBase_arc_value_os(String base_arc_value_os) {
        this.base_arc_value_os = base_arc_value_os;
    }

    public void setBlinked_lens_position_od(String blinked_lens_position_od) {
        this.blinked_lens_position_od = blinked_lens_position_od;
    }

    public void setBlinked_lens_position_os(String blinked_lens_position_os) {
        this.blinked_lens_position_os = blinked_lens_position_os;
    }

    public void setBlinked_lens_position_value_od(String blinked_lens_position_value_od) {
        this.blinked_lens_position_value_od = blinked_lens_position_value_od;
    }

    public void setBlinked_lens_position_value_os(String blinked_lens_position_value_os) {
        this.blinked_lens_position_value_os = blinked_lens_position_value_os;
    }

    public void setBlinking_lens_position_od(String blinking_lens_position_od) {
        this.blinking_lens_position_od = blinking_lens_position_od;
    }

    public void setBlinking_lens_position_os(String blinking_lens_position_os) {
        this.blinking_lens_position_os = blinking_lens_position_os;
    }

    public void setBlinking_lens_position_value_od(String blinking_lens_position_value_od) {
        this.blinking_lens_position_value_od = blinking_lens_position_value_od;
    }

    public void setBlinking_lens_position_value_os(String blinking_lens_position_value_os) {
        this.blinking_lens_position_value_os = blinking_lens_position_value_os;
    }

    public void setBulbar_conjunctiva_hyperremia_od(String bulbar_conjunctiva_hyperremia_od) {
        this.bulbar_conjunctiva_hyperremia_od = bulbar_conjunctiva_hyperremia_od;
    }

    public void setBulbar_conjunctiva_hyperremia_os(String bulbar_conjunctiva_hyperremia_os) {
        this.bulbar_conjunctiva_hyperremia_os = bulbar_conjunctiva_hyperremia_os;
    }

    public void setBulbar_conjunctival_edema_od(String bulbar_conjunctival_edema_od) {
        this.bulbar_conjunctival_edema_od = bulbar_conjunctival_edema_od;
    }

    public void setBulbar_conjunctival_edema_os(String bulbar_conjunctival_edema_os) {
        this.bulbar_conjunctival_edema_os = bulbar_conjunctival_edema_os;
    }

    public void setCd_od(String cd_od) {
        this.cd_od = cd_od;
    }

    public void setCd_os(String cd_os) {
        this.cd_os = cd_os;
    }

    public void setCenter_contact_od(String center_contact_od) {
        this.center_contact_od = center_contact_od;
    }

    public void setCenter_contact_os(String center_contact_os) {
        this.center_contact_os = center_contact_os;
    }

    public void setCenter_contact_value_od(String center_contact_value_od) {
        this.center_contact_value_od = center_contact_value_od;
    }

    public void setCenter_contact_value_os(String center_contact_value_os) {
        this.center_contact_value_os = center_contact_value_os;
    }

    public void setConjunctival_anomaly_od(String conjunctival_anomaly_od) {
        this.conjunctival_anomaly_od = conjunctival_anomaly_od;
    }

    public void setConjunctival_anomaly_os(String conjunctival_anomaly_os) {
        this.conjunctival_anomaly_os = conjunctival_anomaly_os;
    }

    public void setCorneal_endothelium_od(String corneal_endothelium_od) {
        this.corneal_endothelium_od = corneal_endothelium_od;
    }

    public void setCorneal_endothelium_os(String corneal_endothelium_os) {
        this.corneal_endothelium_os = corneal_endothelium_os;
    }

    public void setCorneal_hyperemia_od(String corneal_hyperemia_od) {
        this.corneal_hyperemia_od = corneal_hyperemia_od;
    }

    public void setCorneal_hyperemia_os(String corneal_hyperemia_os) {
        this.corneal_hyperemia_os = corneal_hyperemia_os;
    }

    public void setCorneal_neovascularization_od(String corneal_neovascularization_od) {
        this.corneal_neovascularization_od = corneal_neovascularization_od;
    }

    public void setCorneal_neovascularization_os(String corneal_neovascularization_os) {
        this.corneal_neovascularization_os = corneal_neovascularization_os;
    }

    public void setCorneal_stroma_od(String corneal_stroma_od) {
        this.corneal_stroma_od = corneal_stroma_od;
    }

    public void setCorneal_stroma_os(String corneal_stroma_os) {
        this.corneal_stroma_os = corneal_stroma_os;
    }

    public void setEpithelial_edema_od(String epithelial_edema_od) {
        this.epithelial_edema_od = epithelial_edema_od;
    }

    public void setEpithelial_edema_os(String epithelial_edema_os) {
        this.epithelial_edema_os = epithelial_edema_os;
    }

    public void setEye_axis_od(String eye_axis_od) {
        this.eye_axis_od = eye_axis_od;
    }

    public void setEye_axis_os(String eye_axis_os) {
        this.eye_axis_os = eye_axis_os;
    }

    public void setCorneal_topography_axis_od(String corneal_topography_axis_od) {
        this.corneal_topography_axis_od = corneal_topography_axis_od;
    }

    public void setCorneal_topography_axis_os(String corneal_topography_axis_os) {
        this.corneal_topography_axis_os = corneal_topography_axis_os;
    }

    public void setCorneal_topography_flat_od(String corneal_topography_flat_od) {
        this.corneal_topography_flat_od = corneal_topography_flat_od;
    }

    public void setCorneal_topography_flat_os(String corneal_topography_flat_os) {
        this.corneal_topography_flat_os = corneal_topography_flat_os;
    }

    public void setCorneal_topography_steep_od(String corneal_topography_steep_od) {
        this.corneal_topography_steep_od = corneal_topography_steep_od;
    }

    public void setCorneal_topography_steep_os(String corneal_topography_steep_os) {
        this.corneal_topography_steep_os = corneal_topography_steep_os;
    }

    public void setCorneal_thickness_od(String corneal_thickness_od) {
        this.corneal_thickness_od = corneal_thickness_od;
    }

    public void setCorneal_thickness_os(String corneal_thickness_os) {
        this.corneal_thickness_os = corneal_thickness_os;
    }

    public void setMicro_capsule_od(String micro_capsule_od) {
        this.micro_capsule_od = micro_capsule_od;
    }

    public void setMicro_capsule_os(String micro_capsule_os) {
        this.micro_capsule_os = micro_capsule_os;
    }

    /**
     * Pupil diameters are returned verbatim. A value such as "3.5" is never parsed here, so no
     * rounding or unit conversion can occur.
     */
    public String getPupil_diameter_od() {
        return pupil_diameter_od;
    }

    public String getPupil_diameter_os() {
        return pupil_diameter_os;
    }

    public void setPupil_diameter_od(String pupil_diameter_od) {
        this.pupil_diameter_od = pupil_diameter_od;
    }

    public void setPupil_diameter_os(String pupil_diameter_os) {
        this.pupil_diameter_os = pupil_diameter_os;
    }

    public String getIs_need_new_prescription() {
        return is_need_new_prescription;
    }

    public void setIs_need_new_prescription(String is_need_new_prescription) {
        this.is_need_new_prescription = is_need_new_prescription;
    }

    public String getFixed_arc_od() {
        return fixed_arc_od;
    }

    public String getFixed_arc_os() {
        return fixed_arc_os;
    }

    public String getFixed_arc_value_od() {
        return fixed_arc_value_od;
    }

    public String getFixed_arc_value_os() {
        return fixed_arc_value_os;
    }

    public void setFixed_arc_od(String fixed_arc_od) {
        this.fixed_arc_od = fixed_arc_od;
    }

    public void setFixed_arc_os(String fixed_arc_os) {
        this.fixed_arc_os = fixed_arc_os;
    }

    public void setFixed_arc_value_od(String fixed_arc_value_od) {
        this.fixed_arc_value_od = fixed_arc_value_od;
    }

    public void setFixed_arc_value_os(String fixed_arc_value_os) {
        this.fixed_arc_value_os = fixed_arc_value_os;
    }

    public String getPeripheral_arcs_od() {
        return peripheral_arcs_od;
    }

    public String getPeripheral_arcs_os() {
        return peripheral_arcs_os;
    }

    public String getPeripheral_arcs_value_od() {
        return peripheral_arcs_value_od;
    }

    public String getPeripheral_arcs_value_os() {
        return peripheral_arcs_value_os;
    }

    public void setPeripheral_arcs_od(String peripheral_arcs_od) {
        this.peripheral_arcs_od = peripheral_arcs_od;
    }

    public void setPeripheral_arcs_os(String peripheral_arcs_os) {
        this.peripheral_arcs_os = peripheral_arcs_os;
    }

    public void setPeripheral_arcs_value_od(String peripheral_arcs_value_od) {
        this.peripheral_arcs_value_od = peripheral_arcs_value_od;
    }

    public void setPeripheral_arcs_value_os(String peripheral_arcs_value_os) {
        this.peripheral_arcs_value_os = peripheral_arcs_value_os;
    }

    public String getReverse_arc_od() {
        return reverse_arc_od;
    }

    public String getReverse_arc_os() {
        return reverse_arc_os;
    }

    public String getReverse_arc_value_od() {
        return reverse_arc_value_od;
    }

    public String getReverse_arc_value_os() {
        return reverse_arc_value_os;
    }

    public void setReverse_arc_od(String reverse_arc_od) {
        this.reverse_arc_od = reverse_arc_od;
    }

    public void setReverse_arc_os(String reverse_arc_os) {
        this.reverse_arc_os = reverse_arc_os;
    }

    public void setReverse_arc_value_od(String reverse_arc_value_od) {
        this.reverse_arc_value_od = reverse_arc_value_od;
    }

    public void setReverse_arc_value_os(String reverse_arc_value_os) {
        this.reverse_arc_value_os = reverse_arc_value_os;
    }

    public String getEmr_followup_notfixed() {
        return emr_followup_notfixed;
    }

    /**
     * Returns 0 when setEmr_followup_type was never called, because the field is a primitive int.
     */
    public int getEmr_followup_type() {
        return emr_followup_type;
    }

    public void setEmr_followup_notfixed(String emr_followup_notfixed) {
        this.emr_followup_notfixed = emr_followup_notfixed;
    }

    /**
     * Accepts any int, negatives included; no range of allowed type codes is enforced here.
     */
    public void setEmr_followup_type(int emr_followup_type) {
        this.emr_followup_type = emr_followup_type;
    }

    public String getDyed_cornea_od() {
        return dyed_cornea_od;
    }

    public String getDyed_cornea_os() {
        return dyed_cornea_os;
    }

    public void setDyed_cornea_od(String dyed_cornea_od) {
        this.dyed_cornea_od = dyed_cornea_od;
    }

    public void setDyed_cornea_os(String dyed_cornea_os) {
        this.dyed_cornea_os = dyed_cornea_os;
    }

    public String getPeripheral_od() {
        return peripheral_od;
    }

    public String getPeripheral_os() {
        return peripheral_os;
    }

    public void setPeripheral_od(String peripheral_od) {
        this.peripheral_od = peripheral_od;
    }

    public void setPeripheral_os(String peripheral_os) {
        this.peripheral_os = peripheral_os;
    }

    public String getRim_od() {
        return rim_od;
    }

    public String getRim_os() {
        return rim_os;
    }

    public void setRim_od(String rim_od) {
        this.rim_od = rim_od;
    }

    public void setRim_os(String rim_os) {
        this.rim_os = rim_os;
    }

    public String getDisk_od() {
        return disk_od;
    }

    public String getDisk_os() {
        return disk_os;
    }

    public void setDisk_od(String disk_od) {
        this.disk_od = disk_od;
    }

    public void setDisk_os(String disk_os) {
        this.disk_os = disk_os;
    }

    /**
     * Returns the stored list itself, or null if none was set, so callers that iterate should
     * check for null first.
     */
    public List<OrthOdParasBean> getOrth_od_paras() {
        return orth_od_paras;
    }

    public List<OrthOsParasBean> getOrth_os_paras() {
        return orth_os_paras;
    }

    /**
     * Stores the argument as is. Later edits the caller makes to that list show through
     * getOrth_od_paras, and passing null removes the list entirely.
     */
    public void setOrth_od_paras(List<OrthOdParasBean> orth_od_paras) {
        this.orth_od_paras = orth_od_paras;
    }

    /**
     * Same reference semantics as the od setter, but the element type is OrthOsParasBean, so od
     * rows cannot be placed here without conversion.
     */
    public void setOrth_os_paras(List<OrthOsParasBean> orth_os_paras) {
        this.orth_os_paras = orth_os_paras;
    }

    public String getIop_od() {
        return iop_od;
    }

    public String getIop_os() {
        return iop_os;
    }

    public void setIop_od(String iop_od) {
        this.iop_od = iop_od;
    }

    public void setIop_os(String iop_os) {
        this.iop_os = iop_os;
    }

    public String getMacular_od() {
        return macular_od;
    }

    public String getMacular_os() {
        return macular_os;
    }

    public void setMacular_od(String macular_od) {
        this.macular_od = macular_od;
    }

    public void setMacular_os(String macular_os) {
        this.macular_os = macular_os;
    }

    /**
     * Each accessor name is the field name with its first letter capitalised after get or set; for
     * example corneal_od_cliffy gives getCorneal_od_cliffy. Renaming a field means renaming both
     * accessors with it, or callers using the old names stop compiling.
     */
    public String getCorneal_od_cliffy() {
        return corneal_od_cliffy;
    }

    public String getCorneal_od_flat() {
        return corneal_od_flat;
    }

    public String getCorneal_os_cliffy() {
        return corneal_os_cliffy;
    }

    public String getCorneal_os_flat() {
        return corneal_os_flat;
    }

    public void setCorneal_od_cliffy(String corneal_od_cliffy) {
        this.corneal_od_cliffy = corneal_od_cliffy;
    }

    public void setCorneal_od_flat(String corneal_od_flat) {
        this.corneal_od_flat = corneal_od_flat;
    }

    public void setCorneal_os_cliffy(String corneal_os_cliffy) {
        this.corneal_os_cliffy = corneal_os_cliffy;
    }

    public void setCorneal_os_flat(String corneal_os_flat) {
        this.corneal_os_flat = corneal_os_flat;
    }

    public String getCorneal_od_axis() {
        return corneal_od_axis;
    }

    public String getCorneal_os_axis() {
        return corneal_os_axis;
    }

    public void setCorneal_od_axis(String corneal_od_axis) {
        this.corneal_od_axis = corneal_od_axis;
    }

    public void setCorneal_os_axis(String corneal_os_axis) {
        this.corneal_os_axis = corneal_os_axis;
    }

    /**
     * The six data_od_* and data_os_* values are independent strings per side. None is built from
     * another, so a vision value is never derived from sphere or cylinder here.
     */
    public String getData_od_axis() {
        return data_od_axis;
    }

    public String getData_od_cylinder() {
        return data_od_cylinder;
    }

    public String getData_od_memo() {
        return data_od_memo;
    }

    public String getData_od_prism() {
        return data_od_prism;
    }

    public String getData_od_sphere() {
        return data_od_sphere;
    }

    public String getData_od_vision() {
        return data_od_vision;
    }

    public String getData_os_axis() {
        return data_os_axis;
    }

    public String getData_os_cylinder() {
        return data_os_cylinder;
    }

    public String getData_os_memo() {
        return data_os_memo;
    }

    public String getData_os_prism() {
        return data_os_prism;
    }

    public String getData_os_sphere() {
        return data_os_sphere;
    }

    public String getData_os_vision() {
        return data_os_vision;
    }

    public void setData_od_axis(String data_od_axis) {
        this.data_od_axis = data_od_axis;
    }

    public void setData_od_cylinder(String data_od_cylinder) {
        this.data_od_cylinder = data_od_cylinder;
    }

    public void setData_od_memo(String data_od_memo) {
        this.data_od_memo = data_od_memo;
    }

    public void setData_od_prism(String data_od_prism) {
        this.data_od_prism = data_od_prism;
    }

    public void setData_od_sphere(String data_od_sphere) {
        this.data_od_sphere = data_od_sphere;
    }

    public void setData_od_vision(String data_od_vision) {
        this.data_od_vision = data_od_vision;
    }

    public void setData_os_axis(String data_os_axis) {
        this.data_os_axis = data_os_axis;
    }

    public void setData_os_cylinder(String data_os_cylinder) {
        this.data_os_cylinder = data_os_cylinder;
    }

    public void setData_os_memo(String data_os_memo) {
        this.data_os_memo = data_os_memo;
    }

    public void setData_os_prism(String data_os_prism) {
        this.data_os_prism = data_os_prism;
    }

    public void setData_os_sphere(String data_os_sphere) {
        this.data_os_sphere = data_os_sphere;
    }

    public void setData_os_vision(String data_os_vision) {
        this.data_os_vision = data_os_vision;
    }

    /**
     * slit_lamp_rem is a single field, not an _od/_os pair, so one text covers both sides.
     */
    public String getSlit_lamp_rem() {
        return slit_lamp_rem;
    }

    public void setSlit_lamp_rem(String slit_lamp_rem) {
        this.slit_lamp_rem = slit_lamp_rem;
    }

    /**
     * follow_up_time is returned exactly as set. It is not parsed into a date here, so its format
     * is whatever the caller stored.
     */
    public String getFollow_up_time() {
        return follow_up_time;
    }

    /**
     * handle is returned untouched; this class gives it no meaning and places no constraint on its
     * content.
     */
    public String getHandle() {
        return handle;
    }

    public String getNext_follow_up_time_unit() {
        return next_follow_up_time_unit;
    }

    public String getOperator_id() {
        return operator_id;
    }

    /**
     * The brand ids are per side and sit beside, not inside, the orth_*_paras lists. A brand id
     * and its parameter list can be set independently, so one may be null while the other is
     * filled.
     */
    public String getOrth_od_brand_id() {
        return orth_od_brand_id;
    }

    public String getOrth_os_brand_id() {
        return orth_os_brand_id;
    }

    public String getPati_id() {
        return pati_id;
    }

    public String getRecheck_times() {
        return recheck_times;
    }

    public String getRemark() {
        return remark;
    }

    public String getThree_nine_cornea_od() {
        return three_nine_cornea_od;
    }

    public String getThree_nine_cornea_os() {
        return three_nine_cornea_os;
    }

    public String getTrea_id() {
        return trea_id;
    }

    public String getVisi_id() {
        return visi_id;
    }

    /**
     * Setters for the follow-up and identifier fields follow the same rule as the rest: direct
     * assignment, no trimming, no null check.
     */
    public void setFollow_up_time(String follow_up_time) {
        this.follow_up_time = follow_up_time;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setNext_follow_up_time_unit(String next_follow_up_time_unit) {
        this.next_follow_up_time_unit = next_follow_up_time_unit;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public void setOrth_od_brand_id(String orth_od_brand_id) {
        this.orth_od_brand_id = orth_od_brand_id;
    }

    public void setOrth_os_brand_id(String orth_os_brand_id) {
        this.orth_os_brand_id = orth_os_brand_id;
    }

    public void setPati_id(String pati_id) {
        this.pati_id = pati_id;
    }

    public void setRecheck_times(String recheck_times) {
        this.recheck_times = recheck_times;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setThree_nine_cornea_od(String three_nine_cornea_od) {
        this.three_nine_cornea_od = three_nine_cornea_od;
    }

    public void setThree_nine_cornea_os(String three_nine_cornea_os) {
        this.three_nine_cornea_os = three_nine_cornea_os;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    public void setVisi_id(String visi_id) {
        this.visi_id = visi_id;
    }

    /**
     * Row type for the od parameter list: a property id and name, its value as text, and an int
     * type. It is static, so it can be created with new OKReq.OrthOdParasBean() without an OKReq
     * instance, and it starts with null Strings and a 0 type.
     */
    public static class OrthOdParasBean {

        /**
         * para_prop_id and para_prop_name are stored separately, so nothing keeps a name
         * consistent with its id.
         */
        private String para_prop_id;
        private String para_prop_name;
        private String para_value;
        /**
         * This field uses the prop_prop prefix rather than para_prop, and its accessors keep that
         * spelling (getProp_prop_type), so callers must use that exact name.
         */
        private int prop_prop_type;

        public String getPara_prop_id() {
            return para_prop_id;
        }

        public String getPara_prop_name() {
            return para_prop_name;
        }

        public String getPara_value() {
            return para_value;
        }

        /**
         * Returns 0 when never set, since the field is a primitive.
         */
        public int getProp_prop_type() {
            return prop_prop_type;
        }

        public void setPara_prop_id(String para_prop_id) {
            this.para_prop_id = para_prop_id;
        }

        public void setPara_prop_name(String para_prop_name) {
            this.para_prop_name = para_prop_name;
        }

        /**
         * para_value is text whatever its property, so a value such as "8.6" is kept verbatim
         * without parsing.
         */
        public void setPara_value(String para_value) {
            this.para_value = para_value;
        }

        public void setProp_prop_type(int prop_prop_type) {
            this.prop_prop_type = prop_prop_type;
        }
    }

    /**
     * Row type for the os list. It repeats every field of OrthOdParasBean and adds para_choi_code
     * and para_choi_id, but the two classes share no supertype, so code that processes rows from
     * both lists must handle each type separately or convert between them.
     */
    public static class OrthOsParasBean {

        /**
         * The choice code and choice id are stored independently. Setting one does not look up or
         * fill the other, so a row may carry one, both or neither.
         */
        private String para_choi_code;
        private String para_choi_id;
        private String para_prop_id;
        private String para_prop_name;
        private String para_value;
        /**
         * Same primitive default as in the od row: 0 when unset.
         */
        private int prop_prop_type;

        public String getPara_choi_code() {
            return para_choi_code;
        }

        public String getPara_choi_id() {
            return para_choi_id;
        }

        public String getPara_prop_id() {
            return para_prop_id;
        }

        public String getPara_prop_name() {
            return para_prop_name;
        }

        public String getPara_value() {
            return para_value;
        }

        public int getProp_prop_type() {
            return prop_prop_type;
        }

        /**
         * Direct assignment with no check against para_choi_id, so the two choice fields can
         * disagree.
         */
        public void setPara_choi_code(String para_choi_code) {
            this.para_choi_code = para_choi_code;
        }

        public void setPara_choi_id(String para_choi_id) {
            this.para_choi_id = para_choi_id;
        }

        public void setPara_prop_id(String para_prop_id) {
            this.para_prop_id = para_prop_id;
        }

        public void setPara_prop_name(String para_prop_name) {
            this.para_prop_name = para_prop_name;
        }

        public void setPara_value(String para_value) {
            this.para_value = para_value;
        }

        /**
         * Accepts any int; nothing ties the type to the choice fields or to para_value.
         */
        public void setProp_prop_type(int prop_prop_type) {
            this.prop_prop_type = prop_prop_type;
        }
    }
}
