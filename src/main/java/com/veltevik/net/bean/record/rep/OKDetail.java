/*
 * Holds one detail record as plain nested Java objects: an OKDetail wraps a single DataBean, and
 * that DataBean wraps two lists of parameter entries. Nothing is computed, checked or converted
 * here; every getter hands back the stored reference and every setter overwrites it, so values
 * arrive exactly as a caller or a mapping layer put them in. Most measurements are kept as paired
 * String fields that differ only in an od or os part of the name, and each member of a pair is
 * read and written on its own. Instances start empty, so any code reading this graph has to handle
 * null at each level: the wrapper, the DataBean, each String and each list.
 */
package com.veltevik.net.bean.record.rep;

import com.veltevik.net.bean.Base;

import java.util.List;

/**
 * Adds one property, data, to whatever Base declares; no constructor is written, so the implicit
 * no-argument constructor builds an instance with data set to null.
 */
public class OKDetail extends Base {

    /**
     * Sole payload of the wrapper; stays null until setData is called, so callers must test
     * getData() before reaching into any DataBean field.
     */
    private DataBean data;

    /**
     * Returns the same DataBean object that was stored, not a copy, so changes made through the
     * returned bean show up in this wrapper too.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload in one assignment with no null check; passing null drops the
     * previous DataBean entirely.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an OKDetail instance and can be shared
     * between wrappers. All its state is in the fields below, and its accessors never derive one
     * field from another.
     */
    public static class DataBean {

