/*
 * Holds one patient visit's eye-measurement summary as a mutable record of text values, two lists
 * of identifiers or entries, and a list of loosely typed maps. Every field is private and reached
 * only through its own get/set pair, and no method reads or writes any field but its own. Calls
 * may therefore come in any order, and no value is ever derived from another. No constructor is
 * declared, so the implicit no-argument one leaves every field null until its setter runs. Setters
 * keep exactly what they are given, nulls and list references included, with no parsing, trimming
 * or range checks.
 */
package com.veltevik.net.bean;

import java.util.List;
import java.util.Map;

/**
 * @description：验光和检验汇总数据
 * @packagename：com.veltevik.net.bean
 **/

public class SpecialityCheckBean {
    /**
     * Identifier of this measurement record, kept as text. The class never generates or checks it,
     * so it stays null unless a caller sets it.
     */
    private String opto_id;
    /**
     * Nothing here ties this value to pati_id, so a mismatched pair is stored without complaint.
     */
    private String trea_id;//门诊就诊ID
    private String pati_id;//患者ID
    /**
     * The setter stores the caller's list object itself. Later additions or removals made through
     * either reference therefore show up here. Null and empty lists are both kept as given.
     */
    private List<String> exam_code_list;//检查单号列表
    /**
     * Independent of opto_od_pd, opto_os_pd, opto_far_pd and opto_near_pd: none of them is read or
     * updated when this one changes.
     */
    private String opto_pd_rem;//PD备注
    /**
     * The base right-eye values are text rather than numbers, so their written form survives a
     * round trip. A setter given "-1.25" makes the getter return "-1.25", not a parsed -1.25 or a
     * reformatted "-1.250".
     */
    private String opto_od_sphere;//右眼球镜
    private String opto_od_cylinder;//右眼柱镜
    private String opto_od_axis;//右眼轴位
    /**
     * opto_od_ph and opto_os_ph have no counterpart in the far, near, retinoscopy or subjective
     * groups. Copying a base record into one of those groups has nowhere to put them.
     */
    private String opto_od_ph;
    private String opto_od_memo;//右眼备注
    /**
     * The left-eye base fields mirror the right-eye ones one to one. Code that handles one eye can
     * be reused for the other by swapping the od and os accessors.
     */
    private String opto_os_sphere;//左眼球镜
    private String opto_os_cylinder;//左眼柱镜
    private String opto_os_axis;//左眼轴位
    private String opto_os_ph;
    private String opto_os_memo;//左眼备注
    /**
     * Per-eye PD values. The class never adds them, so setting 31 and 32 here does not produce 63
     * in opto_far_pd or opto_near_pd; callers must fill those separately if they need a total.
     */
    private String opto_od_pd;
    private String opto_os_pd;

    /**
     * Further prescription entries, held as a list of OtherPrescriptionBean objects. The reference
     * is stored and returned unchanged, with no copy and no check that entries are non-null.
     */
    private List<OtherPrescriptionBean> other_prescription_list;

    /**
     * Corneal readings carry three values per eye (flat, cliffy, axis). Unlike the refraction
     * groups below, they have no vision, prism or memo field.
     */
    private String corneal_od_flat;//角膜曲率 右眼平坦 corneal_od_flat
    private String corneal_od_cliffy;//角膜曲率  右眼陡 corneal_od_cliffy
    private String corneal_od_axis;//角膜曲率 右眼轴位 corneal_od_axis
    private String corneal_os_flat;//角膜曲率 左眼平坦 corneal_os_flat
    private String corneal_os_cliffy;//角膜曲率  左眼陡 corneal_os_cliffy
    private String corneal_os_axis;//角膜曲率 左眼轴位 corneal_os_axis


    /**
     * Retinoscopy has five values per eye: the sphere, cylinder and axis of the other groups, plus
     * vision and memo, but no prism.
     */
    private String retinoscopy_od_sphere;// 检影 右眼球镜
    private String retinoscopy_od_cylinder;// 检影 右眼柱镜
    private String retinoscopy_od_axis;// 检影 右眼轴位
    private String retinoscopy_od_vision;// 检影 右眼 远视力
    private String retinoscopy_od_memo;// 检影 右眼 备注
    private String retinoscopy_os_sphere;// 检影 左眼球镜
    private String retinoscopy_os_cylinder;// 检影 左眼柱镜
    private String retinoscopy_os_axis;// 检影 左眼轴位
    private String retinoscopy_os_vision;// 检影 左眼 远视力
    private String retinoscopy_os_memo;// 检影 左眼 备注


    /**
     * Subjective refraction holds six values per eye, adding prism to the retinoscopy set. The
     * same six-field layout recurs in the cycloplegic subjective, far and near groups.
     */
    private String subjective_od_sphere;// 主觉验光 右眼 依戴眼镜球镜
    private String subjective_od_cylinder;// 主觉验光 右眼 依戴眼镜柱镜
    private String subjective_od_axis;// 主觉验光 右眼 依戴眼镜轴位
    private String subjective_od_prism;// 主觉验光 右眼 依戴眼镜棱镜
    private String subjective_od_vision;// 主觉验光 右眼 远视力
    private String subjective_od_memo;// 主觉验光 右眼 备注
    private String subjective_os_sphere;// 主觉验光 左眼 依戴眼镜球镜
    private String subjective_os_cylinder;// 主觉验光 左眼 依戴眼镜柱镜
    private String subjective_os_axis;// 主觉验光 左眼 依戴眼镜轴位
    private String subjective_os_prism;// 主觉验光 左眼 依戴眼镜棱镜
    private String subjective_os_vision;// 主觉验光 左眼 远视力
    private String subjective_os_memo;// 主觉验光 左眼 备注

    /**
     * A single value shared by both eyes rather than an od/os pair. Its accessors are
     * getPresbyopicadd and setPresbyopicadd, so any code that maps by name must use this exact
     * spelling.
     */
    private String presbyopicadd;// 主觉验光 Presbyopic_add 老花度数


    /**
     * The data group uses rem where other groups use memo, and it has no vision or prism. Generic
     * code that copies fields between groups by suffix cannot rely on one naming scheme.
     */
    private String data_od_sphere;//数据 右眼球镜
    private String data_od_cylinder;//数据 右眼柱镜
    private String data_od_axis;//数据 右眼轴位
    private String data_od_rem;//数据 右眼备注
    private String data_os_sphere;//数据 左眼球镜
    private String data_os_cylinder;//数据 左眼柱镜
    private String data_os_axis;//数据 左眼轴位
    private String data_os_rem;//数据 左眼备注


    /**
     * Cycloplegic data repeats the data group's four fields per eye as separate storage. Setting
     * data_od_sphere leaves cycloplegic_data_od_sphere unchanged, and vice versa.
     */
    private String cycloplegic_data_od_sphere;//数据 右眼球镜 cycloplegic_data_od_sphere
    private String cycloplegic_data_od_cylinder;//数据 右眼柱镜 cycloplegic_data_od_cylinder
    private String cycloplegic_data_od_axis;//数据 右眼轴位 cycloplegic_data_od_axis
    private String cycloplegic_data_od_rem;//数据 右眼备注 cycloplegic_data_od_rem
    private String cycloplegic_data_os_sphere;//数据 左眼球镜 cycloplegic_data_os_sphere
    private String cycloplegic_data_os_cylinder;//数据 左眼柱镜 cycloplegic_data_os_cylinder
    private String cycloplegic_data_os_axis;//数据 左眼轴位 cycloplegic_data_os_axis
    private String cycloplegic_data_os_rem;//数据 左眼备注 cycloplegic_data_os_rem


    /**
     * Same five-per-eye shape as the plain retinoscopy group, kept in distinct fields so both
     * readings can be held side by side in one record.
     */
    private String cycloplegic_retinoscopy_od_sphere;// 睫状肌麻痹后检影 右眼球镜 cycloplegic_retinoscopy_od_sphere
    private String cycloplegic_retinoscopy_od_cylinder;// 睫状肌麻痹后检影 右眼柱镜 cycloplegic_retinoscopy_od_cylinder
    private String cycloplegic_retinoscopy_od_axis;// 睫状肌麻痹后检影 右眼轴位 cycloplegic_retinoscopy_od_axis
    private String cycloplegic_retinoscopy_od_vision;// 睫状肌麻痹后检影 右眼 远视力
    private String cycloplegic_retinoscopy_od_memo;// 睫状肌麻痹后检影 右眼 备注
    private String cycloplegic_retinoscopy_os_sphere;// 睫状肌麻痹后检影 左眼球镜 cycloplegic_retinoscopy_os_sphere
    private String cycloplegic_retinoscopy_os_cylinder;// 睫状肌麻痹后检影 左眼柱镜 cycloplegic_retinoscopy_os_cylinder
    private String cycloplegic_retinoscopy_os_axis;// 睫状肌麻痹后检影 左眼轴位 cycloplegic_retinoscopy_os_axis
    private String cycloplegic_retinoscopy_os_vision;// 睫状肌麻痹后检影 左眼 远视力
    private String cycloplegic_retinoscopy_os_memo;// 睫状肌麻痹后检影 左眼 备注

    /**
     * Mirrors the subjective group field for field, except that presbyopicadd has no cycloplegic
     * counterpart.
     */
    private String cycloplegic_subjective_od_sphere;// 睫状肌麻痹后主觉验光 右眼 依戴眼镜球镜
    private String cycloplegic_subjective_od_cylinder;// 睫状肌麻痹后主觉验光 右眼 依戴眼镜柱镜
    private String cycloplegic_subjective_od_axis;// 睫状肌麻痹后主觉验光 右眼 依戴眼镜轴位
    private String cycloplegic_subjective_od_prism;// 睫状肌麻痹后主觉验光 右眼 依戴眼镜棱镜
    private String cycloplegic_subjective_od_vision;// 睫状肌麻痹后主觉验光 右眼 远视力
    private String cycloplegic_subjective_od_memo;// 睫状肌麻痹后主觉验光 右眼 备注
    private String cycloplegic_subjective_os_sphere;// 睫状肌麻痹后主觉验光 左眼 依戴眼镜球镜
    private String cycloplegic_subjective_os_cylinder;// 睫状肌麻痹后主觉验光 左眼 依戴眼镜柱镜
    private String cycloplegic_subjective_os_axis;// 睫状肌麻痹后主觉验光 左眼 依戴眼镜轴位
    private String cycloplegic_subjective_os_prism;// 睫状肌麻痹后主觉验光 左眼 依戴眼镜棱镜
    private String cycloplegic_subjective_os_vision;// 睫状肌麻痹后主觉验光 左眼 远视力
    private String cycloplegic_subjective_os_memo;// 睫状肌麻痹后主觉验光 左眼 备注