        /**
         * Identifier-style values are held as String, not as numbers, so ids are compared by text,
         * and a value with leading zeros is kept unchanged.
         */
        private String pati_id;
        private String handle;
        /**
         * The two cd fields are declared apart, cd_od here and cd_os after eye_axis_os;
         * declaration order has no effect, because each field has its own getter and setter.
         */
        private String cd_od;
        /**
         * Vision and axis values are Strings, so no number parsing happens here; a caller that
         * needs arithmetic must parse them and deal with null, empty or non-numeric text itself.
         */
        private String data_od_vision;
        private String data_os_vision;
        private String av_od;
        private String av_os;
        private String eye_axis_od;
        private String eye_axis_os;
        private String cd_os;
        /**
         * Each eye side gets the same five-field group (sphere, cylinder, axis, prism, memo). In
         * the os group below, prism is declared before axis, unlike the od group; that changes
         * nothing, because fields are reached by name.
         */
        private String data_od_sphere;
        private String data_od_cylinder;
        private String data_od_axis;
        private String data_od_prism;
        private String data_od_memo;
        private String data_os_sphere;
        private String data_os_cylinder;
        private String data_os_prism;
        private String data_os_axis;
        private String data_os_memo;
        /**
         * Free-text fields such as remark have no length limit or trimming in this class; whatever
         * string is stored is returned unchanged, including an empty string.
         */
        private String remark;
        /**
         * Kept as a String while the related emr_followup_type next to it is an int, so the two
         * are set and read through different types and nothing here keeps them consistent.
         */
        private String emr_followup_notfixed;
        /**
         * The first primitive field in DataBean; an instance that never had it set reports 0, so
         * code reading it cannot tell an explicit 0 from a missing value. For example, a fresh
         * DataBean returns 0 from getEmr_followup_type().
         */
        private int emr_followup_type;
        /**
         * Each arc, contact, activity and lens-position item below uses four fields: a plain pair
         * (_od, _os) and a value pair (_value_od, _value_os). For example, base_arc_od,
         * base_arc_os, base_arc_value_od and base_arc_value_os. All four are independent, so
         * setting one never fills or clears the others.
         */
        private String base_arc_od;
        private String base_arc_os;
        private String base_arc_value_od;
        private String base_arc_value_os;
        private String fixed_arc_od;
        private String fixed_arc_os;
        private String fixed_arc_value_od;
        private String fixed_arc_value_os;
        private String reverse_arc_od;
        private String reverse_arc_os;
        private String reverse_arc_value_od;
        private String reverse_arc_value_os;
        /**
         * The peripheral_arcs group uses a plural stem, unlike peripheral_od and peripheral_os
         * further down; these are separate fields with separate accessors, and a rename must keep
         * the exact name of each.
         */
        private String peripheral_arcs_od;
        private String peripheral_arcs_os;
        private String peripheral_arcs_value_od;
        private String peripheral_arcs_value_os;
        private String center_contact_od;
        private String center_contact_os;
        private String center_contact_value_od;
        private String center_contact_value_os;
        private String activity_od;
        private String activity_os;
        private String activity_value_od;
        private String activity_value_os;
        /**
         * Two look-alike groups follow, blinked_lens_position and blinking_lens_position, each
         * with its own four fields; code that fills one does not fill the other, so callers must
         * pick the exact name.
         */
        private String blinked_lens_position_od;
        private String blinked_lens_position_os;
        private String blinked_lens_position_value_od;
        private String blinked_lens_position_value_os;
        private String blinking_lens_position_od;
        private String blinking_lens_position_os;
        private String blinking_lens_position_value_od;
        private String blinking_lens_position_value_os;
        /**
         * The brand ids are single Strings per side. Nothing in this class links them to the
         * entries in orth_od_paras or orth_os_paras, so keeping a brand and its parameter list
         * matched is up to the caller.
         */
        private String orth_od_brand_id;
        private String orth_os_brand_id;
        /**
         * Unlike most neighbours, slit_lamp_rem has no od or os variant; it is one value for the
         * whole record.
         */
        private String slit_lamp_rem;
        private String pupil_diameter_od;
        private String pupil_diameter_os;
        private String conjunctival_anomaly_od;
        private String conjunctival_anomaly_os;
        private String bulbar_conjunctival_edema_od;
        private String bulbar_conjunctival_edema_os;
        private String bulbar_conjunctiva_hyperremia_od;
        private String bulbar_conjunctiva_hyperremia_os;
        private String dyed_cornea_od;
        private String dyed_cornea_os;
        private String corneal_endothelium_od;
        private String corneal_endothelium_os;
        private String corneal_neovascularization_od;
        private String corneal_neovascularization_os;
        private String corneal_hyperemia_od;
        private String corneal_hyperemia_os;
        /**
         * Like the other measurement pairs, the iop values are text; an empty string and null are
         * distinct states that this class keeps apart, not normalised to one another.
         */
        private String iop_od;
        private String iop_os;
        private String three_nine_cornea_od;
        private String three_nine_cornea_os;
        private String corneal_stroma_od;
        private String corneal_stroma_os;
        private String epithelial_edema_od;
        private String epithelial_edema_os;
        private String micro_capsule_od;
        private String micro_capsule_os;
        private String disk_od;
        private String disk_os;
        private String rim_od;
        private String rim_os;
        private String peripheral_od;
        private String peripheral_os;
        private String macular_od;
        private String macular_os;
        /**
         * Counts and times such as recheck_times and follow_up_time are Strings too, so any
         * ordering, date parsing or arithmetic has to happen outside this class.
         */
        private String recheck_times;
        private String follow_up_time;
        /**
         * operator_id and visi_id are further String ids with no checks; duplicates or empty
         * values are stored as given.
         */
        private String operator_id;
        private String visi_id;
        /**
         * Despite its yes/no style name, this is a String and not a boolean, so its accepted
         * values are whatever text the source provides, and a missing value reads as null, not
         * false.
         */
        private String is_need_new_prescription;
        /**
         * The bare_vision pair is declared here, but its getters sit next to the brand-id getters
         * further down; the order of members does not affect behaviour.
         */
        private String bare_vision_od;
        private String bare_vision_os;
        /**
         * Here the side marker sits in the middle of the name (corneal_od_cliffy), while the
         * topography and thickness fields below put it at the end; a search by suffix alone misses
         * these six fields.
         */
        private String corneal_od_cliffy;
        private String corneal_os_cliffy;
        private String corneal_od_axis;
        private String corneal_os_axis;
        private String corneal_od_flat;
        private String corneal_os_flat;
        /**
         * The topography group adds steep, flat and axis pairs alongside the corneal_od_* and
         * corneal_os_* fields above; the two sets are stored separately, and nothing copies or
         * compares one to the other.
         */
        private String corneal_topography_steep_od;
        private String corneal_topography_steep_os;
        private String corneal_topography_flat_od;
        private String corneal_topography_flat_os;
        private String corneal_topography_axis_od;
        private String corneal_topography_axis_os;
        private String corneal_thickness_od;
        private String corneal_thickness_os;
        /**
         * trea_id is the last single-valued field; like pati_id and visi_id it is an unchecked
         * String.
         */
        private String trea_id;
        /**
         * The parameter lists use two different element types, so a List<OrthOdParasBean> cannot
         * be assigned to orth_os_paras, or the reverse, without a compile error. Both lists start
         * as null, not empty, so iterating one on a fresh DataBean throws NullPointerException.
         */
        private List<OrthOdParasBean> orth_od_paras;
        private List<OrthOsParasBean> orth_os_paras;


        /**
         * Every getter in this block returns its field directly; calling any of them on a fresh
         * DataBean gives null, except getEmr_followup_type, which gives 0.
         */
        public String getPati_id() {
            return pati_id;
        }

        public String getHandle() {
            return handle;
        }

        /**
         * getCd_od and getCd_os are not next to each other in this block, because they follow the
         * declaration order of their fields; look them up by name.
         */
        public String getCd_od() {
            return cd_od;
        }

        public String getData_od_vision() {
            return data_od_vision;
        }

        public String getData_os_vision() {
            return data_os_vision;
        }

        public String getAv_od() {
            return av_od;
        }

        public String getAv_os() {
            return av_os;
        }

        public String getEye_axis_od() {
            return eye_axis_od;
        }

        public String getEye_axis_os() {
            return eye_axis_os;
        }

        public String getCd_os() {
            return cd_os;
        }

        /**
         * The od prescription getters return the five od fields one by one; reading a full group
         * takes five calls, and any mix of null and filled values may come back.
         */
        public String getData_od_sphere() {
            return data_od_sphere;
        }

        public String getData_od_cylinder() {
            return data_od_cylinder;
        }

        public String getData_od_axis() {
            return data_od_axis;
        }

        public String getData_od_prism() {
            return data_od_prism;
        }

        public String getData_od_memo() {
            return data_od_memo;
        }

        /**
         * The os group getters run sphere, cylinder, prism, axis, memo, matching their field
         * order; callers should not rely on position when pairing them with the od getters.
         */
        public String getData_os_sphere() {
            return data_os_sphere;
        }

        public String getData_os_cylinder() {
            return data_os_cylinder;
        }

        public String getData_os_prism() {
            return data_os_prism;
        }

        public String getData_os_axis() {
            return data_os_axis;
        }

        public String getData_os_memo() {
            return data_os_memo;
        }

        /**
         * getRemark returns the stored text unchanged, so any trimming or escaping for display
         * belongs to the caller.
         */
        public String getRemark() {
            return remark;
        }

        public String getEmr_followup_notfixed() {
            return emr_followup_notfixed;
        }

        /**
         * Returns a primitive int, so there is no null here; an unset value comes back as 0.
         */
        public int getEmr_followup_type() {
            return emr_followup_type;
        }

        /**
         * These four getters cover one four-field item; the same pattern repeats for fixed arc,
         * reverse arc, peripheral arcs, center contact, activity and both lens positions.
         */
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

        /**
         * The center_contact getters follow the same plain pair, then value pair, layout as the
         * arc getters above.
         */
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

        /**
         * The blinked getters here and the blinking getters that follow read different fields;
         * mixing them up would return another group's values without any error.
         */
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

        /**
         * The brand getters return raw ids only; turning an id into a brand record is not done
         * here.
         */
        public String getOrth_od_brand_id() {
            return orth_od_brand_id;
        }

        public String getOrth_os_brand_id() {
            return orth_os_brand_id;
        }

        /**
         * Placed after the brand getters even though the fields are declared near the end; both
         * return the stored String unchanged.
         */
        public String getBare_vision_od() {
            return bare_vision_od;
        }

        public String getBare_vision_os() {
            return bare_vision_os;
        }

        /**
         * Returns the single slit_lamp_rem value, which has no side pair.
         */
        public String getSlit_lamp_rem() {
            return slit_lamp_rem;
        }

        public String getPupil_diameter_od() {
            return pupil_diameter_od;
        }

        public String getPupil_diameter_os() {
            return pupil_diameter_os;
        }

        /**
         * From here to the macular getters, each observation is a pair of plain getters with no
         * shared logic; they can be moved or grouped without changing results.
         */
        public String getConjunctival_anomaly_od() {
            return conjunctival_anomaly_od;
        }

        public String getConjunctival_anomaly_os() {
            return conjunctival_anomaly_os;
        }

        public String getBulbar_conjunctival_edema_od() {
            return bulbar_conjunctival_edema_od;
        }

        public String getBulbar_conjunctival_edema_os() {
            return bulbar_conjunctival_edema_os;
        }

        public String getBulbar_conjunctiva_hyperremia_od() {
            return bulbar_conjunctiva_hyperremia_od;
        }