    /**
     * Far prescription: six values per eye as in the subjective group, plus one shared PD below.
     */
    private String opto_far_od_sphere;// 远用处方 右眼 球镜
    private String opto_far_od_cylinder;// 远用处方 右眼 柱镜
    private String opto_far_od_axis;// 远用处方 右眼 轴位
    private String opto_far_od_prism;// 远用处方 右眼 棱镜
    private String opto_far_od_vision;// 远用处方 右眼 视力
    private String opto_far_od_memo;// 远用处方 右眼 备注
    private String opto_far_os_sphere;// 远用处方 左眼 球镜
    private String opto_far_os_cylinder;// 远用处方 左眼 柱镜
    private String opto_far_os_axis;// 远用处方 左眼 轴位
    private String opto_far_os_prism;// 远用处方 左眼 棱镜
    private String opto_far_os_vision;// 远用处方 左眼 视力
    private String opto_far_os_memo;// 远用处方 左眼 备注
    /**
     * A single PD for the far prescription, set independently of opto_od_pd and opto_os_pd.
     */
    private String opto_far_pd;// 远用处方 PD

    /**
     * Near prescription fields follow the same layout as the far ones, so parallel code can fill
     * or read both, differing only in far/near.
     */
    private String opto_near_od_sphere;// 近用处方 右眼 球镜
    private String opto_near_od_cylinder;// 近用处方 右眼 柱镜
    private String opto_near_od_axis;// 近用处方 右眼 轴位
    private String opto_near_od_prism;// 近用处方 右眼 棱镜
    private String opto_near_od_vision;// 近用处方 右眼 视力
    private String opto_near_od_memo;// 近用处方 右眼 备注
    private String opto_near_os_sphere;// 近用处方 左眼 球镜
    private String opto_near_os_cylinder;// 近用处方 左眼 柱镜
    private String opto_near_os_axis;// 近用处方 左眼 轴位
    private String opto_near_os_prism;// 近用处方 左眼 棱镜
    private String opto_near_os_vision;// 近用处方 左眼 视力
    private String opto_near_os_memo;// 近用处方 左眼 备注
    /**
     * Near PD, also independent of every other PD field.
     */
    private String opto_near_pd;// 近用处方 PD

    /**
     * The class does not keep this list in step with exam_code_list. Their sizes and order can
     * differ, and replacing one list leaves the other as it was. Map keys and value types are not
     * fixed by this code, so readers must cast each Object themselves.
     */
    private List<Map<String,Object>> exam_item_list;//exam_code_list对应的exam_item列表

    /**
     * Each getter returns its field as is, or null when it was never set. The names keep the
     * underscore, so JavaBeans introspection derives the property name opto_id from getOpto_id.
     * Renaming a field without its accessor pair therefore changes that property name.
     */
    public String getOpto_id() {
        return opto_id;
    }

    /**
     * Each setter overwrites the field with the argument, including null or an empty string. It
     * returns nothing, so setters cannot be chained.
     */
    public void setOpto_id(String opto_id) {
        this.opto_id = opto_id;
    }

    public String getTrea_id() {
        return trea_id;
    }

    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    public String getPati_id() {
        return pati_id;
    }

    public void setPati_id(String pati_id) {
        this.pati_id = pati_id;
    }

    /**
     * Returns the stored list object, not a copy. A caller that adds a code to it changes what
     * every other holder of this bean sees.
     */
    public List<String> getExam_code_list() {
        return exam_code_list;
    }

    /**
     * Passing null clears the list reference entirely, and a later getExam_code_list call will
     * return null rather than an empty list.
     */
    public void setExam_code_list(List<String> exam_code_list) {
        this.exam_code_list = exam_code_list;
    }

    public String getOpto_pd_rem() {
        return opto_pd_rem;
    }

    public void setOpto_pd_rem(String opto_pd_rem) {
        this.opto_pd_rem = opto_pd_rem;
    }

    /**
     * Returns the right-eye base sphere as text. A caller that needs arithmetic must parse it and
     * handle null or non-numeric values itself.
     */
    public String getOpto_od_sphere() {
        return opto_od_sphere;
    }

    public void setOpto_od_sphere(String opto_od_sphere) {
        this.opto_od_sphere = opto_od_sphere;
    }

    public String getOpto_od_cylinder() {
        return opto_od_cylinder;
    }

    public void setOpto_od_cylinder(String opto_od_cylinder) {
        this.opto_od_cylinder = opto_od_cylinder;
    }

    /**
     * No range check runs on axis values, so "200" is stored as readily as "90".
     */
    public String getOpto_od_axis() {
        return opto_od_axis;
    }

    public void setOpto_od_axis(String opto_od_axis) {
        this.opto_od_axis = opto_od_axis;
    }

    public String getOpto_od_ph() {
        return opto_od_ph;
    }

    public void setOpto_od_ph(String opto_od_ph) {
        this.opto_od_ph = opto_od_ph;
    }

    public String getOpto_od_memo() {
        return opto_od_memo;
    }

    public void setOpto_od_memo(String opto_od_memo) {
        this.opto_od_memo = opto_od_memo;
    }

    public String getOpto_os_sphere() {
        return opto_os_sphere;
    }

    public void setOpto_os_sphere(String opto_os_sphere) {
        this.opto_os_sphere = opto_os_sphere;
    }

    public String getOpto_os_cylinder() {
        return opto_os_cylinder;
    }

    public void setOpto_os_cylinder(String opto_os_cylinder) {
        this.opto_os_cylinder = opto_os_cylinder;
    }

    public String getOpto_os_axis() {
        return opto_os_axis;
    }

    public void setOpto_os_axis(String opto_os_axis) {
        this.opto_os_axis = opto_os_axis;
    }

    public String getOpto_os_ph() {
        return opto_os_ph;
    }

    public void setOpto_os_ph(String opto_os_ph) {
        this.opto_os_ph = opto_os_ph;
    }

    public String getOpto_os_memo() {
        return opto_os_memo;
    }

    public void setOpto_os_memo(String opto_os_memo) {
        this.opto_os_memo = opto_os_memo;
    }

    public String getOpto_od_pd() {
        return opto_od_pd;
    }

    public void setOpto_od_pd(String opto_od_pd) {
        this.opto_od_pd = opto_od_pd;
    }

    public String getOpto_os_pd() {
        return opto_os_pd;
    }

    public void setOpto_os_pd(String opto_os_pd) {
        this.opto_os_pd = opto_os_pd;
    }

    /**
     * Returns the same list object given to setOther_prescription_list, so edits through the
     * result alter this bean's contents.
     */
    public List<OtherPrescriptionBean> getOther_prescription_list() {
        return other_prescription_list;
    }

    /**
     * Stores the list reference without copying it or inspecting its elements; null is accepted.
     */
    public void setOther_prescription_list(List<OtherPrescriptionBean> other_prescription_list) {
        this.other_prescription_list = other_prescription_list;
    }

    /**
     * The corneal accessors handle three values per eye. No method combines flat and cliffy, so
     * any difference between them is left to callers.
     */
    public String getCorneal_od_flat() {
        return corneal_od_flat;
    }

    public void setCorneal_od_flat(String corneal_od_flat) {
        this.corneal_od_flat = corneal_od_flat;
    }

    public String getCorneal_od_cliffy() {
        return corneal_od_cliffy;
    }

    public void setCorneal_od_cliffy(String corneal_od_cliffy) {
        this.corneal_od_cliffy = corneal_od_cliffy;
    }

    public String getCorneal_od_axis() {
        return corneal_od_axis;
    }

    public void setCorneal_od_axis(String corneal_od_axis) {
        this.corneal_od_axis = corneal_od_axis;
    }

    public String getCorneal_os_flat() {
        return corneal_os_flat;
    }

    public void setCorneal_os_flat(String corneal_os_flat) {
        this.corneal_os_flat = corneal_os_flat;
    }

    public String getCorneal_os_cliffy() {
        return corneal_os_cliffy;
    }

    public void setCorneal_os_cliffy(String corneal_os_cliffy) {
        this.corneal_os_cliffy = corneal_os_cliffy;
    }

    public String getCorneal_os_axis() {
        return corneal_os_axis;
    }

    public void setCorneal_os_axis(String corneal_os_axis) {
        this.corneal_os_axis = corneal_os_axis;
    }

    /**
     * Retinoscopy accessors start here. Each reads or writes only its own field, so a partly
     * filled eye, such as sphere set and cylinder null, is a normal state for this bean.
     */
    public String getRetinoscopy_od_sphere() {
        return retinoscopy_od_sphere;
    }

    public void setRetinoscopy_od_sphere(String retinoscopy_od_sphere) {
        this.retinoscopy_od_sphere = retinoscopy_od_sphere;
    }

    public String getRetinoscopy_od_cylinder() {
        return retinoscopy_od_cylinder;
    }

    public void setRetinoscopy_od_cylinder(String retinoscopy_od_cylinder) {
        this.retinoscopy_od_cylinder = retinoscopy_od_cylinder;
    }

    public String getRetinoscopy_od_axis() {
        return retinoscopy_od_axis;
    }

    public void setRetinoscopy_od_axis(String retinoscopy_od_axis) {
        this.retinoscopy_od_axis = retinoscopy_od_axis;
    }

    public String getRetinoscopy_od_vision() {
        return retinoscopy_od_vision;
    }

    public void setRetinoscopy_od_vision(String retinoscopy_od_vision) {
        this.retinoscopy_od_vision = retinoscopy_od_vision;
    }

    public String getRetinoscopy_od_memo() {
        return retinoscopy_od_memo;
    }

    public void setRetinoscopy_od_memo(String retinoscopy_od_memo) {
        this.retinoscopy_od_memo = retinoscopy_od_memo;
    }

    public String getRetinoscopy_os_sphere() {
        return retinoscopy_os_sphere;
    }

    public void setRetinoscopy_os_sphere(String retinoscopy_os_sphere) {
        this.retinoscopy_os_sphere = retinoscopy_os_sphere;
    }

    public String getRetinoscopy_os_cylinder() {
        return retinoscopy_os_cylinder;
    }

    public void setRetinoscopy_os_cylinder(String retinoscopy_os_cylinder) {
        this.retinoscopy_os_cylinder = retinoscopy_os_cylinder;
    }

    public String getRetinoscopy_os_axis() {
        return retinoscopy_os_axis;
    }

    public void setRetinoscopy_os_axis(String retinoscopy_os_axis) {
        this.retinoscopy_os_axis = retinoscopy_os_axis;
    }

    public String getRetinoscopy_os_vision() {
        return retinoscopy_os_vision;
    }

    public void setRetinoscopy_os_vision(String retinoscopy_os_vision) {
        this.retinoscopy_os_vision = retinoscopy_os_vision;
    }

    public String getRetinoscopy_os_memo() {
        return retinoscopy_os_memo;
    }