        public String getBulbar_conjunctiva_hyperremia_os() {
            return bulbar_conjunctiva_hyperremia_os;
        }

        public String getDyed_cornea_od() {
            return dyed_cornea_od;
        }

        public String getDyed_cornea_os() {
            return dyed_cornea_os;
        }

        public String getCorneal_endothelium_od() {
            return corneal_endothelium_od;
        }

        public String getCorneal_endothelium_os() {
            return corneal_endothelium_os;
        }

        public String getCorneal_neovascularization_od() {
            return corneal_neovascularization_od;
        }

        public String getCorneal_neovascularization_os() {
            return corneal_neovascularization_os;
        }

        public String getCorneal_hyperemia_od() {
            return corneal_hyperemia_od;
        }

        public String getCorneal_hyperemia_os() {
            return corneal_hyperemia_os;
        }

        /**
         * getIop_od and getIop_os return text, so comparing two readings as numbers needs parsing
         * first; as strings, for example, "9" sorts after "12".
         */
        public String getIop_od() {
            return iop_od;
        }

        public String getIop_os() {
            return iop_os;
        }

        public String getThree_nine_cornea_od() {
            return three_nine_cornea_od;
        }

        public String getThree_nine_cornea_os() {
            return three_nine_cornea_os;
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

        public String getMicro_capsule_od() {
            return micro_capsule_od;
        }

        public String getMicro_capsule_os() {
            return micro_capsule_os;
        }

        public String getDisk_od() {
            return disk_od;
        }

        public String getDisk_os() {
            return disk_os;
        }

        public String getRim_od() {
            return rim_od;
        }

        public String getRim_os() {
            return rim_os;
        }

        public String getPeripheral_od() {
            return peripheral_od;
        }

        public String getPeripheral_os() {
            return peripheral_os;
        }

        public String getMacular_od() {
            return macular_od;
        }

        public String getMacular_os() {
            return macular_os;
        }

        /**
         * Returns the count as text; with getFollow_up_time next to it, no relation between the
         * two values is kept here.
         */
        public String getRecheck_times() {
            return recheck_times;
        }

        public String getFollow_up_time() {
            return follow_up_time;
        }

        public String getOperator_id() {
            return operator_id;
        }

        public String getVisi_id() {
            return visi_id;
        }

        /**
         * Callers that need a yes/no answer must decide which String values count as true; this
         * getter makes no such decision.
         */
        public String getIs_need_new_prescription() {
            return is_need_new_prescription;
        }

        /**
         * The cliffy, axis and flat getters return the mid-marker fields; their names differ from
         * the topography getters that follow, so check each name against its field.
         */
        public String getCorneal_od_cliffy() {
            return corneal_od_cliffy;
        }

        public String getCorneal_os_cliffy() {
            return corneal_os_cliffy;
        }

        public String getCorneal_od_axis() {
            return corneal_od_axis;
        }

        public String getCorneal_os_axis() {
            return corneal_os_axis;
        }

        public String getCorneal_od_flat() {
            return corneal_od_flat;
        }

        public String getCorneal_os_flat() {
            return corneal_os_flat;
        }

        public String getCorneal_topography_steep_od() {
            return corneal_topography_steep_od;
        }

        public String getCorneal_topography_steep_os() {
            return corneal_topography_steep_os;
        }

        public String getCorneal_topography_flat_od() {
            return corneal_topography_flat_od;
        }

        public String getCorneal_topography_flat_os() {
            return corneal_topography_flat_os;
        }

        public String getCorneal_topography_axis_od() {
            return corneal_topography_axis_od;
        }

        public String getCorneal_topography_axis_os() {
            return corneal_topography_axis_os;
        }

        /**
         * Returns thickness as text, in whatever units and format it was stored.
         */
        public String getCorneal_thickness_od() {
            return corneal_thickness_od;
        }

        public String getCorneal_thickness_os() {
            return corneal_thickness_os;
        }

        public String getTrea_id() {
            return trea_id;
        }

        /**
         * Returns the live list held by this DataBean, not a copy; adding to or removing from it
         * changes this bean, and the result is null until setOrth_od_paras runs.
         */
        public List<OrthOdParasBean> getOrth_od_paras() {
            return orth_od_paras;
        }

        /**
         * Same rule as the od list: the returned list is the stored one and may be null.
         */
        public List<OrthOsParasBean> getOrth_os_paras() {
            return orth_os_paras;
        }

        /**
         * Every setter in this block is one assignment with no validation, conversion or copy; the
         * last call wins, and passing null clears the field.
         */
        public void setPati_id(String pati_id) {
            this.pati_id = pati_id;
        }

        public void setHandle(String handle) {
            this.handle = handle;
        }

        /**
         * setCd_od and setCd_os keep the split order of their fields; each changes only its own
         * side.
         */
        public void setCd_od(String cd_od) {
            this.cd_od = cd_od;
        }

        public void setData_od_vision(String data_od_vision) {
            this.data_od_vision = data_od_vision;
        }

        public void setData_os_vision(String data_os_vision) {
            this.data_os_vision = data_os_vision;
        }

        public void setAv_od(String av_od) {
            this.av_od = av_od;
        }

        public void setAv_os(String av_os) {
            this.av_os = av_os;
        }

        public void setEye_axis_od(String eye_axis_od) {
            this.eye_axis_od = eye_axis_od;
        }

        public void setEye_axis_os(String eye_axis_os) {
            this.eye_axis_os = eye_axis_os;
        }

        public void setCd_os(String cd_os) {
            this.cd_os = cd_os;
        }

        /**
         * Setting one field of the od prescription group leaves the other four untouched, so a
         * partial update can leave values from different sources side by side.
         */
        public void setData_od_sphere(String data_od_sphere) {
            this.data_od_sphere = data_od_sphere;
        }

        public void setData_od_cylinder(String data_od_cylinder) {
            this.data_od_cylinder = data_od_cylinder;
        }

        public void setData_od_axis(String data_od_axis) {
            this.data_od_axis = data_od_axis;
        }

        public void setData_od_prism(String data_od_prism) {
            this.data_od_prism = data_od_prism;
        }

        public void setData_od_memo(String data_od_memo) {
            this.data_od_memo = data_od_memo;
        }

        /**
         * The os group setters mirror the od ones but follow the os field order, prism before
         * axis.
         */
        public void setData_os_sphere(String data_os_sphere) {
            this.data_os_sphere = data_os_sphere;
        }

        public void setData_os_cylinder(String data_os_cylinder) {
            this.data_os_cylinder = data_os_cylinder;
        }

        public void setData_os_prism(String data_os_prism) {
            this.data_os_prism = data_os_prism;
        }

        public void setData_os_axis(String data_os_axis) {
            this.data_os_axis = data_os_axis;
        }

        public void setData_os_memo(String data_os_memo) {
            this.data_os_memo = data_os_memo;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Stores the String variant; it does not touch emr_followup_type, which has its own int
         * setter below.
         */
        public void setEmr_followup_notfixed(String emr_followup_notfixed) {
            this.emr_followup_notfixed = emr_followup_notfixed;
        }

        /**
         * Takes a primitive int, so no null can be passed; assigning 0 cannot be told apart later
         * from never calling this setter.
         */
        public void setEmr_followup_type(int emr_followup_type) {
            this.emr_followup_type = emr_followup_type;
        }

        /**
         * Each four-field item needs up to four setter calls to fill completely; calling only the
         * value setters leaves the plain pair null, and the reverse.
         */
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

        /**
         * The blinked setters write only blinked fields; the blinking setters below are separate
         * and must be called on their own.
         */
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

        /**
         * Changing a brand id does not clear or replace the matching parameter list; update both
         * when the brand changes.
         */
        public void setOrth_od_brand_id(String orth_od_brand_id) {
            this.orth_od_brand_id = orth_od_brand_id;
        }

        public void setOrth_os_brand_id(String orth_os_brand_id) {
            this.orth_os_brand_id = orth_os_brand_id;
        }

        /**
         * Stores the single slit-lamp value with no side split.
         */
        public void setSlit_lamp_rem(String slit_lamp_rem) {
            this.slit_lamp_rem = slit_lamp_rem;
        }

        public void setPupil_diameter_od(String pupil_diameter_od) {
            this.pupil_diameter_od = pupil_diameter_od;
        }

        public void setPupil_diameter_os(String pupil_diameter_os) {
            this.pupil_diameter_os = pupil_diameter_os;
        }

        /**
         * From here through setMacular_os, each setter assigns only its own field, so od and os
         * values may be filled, changed or cleared separately.
         */
        public void setConjunctival_anomaly_od(String conjunctival_anomaly_od) {
            this.conjunctival_anomaly_od = conjunctival_anomaly_od;
        }

        public void setConjunctival_anomaly_os(String conjunctival_anomaly_os) {
            this.conjunctival_anomaly_os = conjunctival_anomaly_os;
        }

        public void setBulbar_conjunctival_edema_od(String bulbar_conjunctival_edema_od) {
            this.bulbar_conjunctival_edema_od = bulbar_conjunctival_edema_od;
        }

        public void setBulbar_conjunctival_edema_os(String bulbar_conjunctival_edema_os) {
            this.bulbar_conjunctival_edema_os = bulbar_conjunctival_edema_os;
        }

        public void setBulbar_conjunctiva_hyperremia_od(String bulbar_conjunctiva_hyperremia_od) {
            this.bulbar_conjunctiva_hyperremia_od = bulbar_conjunctiva_hyperremia_od;
        }

        public void setBulbar_conjunctiva_hyperremia_os(String bulbar_conjunctiva_hyperremia_os) {
            this.bulbar_conjunctiva_hyperremia_os = bulbar_conjunctiva_hyperremia_os;
        }

        public void setDyed_cornea_od(String dyed_cornea_od) {
            this.dyed_cornea_od = dyed_cornea_od;
        }

        public void setDyed_cornea_os(String dyed_cornea_os) {
            this.dyed_cornea_os = dyed_cornea_os;
        }

        public void setCorneal_endothelium_od(String corneal_endothelium_od) {
            this.corneal_endothelium_od = corneal_endothelium_od;
        }

        public void setCorneal_endothelium_os(String corneal_endothelium_os) {
            this.corneal_endothelium_os = corneal_endothelium_os;
        }

        public void setCorneal_neovascularization_od(String corneal_neovascularization_od) {
            this.corneal_neovascularization_od = corneal_neovascularization_od;
        }

        public void setCorneal_neovascularization_os(String corneal_neovascularization_os) {
            this.corneal_neovascularization_os = corneal_neovascularization_os;
        }

        public void setCorneal_hyperemia_od(String corneal_hyperemia_od) {
            this.corneal_hyperemia_od = corneal_hyperemia_od;
        }

        public void setCorneal_hyperemia_os(String corneal_hyperemia_os) {
            this.corneal_hyperemia_os = corneal_hyperemia_os;
        }

        /**
         * Stores the text as given; a value such as "15" and one such as "15.0" are kept as
         * different strings.
         */
        public void setIop_od(String iop_od) {
            this.iop_od = iop_od;
        }

        public void setIop_os(String iop_os) {
            this.iop_os = iop_os;
        }

        public void setThree_nine_cornea_od(String three_nine_cornea_od) {
            this.three_nine_cornea_od = three_nine_cornea_od;
        }

        public void setThree_nine_cornea_os(String three_nine_cornea_os) {
            this.three_nine_cornea_os = three_nine_cornea_os;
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

        public void setMicro_capsule_od(String micro_capsule_od) {
            this.micro_capsule_od = micro_capsule_od;
        }

        public void setMicro_capsule_os(String micro_capsule_os) {
            this.micro_capsule_os = micro_capsule_os;
        }

        public void setDisk_od(String disk_od) {
            this.disk_od = disk_od;
        }

        public void setDisk_os(String disk_os) {
            this.disk_os = disk_os;
        }

        public void setRim_od(String rim_od) {
            this.rim_od = rim_od;
        }

        public void setRim_os(String rim_os) {
            this.rim_os = rim_os;
        }

        public void setPeripheral_od(String peripheral_od) {
            this.peripheral_od = peripheral_od;
        }

        public void setPeripheral_os(String peripheral_os) {
            this.peripheral_os = peripheral_os;
        }

        public void setMacular_od(String macular_od) {
            this.macular_od = macular_od;
        }

        public void setMacular_os(String macular_os) {
            this.macular_os = macular_os;
        }

        /**
         * Stores the count as text, so a value like "03" stays "03" and is not reduced to a
         * number.
         */
        public void setRecheck_times(String recheck_times) {
            this.recheck_times = recheck_times;
        }

        public void setFollow_up_time(String follow_up_time) {
            this.follow_up_time = follow_up_time;
        }

        public void setOperator_id(String operator_id) {
            this.operator_id = operator_id;
        }

        public void setVisi_id(String visi_id) {
            this.visi_id = visi_id;
        }

        /**
         * Accepts any String, including null or empty; no mapping to true or false happens on the
         * way in.
         */
        public void setIs_need_new_prescription(String is_need_new_prescription) {
            this.is_need_new_prescription = is_need_new_prescription;
        }

        /**
         * These setters sit apart from their getters and fields but write the bare_vision fields
         * directly.
         */
        public void setBare_vision_od(String bare_vision_od) {
            this.bare_vision_od = bare_vision_od;
        }

        public void setBare_vision_os(String bare_vision_os) {
            this.bare_vision_os = bare_vision_os;
        }

        /**
         * The mid-marker corneal setters write only corneal_od_* and corneal_os_* fields; the
         * topography setters below do not affect them.
         */
        public void setCorneal_od_cliffy(String corneal_od_cliffy) {
            this.corneal_od_cliffy = corneal_od_cliffy;
        }

        public void setCorneal_os_cliffy(String corneal_os_cliffy) {
            this.corneal_os_cliffy = corneal_os_cliffy;
        }

        public void setCorneal_od_axis(String corneal_od_axis) {
            this.corneal_od_axis = corneal_od_axis;
        }

        public void setCorneal_os_axis(String corneal_os_axis) {
            this.corneal_os_axis = corneal_os_axis;
        }

        public void setCorneal_od_flat(String corneal_od_flat) {
            this.corneal_od_flat = corneal_od_flat;
        }

        public void setCorneal_os_flat(String corneal_os_flat) {
            this.corneal_os_flat = corneal_os_flat;
        }

        /**
         * Topography steep, flat and axis setters each store one side of one reading, with no
         * cross-check against the corneal fields above.
         */
        public void setCorneal_topography_steep_od(String corneal_topography_steep_od) {
            this.corneal_topography_steep_od = corneal_topography_steep_od;
        }

        public void setCorneal_topography_steep_os(String corneal_topography_steep_os) {
            this.corneal_topography_steep_os = corneal_topography_steep_os;
        }

        public void setCorneal_topography_flat_od(String corneal_topography_flat_od) {
            this.corneal_topography_flat_od = corneal_topography_flat_od;
        }

        public void setCorneal_topography_flat_os(String corneal_topography_flat_os) {
            this.corneal_topography_flat_os = corneal_topography_flat_os;
        }

        public void setCorneal_topography_axis_od(String corneal_topography_axis_od) {
            this.corneal_topography_axis_od = corneal_topography_axis_od;
        }

        public void setCorneal_topography_axis_os(String corneal_topography_axis_os) {
            this.corneal_topography_axis_os = corneal_topography_axis_os;
        }

        /**
         * Stores thickness text as given, with no unit or range check.
         */
        public void setCorneal_thickness_od(String corneal_thickness_od) {
            this.corneal_thickness_od = corneal_thickness_od;
        }

        public void setCorneal_thickness_os(String corneal_thickness_os) {
            this.corneal_thickness_os = corneal_thickness_os;
        }

        /**
         * Stores the id String as given; empty and null are kept distinct.
         */
        public void setTrea_id(String trea_id) {
            this.trea_id = trea_id;
        }

        /**
         * Keeps the caller's list object itself, so later changes the caller makes to that list
         * show through getOrth_od_paras; pass a new list if the two must stay independent.
         */
        public void setOrth_od_paras(List<OrthOdParasBean> orth_od_paras) {
            this.orth_od_paras = orth_od_paras;
        }

        /**
         * Same reference rule as setOrth_od_paras; only a List<OrthOsParasBean> is accepted.
         */
        public void setOrth_os_paras(List<OrthOsParasBean> orth_os_paras) {
            this.orth_os_paras = orth_os_paras;
        }

        /**
         * One entry of orth_od_paras. It has the same eight fields as OrthOsParasBean but is a
         * separate class with no shared parent shown, so code handling both kinds must be written
         * twice or go through a shared helper outside this file.
         */
        public static class OrthOdParasBean {

            /**
             * Entry id as a String, with no uniqueness check across the list; duplicates are
             * stored as given.
             */
            private String para_id;
            /**
             * Primitive int, so an entry that never had it set reports 0, the same as an explicit
             * 0.
             */
            private int para_del;
            /**
             * Also a primitive int defaulting to 0; the meaning of each number is not defined in
             * this class.
             */
            private int para_type;
            /**
             * Kept as text whatever para_type says, so the value is never parsed or checked
             * against the type here.
             */
            private String para_value;
            /**
             * para_prop_id and para_prop_name are stored separately, and nothing keeps a name
             * matched to its id.
             */
            private String para_prop_id;
            private String para_prop_name;
            private String para_orth_opto_id;
            private String para_tena_id;

            /**
             * Getters return the stored values directly; the two int getters return 0 and the
             * String getters null on a fresh entry.
             */
            public String getPara_id() {
                return para_id;
            }

            public int getPara_del() {
                return para_del;
            }

            public int getPara_type() {
                return para_type;
            }

            public String getPara_value() {
                return para_value;
            }

            public String getPara_prop_id() {
                return para_prop_id;
            }

            public String getPara_prop_name() {
                return para_prop_name;
            }

            public String getPara_orth_opto_id() {
                return para_orth_opto_id;
            }

            public String getPara_tena_id() {
                return para_tena_id;
            }

            /**
             * Each setter overwrites one field only; updating para_prop_id leaves para_prop_name
             * as it was.
             */
            public void setPara_id(String para_id) {
                this.para_id = para_id;
            }

            /**
             * Takes int, so null cannot be passed; clearing this field means setting an agreed int
             * value, since 0 is also the starting value.
             */
            public void setPara_del(int para_del) {
                this.para_del = para_del;
            }

            public void setPara_type(int para_type) {
                this.para_type = para_type;
            }

            public void setPara_value(String para_value) {
                this.para_value = para_value;
            }

            public void setPara_prop_id(String para_prop_id) {
                this.para_prop_id = para_prop_id;
            }

            public void setPara_prop_name(String para_prop_name) {
                this.para_prop_name = para_prop_name;
            }

            public void setPara_orth_opto_id(String para_orth_opto_id) {
                this.para_orth_opto_id = para_orth_opto_id;
            }

            public void setPara_tena_id(String para_tena_id) {
                this.para_tena_id = para_tena_id;
            }
        }

        /**
         * One entry of orth_os_paras: the same eight fields as OrthOdParasBean plus para_choi_id
         * and para_choi_code, so data moved from an os entry to an od entry loses those two
         * values.
         */
        public static class OrthOsParasBean {

            private String para_id;
            private int para_del;
            private int para_type;
            private String para_value;
            private String para_prop_id;
            private String para_prop_name;
            private String para_orth_opto_id;
            private String para_tena_id;
            /**
             * The two extra fields exist only on this side; code that copies entries between the
             * two types must handle them on its own.
             */
            private String para_choi_id;
            private String para_choi_code;

            /**
             * Same direct getters as the od entry class; a fresh entry returns null or 0.
             */
            public String getPara_id() {
                return para_id;
            }

            public int getPara_del() {
                return para_del;
            }

            public int getPara_type() {
                return para_type;
            }

            public String getPara_value() {
                return para_value;
            }

            public String getPara_prop_id() {
                return para_prop_id;
            }

            public String getPara_prop_name() {
                return para_prop_name;
            }

            public String getPara_orth_opto_id() {
                return para_orth_opto_id;
            }

            public String getPara_tena_id() {
                return para_tena_id;
            }

            /**
             * These two getters have no counterpart in OrthOdParasBean, so shared code cannot call
             * them on an od entry.
             */
            public String getPara_choi_id() {
                return para_choi_id;
            }

            public String getPara_choi_code() {
                return para_choi_code;
            }

            /**
             * Same plain setters as the od entry class: one assignment each, no checks, and null
             * clears a String field.
             */
            public void setPara_id(String para_id) {
                this.para_id = para_id;
            }

            public void setPara_del(int para_del) {
                this.para_del = para_del;
            }

            public void setPara_type(int para_type) {
                this.para_type = para_type;
            }

            public void setPara_value(String para_value) {
                this.para_value = para_value;
            }

            public void setPara_prop_id(String para_prop_id) {
                this.para_prop_id = para_prop_id;
            }

            public void setPara_prop_name(String para_prop_name) {
                this.para_prop_name = para_prop_name;
            }

            public void setPara_orth_opto_id(String para_orth_opto_id) {
                this.para_orth_opto_id = para_orth_opto_id;
            }

            public void setPara_tena_id(String para_tena_id) {
                this.para_tena_id = para_tena_id;
            }

            /**
             * Id and code are set by separate calls, and nothing keeps them matched, so updating
             * one alone can leave a stale partner.
             */
            public void setPara_choi_id(String para_choi_id) {
                this.para_choi_id = para_choi_id;
            }

            public void setPara_choi_code(String para_choi_code) {
                this.para_choi_code = para_choi_code;
            }
        }
    }
}