    public void setRetinoscopy_os_memo(String retinoscopy_os_memo) {
        this.retinoscopy_os_memo = retinoscopy_os_memo;
    }

    /**
     * Subjective accessors for the right eye. Prism is read and written here as plain text, like
     * every other value.
     */
    public String getSubjective_od_sphere() {
        return subjective_od_sphere;
    }

    public void setSubjective_od_sphere(String subjective_od_sphere) {
        this.subjective_od_sphere = subjective_od_sphere;
    }

    public String getSubjective_od_cylinder() {
        return subjective_od_cylinder;
    }

    public void setSubjective_od_cylinder(String subjective_od_cylinder) {
        this.subjective_od_cylinder = subjective_od_cylinder;
    }

    public String getSubjective_od_axis() {
        return subjective_od_axis;
    }

    public void setSubjective_od_axis(String subjective_od_axis) {
        this.subjective_od_axis = subjective_od_axis;
    }

    public String getSubjective_od_prism() {
        return subjective_od_prism;
    }

    public void setSubjective_od_prism(String subjective_od_prism) {
        this.subjective_od_prism = subjective_od_prism;
    }

    public String getSubjective_od_vision() {
        return subjective_od_vision;
    }

    public void setSubjective_od_vision(String subjective_od_vision) {
        this.subjective_od_vision = subjective_od_vision;
    }

    public String getSubjective_od_memo() {
        return subjective_od_memo;
    }

    public void setSubjective_od_memo(String subjective_od_memo) {
        this.subjective_od_memo = subjective_od_memo;
    }

    public String getSubjective_os_sphere() {
        return subjective_os_sphere;
    }

    public void setSubjective_os_sphere(String subjective_os_sphere) {
        this.subjective_os_sphere = subjective_os_sphere;
    }

    public String getSubjective_os_cylinder() {
        return subjective_os_cylinder;
    }

    public void setSubjective_os_cylinder(String subjective_os_cylinder) {
        this.subjective_os_cylinder = subjective_os_cylinder;
    }

    public String getSubjective_os_axis() {
        return subjective_os_axis;
    }

    public void setSubjective_os_axis(String subjective_os_axis) {
        this.subjective_os_axis = subjective_os_axis;
    }

    public String getSubjective_os_prism() {
        return subjective_os_prism;
    }

    public void setSubjective_os_prism(String subjective_os_prism) {
        this.subjective_os_prism = subjective_os_prism;
    }

    public String getSubjective_os_vision() {
        return subjective_os_vision;
    }

    public void setSubjective_os_vision(String subjective_os_vision) {
        this.subjective_os_vision = subjective_os_vision;
    }

    public String getSubjective_os_memo() {
        return subjective_os_memo;
    }

    public void setSubjective_os_memo(String subjective_os_memo) {
        this.subjective_os_memo = subjective_os_memo;
    }

    /**
     * Returns the single add value. There is no per-eye variant, so callers that need one per eye
     * must apply this same value to both.
     */
    public String getPresbyopicadd() {
        return presbyopicadd;
    }

    public void setPresbyopicadd(String presbyopicadd) {
        this.presbyopicadd = presbyopicadd;
    }

    /**
     * The data accessors expose rem, not memo. Code that maps memo-named fields must special-case
     * this group and the cycloplegic data group.
     */
    public String getData_od_sphere() {
        return data_od_sphere;
    }

    public void setData_od_sphere(String data_od_sphere) {
        this.data_od_sphere = data_od_sphere;
    }

    public String getData_od_cylinder() {
        return data_od_cylinder;
    }

    public void setData_od_cylinder(String data_od_cylinder) {
        this.data_od_cylinder = data_od_cylinder;
    }

    public String getData_od_axis() {
        return data_od_axis;
    }

    public void setData_od_axis(String data_od_axis) {
        this.data_od_axis = data_od_axis;
    }

    public String getData_od_rem() {
        return data_od_rem;
    }

    public void setData_od_rem(String data_od_rem) {
        this.data_od_rem = data_od_rem;
    }

    public String getData_os_sphere() {
        return data_os_sphere;
    }

    public void setData_os_sphere(String data_os_sphere) {
        this.data_os_sphere = data_os_sphere;
    }

    public String getData_os_cylinder() {
        return data_os_cylinder;
    }

    public void setData_os_cylinder(String data_os_cylinder) {
        this.data_os_cylinder = data_os_cylinder;
    }

    public String getData_os_axis() {
        return data_os_axis;
    }

    public void setData_os_axis(String data_os_axis) {
        this.data_os_axis = data_os_axis;
    }

    public String getData_os_rem() {
        return data_os_rem;
    }

    public void setData_os_rem(String data_os_rem) {
        this.data_os_rem = data_os_rem;
    }

    /**
     * The cycloplegic data accessors never fall back to the plain data fields. An unset value
     * returns null even when data_od_sphere holds one.
     */
    public String getCycloplegic_data_od_sphere() {
        return cycloplegic_data_od_sphere;
    }

    public void setCycloplegic_data_od_sphere(String cycloplegic_data_od_sphere) {
        this.cycloplegic_data_od_sphere = cycloplegic_data_od_sphere;
    }

    public String getCycloplegic_data_od_cylinder() {
        return cycloplegic_data_od_cylinder;
    }

    public void setCycloplegic_data_od_cylinder(String cycloplegic_data_od_cylinder) {
        this.cycloplegic_data_od_cylinder = cycloplegic_data_od_cylinder;
    }

    public String getCycloplegic_data_od_axis() {
        return cycloplegic_data_od_axis;
    }

    public void setCycloplegic_data_od_axis(String cycloplegic_data_od_axis) {
        this.cycloplegic_data_od_axis = cycloplegic_data_od_axis;
    }

    public String getCycloplegic_data_od_rem() {
        return cycloplegic_data_od_rem;
    }

    public void setCycloplegic_data_od_rem(String cycloplegic_data_od_rem) {
        this.cycloplegic_data_od_rem = cycloplegic_data_od_rem;
    }

    public String getCycloplegic_data_os_sphere() {
        return cycloplegic_data_os_sphere;
    }

    public void setCycloplegic_data_os_sphere(String cycloplegic_data_os_sphere) {
        this.cycloplegic_data_os_sphere = cycloplegic_data_os_sphere;
    }

    public String getCycloplegic_data_os_cylinder() {
        return cycloplegic_data_os_cylinder;
    }

    public void setCycloplegic_data_os_cylinder(String cycloplegic_data_os_cylinder) {
        this.cycloplegic_data_os_cylinder = cycloplegic_data_os_cylinder;
    }

    public String getCycloplegic_data_os_axis() {
        return cycloplegic_data_os_axis;
    }

    public void setCycloplegic_data_os_axis(String cycloplegic_data_os_axis) {
        this.cycloplegic_data_os_axis = cycloplegic_data_os_axis;
    }

    public String getCycloplegic_data_os_rem() {
        return cycloplegic_data_os_rem;
    }

    public void setCycloplegic_data_os_rem(String cycloplegic_data_os_rem) {
        this.cycloplegic_data_os_rem = cycloplegic_data_os_rem;
    }

    /**
     * The cycloplegic retinoscopy accessors match the plain retinoscopy ones by name after the
     * cycloplegic_ prefix. Name-based copying between the two groups therefore lines up field for
     * field.
     */
    public String getCycloplegic_retinoscopy_od_sphere() {
        return cycloplegic_retinoscopy_od_sphere;
    }

    public void setCycloplegic_retinoscopy_od_sphere(String cycloplegic_retinoscopy_od_sphere) {
        this.cycloplegic_retinoscopy_od_sphere = cycloplegic_retinoscopy_od_sphere;
    }

    public String getCycloplegic_retinoscopy_od_cylinder() {
        return cycloplegic_retinoscopy_od_cylinder;
    }

    public void setCycloplegic_retinoscopy_od_cylinder(String cycloplegic_retinoscopy_od_cylinder) {
        this.cycloplegic_retinoscopy_od_cylinder = cycloplegic_retinoscopy_od_cylinder;
    }

    public String getCycloplegic_retinoscopy_od_axis() {
        return cycloplegic_retinoscopy_od_axis;
    }

    public void setCycloplegic_retinoscopy_od_axis(String cycloplegic_retinoscopy_od_axis) {
        this.cycloplegic_retinoscopy_od_axis = cycloplegic_retinoscopy_od_axis;
    }

    public String getCycloplegic_retinoscopy_od_vision() {
        return cycloplegic_retinoscopy_od_vision;
    }

    public void setCycloplegic_retinoscopy_od_vision(String cycloplegic_retinoscopy_od_vision) {
        this.cycloplegic_retinoscopy_od_vision = cycloplegic_retinoscopy_od_vision;
    }

    public String getCycloplegic_retinoscopy_od_memo() {
        return cycloplegic_retinoscopy_od_memo;
    }

    public void setCycloplegic_retinoscopy_od_memo(String cycloplegic_retinoscopy_od_memo) {
        this.cycloplegic_retinoscopy_od_memo = cycloplegic_retinoscopy_od_memo;
    }

    public String getCycloplegic_retinoscopy_os_sphere() {
        return cycloplegic_retinoscopy_os_sphere;
    }

    public void setCycloplegic_retinoscopy_os_sphere(String cycloplegic_retinoscopy_os_sphere) {
        this.cycloplegic_retinoscopy_os_sphere = cycloplegic_retinoscopy_os_sphere;
    }

    public String getCycloplegic_retinoscopy_os_cylinder() {
        return cycloplegic_retinoscopy_os_cylinder;
    }

    public void setCycloplegic_retinoscopy_os_cylinder(String cycloplegic_retinoscopy_os_cylinder) {
        this.cycloplegic_retinoscopy_os_cylinder = cycloplegic_retinoscopy_os_cylinder;
    }

    public String getCycloplegic_retinoscopy_os_axis() {
        return cycloplegic_retinoscopy_os_axis;
    }

    public void setCycloplegic_retinoscopy_os_axis(String cycloplegic_retinoscopy_os_axis) {
        this.cycloplegic_retinoscopy_os_axis = cycloplegic_retinoscopy_os_axis;
    }

    public String getCycloplegic_retinoscopy_os_vision() {
        return cycloplegic_retinoscopy_os_vision;
    }

    public void setCycloplegic_retinoscopy_os_vision(String cycloplegic_retinoscopy_os_vision) {
        this.cycloplegic_retinoscopy_os_vision = cycloplegic_retinoscopy_os_vision;
    }

    public String getCycloplegic_retinoscopy_os_memo() {
        return cycloplegic_retinoscopy_os_memo;
    }

    public void setCycloplegic_retinoscopy_os_memo(String cycloplegic_retinoscopy_os_memo) {
        this.cycloplegic_retinoscopy_os_memo = cycloplegic_retinoscopy_os_memo;
    }

    /**
     * The cycloplegic subjective accessors likewise match the subjective group after the prefix.
     * There is no cycloplegic add accessor to pair with getPresbyopicadd.
     */
    public String getCycloplegic_subjective_od_sphere() {
        return cycloplegic_subjective_od_sphere;
    }

    public void setCycloplegic_subjective_od_sphere(String cycloplegic_subjective_od_sphere) {
        this.cycloplegic_subjective_od_sphere = cycloplegic_subjective_od_sphere;
    }

    public String getCycloplegic_subjective_od_cylinder() {
        return cycloplegic_subjective_od_cylinder;
    }

    public void setCycloplegic_subjective_od_cylinder(String cycloplegic_subjective_od_cylinder) {
        this.cycloplegic_subjective_od_cylinder = cycloplegic_subjective_od_cylinder;
    }

    public String getCycloplegic_subjective_od_axis() {
        return cycloplegic_subjective_od_axis;
    }

    public void setCycloplegic_subjective_od_axis(String cycloplegic_subjective_od_axis) {
        this.cycloplegic_subjective_od_axis = cycloplegic_subjective_od_axis;
    }

    public String getCycloplegic_subjective_od_prism() {
        return cycloplegic_subjective_od_prism;
    }

    public void setCycloplegic_subjective_od_prism(String cycloplegic_subjective_od_prism) {
        this.cycloplegic_subjective_od_prism = cycloplegic_subjective_od_prism;
    }

    public String getCycloplegic_subjective_od_vision() {
        return cycloplegic_subjective_od_vision;
    }

    public void setCycloplegic_subjective_od_vision(String cycloplegic_subjective_od_vision) {
        this.cycloplegic_subjective_od_vision = cycloplegic_subjective_od_vision;
    }

    public String getCycloplegic_subjective_od_memo() {
        return cycloplegic_subjective_od_memo;
    }

    public void setCycloplegic_subjective_od_memo(String cycloplegic_subjective_od_memo) {
        this.cycloplegic_subjective_od_memo = cycloplegic_subjective_od_memo;
    }

    public String getCycloplegic_subjective_os_sphere() {
        return cycloplegic_subjective_os_sphere;
    }

    public void setCycloplegic_subjective_os_sphere(String cycloplegic_subjective_os_sphere) {
        this.cycloplegic_subjective_os_sphere = cycloplegic_subjective_os_sphere;
    }

    public String getCycloplegic_subjective_os_cylinder() {
        return cycloplegic_subjective_os_cylinder;
    }

    public void setCycloplegic_subjective_os_cylinder(String cycloplegic_subjective_os_cylinder) {
        this.cycloplegic_subjective_os_cylinder = cycloplegic_subjective_os_cylinder;
    }

    public String getCycloplegic_subjective_os_axis() {
        return cycloplegic_subjective_os_axis;
    }

    public void setCycloplegic_subjective_os_axis(String cycloplegic_subjective_os_axis) {
        this.cycloplegic_subjective_os_axis = cycloplegic_subjective_os_axis;
    }

    public String getCycloplegic_subjective_os_prism() {
        return cycloplegic_subjective_os_prism;
    }

    public void setCycloplegic_subjective_os_prism(String cycloplegic_subjective_os_prism) {
        this.cycloplegic_subjective_os_prism = cycloplegic_subjective_os_prism;
    }

    public String getCycloplegic_subjective_os_vision() {
        return cycloplegic_subjective_os_vision;
    }

    public void setCycloplegic_subjective_os_vision(String cycloplegic_subjective_os_vision) {
        this.cycloplegic_subjective_os_vision = cycloplegic_subjective_os_vision;
    }

    public String getCycloplegic_subjective_os_memo() {
        return cycloplegic_subjective_os_memo;
    }

    public void setCycloplegic_subjective_os_memo(String cycloplegic_subjective_os_memo) {
        this.cycloplegic_subjective_os_memo = cycloplegic_subjective_os_memo;
    }

    /**
     * Far prescription accessors. Nothing copies subjective or cycloplegic subjective values into
     * these, so each must be set on its own.
     */
    public String getOpto_far_od_sphere() {
        return opto_far_od_sphere;
    }

    public void setOpto_far_od_sphere(String opto_far_od_sphere) {
        this.opto_far_od_sphere = opto_far_od_sphere;
    }

    public String getOpto_far_od_cylinder() {
        return opto_far_od_cylinder;
    }

    public void setOpto_far_od_cylinder(String opto_far_od_cylinder) {
        this.opto_far_od_cylinder = opto_far_od_cylinder;
    }

    public String getOpto_far_od_axis() {
        return opto_far_od_axis;
    }

    public void setOpto_far_od_axis(String opto_far_od_axis) {
        this.opto_far_od_axis = opto_far_od_axis;
    }

    public String getOpto_far_od_prism() {
        return opto_far_od_prism;
    }

    public void setOpto_far_od_prism(String opto_far_od_prism) {
        this.opto_far_od_prism = opto_far_od_prism;
    }

    /**
     * Vision is text like the rest, so forms such as "1.0" and "20/20" can both be stored without
     * conversion.
     */
    public String getOpto_far_od_vision() {
        return opto_far_od_vision;
    }

    public void setOpto_far_od_vision(String opto_far_od_vision) {
        this.opto_far_od_vision = opto_far_od_vision;
    }

    public String getOpto_far_od_memo() {
        return opto_far_od_memo;
    }

    public void setOpto_far_od_memo(String opto_far_od_memo) {
        this.opto_far_od_memo = opto_far_od_memo;
    }

    public String getOpto_far_os_sphere() {
        return opto_far_os_sphere;
    }

    public void setOpto_far_os_sphere(String opto_far_os_sphere) {
        this.opto_far_os_sphere = opto_far_os_sphere;
    }

    public String getOpto_far_os_cylinder() {
        return opto_far_os_cylinder;
    }

    public void setOpto_far_os_cylinder(String opto_far_os_cylinder) {
        this.opto_far_os_cylinder = opto_far_os_cylinder;
    }

    public String getOpto_far_os_axis() {
        return opto_far_os_axis;
    }

    public void setOpto_far_os_axis(String opto_far_os_axis) {
        this.opto_far_os_axis = opto_far_os_axis;
    }

    public String getOpto_far_os_prism() {
        return opto_far_os_prism;
    }

    public void setOpto_far_os_prism(String opto_far_os_prism) {
        this.opto_far_os_prism = opto_far_os_prism;
    }

    public String getOpto_far_os_vision() {
        return opto_far_os_vision;
    }

    public void setOpto_far_os_vision(String opto_far_os_vision) {
        this.opto_far_os_vision = opto_far_os_vision;
    }

    public String getOpto_far_os_memo() {
        return opto_far_os_memo;
    }

    public void setOpto_far_os_memo(String opto_far_os_memo) {
        this.opto_far_os_memo = opto_far_os_memo;
    }

    /**
     * Returns the far PD exactly as set; it is not recomputed from the per-eye values.
     */
    public String getOpto_far_pd() {
        return opto_far_pd;
    }

    public void setOpto_far_pd(String opto_far_pd) {
        this.opto_far_pd = opto_far_pd;
    }

    /**
     * The near prescription accessors mirror the far ones. Setting a far value leaves its near
     * twin untouched: opto_far_od_sphere can hold "-2.00" while opto_near_od_sphere is still null.
     */
    public String getOpto_near_od_sphere() {
        return opto_near_od_sphere;
    }

    public void setOpto_near_od_sphere(String opto_near_od_sphere) {
        this.opto_near_od_sphere = opto_near_od_sphere;
    }

    public String getOpto_near_od_cylinder() {
        return opto_near_od_cylinder;
    }

    public void setOpto_near_od_cylinder(String opto_near_od_cylinder) {
        this.opto_near_od_cylinder = opto_near_od_cylinder;
    }

    public String getOpto_near_od_axis() {
        return opto_near_od_axis;
    }

    public void setOpto_near_od_axis(String opto_near_od_axis) {
        this.opto_near_od_axis = opto_near_od_axis;
    }

    public String getOpto_near_od_prism() {
        return opto_near_od_prism;
    }

    public void setOpto_near_od_prism(String opto_near_od_prism) {
        this.opto_near_od_prism = opto_near_od_prism;
    }

    public String getOpto_near_od_vision() {
        return opto_near_od_vision;
    }

    public void setOpto_near_od_vision(String opto_near_od_vision) {
        this.opto_near_od_vision = opto_near_od_vision;
    }

    public String getOpto_near_od_memo() {
        return opto_near_od_memo;
    }

    public void setOpto_near_od_memo(String opto_near_od_memo) {
        this.opto_near_od_memo = opto_near_od_memo;
    }

    public String getOpto_near_os_sphere() {
        return opto_near_os_sphere;
    }

    public void setOpto_near_os_sphere(String opto_near_os_sphere) {
        this.opto_near_os_sphere = opto_near_os_sphere;
    }

    public String getOpto_near_os_cylinder() {
        return opto_near_os_cylinder;
    }

    public void setOpto_near_os_cylinder(String opto_near_os_cylinder) {
        this.opto_near_os_cylinder = opto_near_os_cylinder;
    }

    public String getOpto_near_os_axis() {
        return opto_near_os_axis;
    }

    public void setOpto_near_os_axis(String opto_near_os_axis) {
        this.opto_near_os_axis = opto_near_os_axis;
    }

    public String getOpto_near_os_prism() {
        return opto_near_os_prism;
    }

    public void setOpto_near_os_prism(String opto_near_os_prism) {
        this.opto_near_os_prism = opto_near_os_prism;
    }

    public String getOpto_near_os_vision() {
        return opto_near_os_vision;
    }

    public void setOpto_near_os_vision(String opto_near_os_vision) {
        this.opto_near_os_vision = opto_near_os_vision;
    }

    public String getOpto_near_os_memo() {
        return opto_near_os_memo;
    }

    public void setOpto_near_os_memo(String opto_near_os_memo) {
        this.opto_near_os_memo = opto_near_os_memo;
    }

    /**
     * Near PD getter, independent of getOpto_far_pd, so the two may hold different values such as
     * 63 and 60.
     */
    public String getOpto_near_pd() {
        return opto_near_pd;
    }

    public void setOpto_near_pd(String opto_near_pd) {
        this.opto_near_pd = opto_near_pd;
    }

    /**
     * Returns the stored list of maps itself. Entries are untyped, so a value read by key may be a
     * String, a number or another object, and a missing key yields null from Map.get.
     */
    public List<Map<String, Object>> getExam_item_list() {
        return exam_item_list;
    }

    /**
     * Replaces the list reference without touching exam_code_list. Callers that need the two lists
     * to match must set both.
     */
    public void setExam_item_list(List<Map<String, Object>> exam_item_list) {
        this.exam_item_list = exam_item_list;
    }
}
