/*
 * Holds one RGP contact-lens record request as a flat set of fields, mostly read and written
 * through a matching getter and setter for each field. Most measurements come in _od/_os pairs,
 * which the field comments mark as right eye and left eye, and each half of a pair is stored and
 * read on its own. Every value except the follow-up format is a String kept exactly as given, so
 * nothing is parsed, trimmed, range-checked or converted here. Fields start as null, and the one
 * int starts as 0. No method depends on another, so the fields can be set in any order.
 */
package com.veltevik.net.bean.record.req;

/**
 * 接触镜（RGP）
 */
public class RgpReq {
    /**
     * Untyped text with no format check; it stays null until setHandle is called. Under JavaBeans
     * naming, getHandle and setHandle together form a property named handle.
     */
    private String handle;
    /**
     * Kept as a String, so an identifier with leading zeros or letters passes through unchanged.
     * Under JavaBeans naming, the accessors getTrea_id and setTrea_id give a property named
     * trea_id, matching the field, so renaming either the field or its accessors changes that
     * property name.
     */
    private String trea_id;
    /**
     * 	视觉检查 右眼 	如：1.5
     */
    private String optometry_od_vision;
    /**
     * 	视觉检查 左眼
     */
    private String optometry_os_vision;
    /**
     * 	试镜片 右眼 柱镜 	如：-1.00
     */
    private String optometry_od_column;
    /**
     * 	试镜片 左眼 柱镜
     */
    private String optometry_os_column;
    /**
     * 	试镜片 右眼 轴位
     */
    private String optometry_od_axis;
    /**
     * 	试镜片 左眼 轴位
     */
    private String optometry_os_axis;
    /**
     * 	试镜片 右眼 球镜
     */
    private String optometry_od_ball;
    /**
     * 	试镜片 左眼 球镜
     */
    private String optometry_os_ball;
    /**
     * 	矫正视力 右眼 视力
     */
    private String corrected_vision_od_vision;
    /**
     * 	矫正视力 左眼 视力
     */
    private String corrected_vision_os_vision;
    /**
     * 	刺激试验 右眼 cd
     */
    private String cd_od;
    /**
     * 	刺激试验 左眼 cd
     */
    private String cd_os;
    /**
     * 	刺激试验 右眼 中心值
     */
    private String central_value_od;
    /**
     * 	刺激试验 左眼 中心值
     */
    private String central_value_os;
    /**
     * 	刺激试验 右眼 活动度
     */
    private String activity_od;
    /**
     * 	刺激试验 左眼 活动度
     */
    private String activity_os;
    /**
     * 	刺激试验 右眼 活动度框选（0 不活动 1轻微 2 正常 3过大）
     */
    private String  activity_type_od;
    /**
     * 	刺激试验 左眼 活动度框选（0 不活动 1轻微 2 正常 3过大）
     */
    private String  activity_type_os;
    /**
     * This field and the next form an undocumented _od/_os pair, and neither has a comment of its
     * own. Like the other pairs, each holds free text, starts as null and has its own getter and
     * setter.
     */
    private String av_od;
    private String av_os;

    /**
     * 	定位 右眼 状态
     */
    private String stability_od;
    /**
     * 	定位 左眼 状态
     */
    private String stability_os;
    /**
     * 	定位 右眼 角度
     */
    private String stable_degree_od;
    /**
     * 	定位 左眼 角度
     */
    private String stable_degree_os;
    /**
     * 	定位 右眼 移动
     */
    private String move_od;
    /**
     * 	定位 左眼 移动
     */
    private String move_os;
    /**
     * 	定位 右眼 角度(移动)
     */
    private String move_degree_od;
    /**
     * 	定位 左眼 角度(移动)
     */
    private String move_degree_os;
    /**
     * 	定位 右眼 覆盖范围
     */
    private String coverage_od;
    /**
     * 	定位 左眼 覆盖范围
     */
    private String coverage_os;
    /**
     * 	定位 右眼 角度(覆盖)
     */
    private String coverage_degree_od;
    /**
     * 	定位 左眼 角度(覆盖)
     */
    private String coverage_degree_os;
    /**
     * 	动态观察 右眼 镜片边缘比较窄是否光滑无划伤
     */
    private String side_arc_width_od;
    /**
     * 	动态观察 左眼 镜片边缘比较窄是否光滑无划伤
     */
    private String side_arc_width_os;
    /**
     * 	动态观察 右眼 镜片边缘比较窄是否光滑无划伤
     */
    private String side_arc_tilted_od;
    /**
     * 	动态观察 左眼 镜片边缘比较窄是否光滑无划伤
     */
    private String side_arc_tilted_os;
    /**
     * 	动态观察 右眼 镜片边缘比较窄是否光滑无划伤(框选)
     */
    private String rim_od;
    /**
     * 	动态观察 左眼 镜片边缘比较窄是否光滑无划伤(框选)
     */
    private String rim_os;
    /**
     * 	动态观察 右眼 镜片抬高是否适当
     */
    private String curve_raise_od;
    /**
     * 	动态观察 左眼 镜片抬高是否适当
     */
    private String curve_raise_os;
    /**
     * 	动态观察 右眼 镜片上升力度是否合适
     */
    private String curve_with_od;
    /**
     * 	动态观察 左眼 镜片上升力度是否合适
     */
    private String curve_with_os;
    /**
     * 	动态观察 右眼 中心度是否合适
     */
    private String peripheral_od;
    /**
     * 	动态观察 左眼 中心度是否合适
     */
    private String peripheral_os;
    /**
     * 	动态观察 右眼 是否框选
     */
    private String central_fluorescence_imaging_od;
    /**
     * 	动态观察 左眼 是否框选
     */
    private String central_fluorescence_imaging_os;
    /**
     * 	动态观察 右眼 是否框选
     */
    private String discriminator_imaging_od;
    /**
     * 	动态观察 左眼 是否框选
     */
    private String discriminator_imaging_os;
    /**
     * These four fields are separate from discriminator_imaging_* and
     * central_fluorescence_imaging_* and have their own accessors. Setting
     * discriminator_imaging_od leaves discri_imaging_od unchanged, and the reverse holds too, so a
     * caller that fills one spelling does not fill the other.
     */
    private String discri_imaging_od;
    private String discri_imaging_os;
    private String fulores_imaging_od;
    private String fulores_imaging_os;
    /**
     * 	动态观察 右眼 是否大于20秒
     */
    private String disk_od;
    /**
     * 	动态观察 左眼 是否大于20秒
     */
    private String disk_os;
    /**
     * 	动态观察 右眼 角膜受累
     */
    private String three_nine_cornea_od;
    /**
     * 	动态观察 左眼 角膜受累
     */
    private String three_nine_cornea_os;
    /**
     * 	动态观察 右眼 角膜水肿
     */
    private String epithelial_edema_od;
    /**
     * 	动态观察 左眼 角膜水肿
     */
    private String epithelial_edema_os;
    /**
     * 	前表面检查 右眼 角膜水肿
     */
    private String corneal_stroma_od;
    /**
     * 	前表面检查 左眼 角膜水肿
     */
    private String corneal_stroma_os;
    /**
     * 	前表面检查 右眼 角膜充血
     */
    private String corneal_hyperemia_od;
    /**
     * 	前表面检查 左眼 角膜充血
     */
    private String corneal_hyperemia_os;
    /**
     * 	前表面检查 右眼 前房
     */
    private String level_central_od;
    /**
     * 	前表面检查 左眼 前房
     */
    private String level_central_os;
    /**
     * 	前表面检查 右眼 染色
     */
    private String dyed_cornea_od;
    /**
     * 	前表面检查 左眼 染色
     */
    private String dyed_cornea_os;
    /**
     * 	前表面检查 右眼 角膜新生血管
     */
    private String corneal_neovascularization_od;
    /**
     * 	前表面检查 左眼 角膜新生血管
     */
    private String corneal_neovascularization_os;
    /**
     * 	结膜异物 右眼 移动
     */
    private String conjunctival_anomaly_od;
    /**
     * 	结膜异物 左眼 移动
     */
    private String conjunctival_anomaly_os;
    /**
     * 	前表面检查 右眼 是否框选
     */
    private String micro_capsule_od;
    /**
     * 	前表面检查 左眼 是否框选
     */
    private String micro_capsule_os;
    /**
     * 	前表面检查 右眼 是否框选
     */
    private String bulbar_conjunctiva_hyperremia_od;
    /**
     * 	前表面检查 左眼 是否框选
     */
    private String bulbar_conjunctiva_hyperremia_os;
    /**
     * 	前表面检查 右眼 是否框选
     */
    private String bulbar_conjunctival_edema_od;
    /**
     * 	前表面检查 左眼 是否框选
     */
    private String bulbar_conjunctival_edema_os;

 /**
     * 	眼底检查右眼  黄斑
     */
    private String macular_od;
    /**
     * 	眼底检查左眼  黄斑
     */
    private String macular_os;
    /**
     * 	眼底检查右眼  杯盘比
     */
    private String rgp_od_degree;
    /**
     * 	眼底检查左眼  杯盘比
     */
    private String rgp_os_degree;

    /**
     * RGP参数 右眼  镜片品牌
     */
    private String rgp_od_brand;
    /**
     * RGP参数 左眼  镜片品牌
     */
    private String rgp_os_brand;
    /**
     * RGP参数 右眼  镜片材料
     */
    private String rgp_od_material;
    /**
     * RGP参数 左眼  镜片材料
     */
    private String rgp_os_material;
    /**
     * RGP参数 右眼  后表面曲率
     */
    private String rgp_od_curve;
    /**
     * RGP参数 左眼  后表面曲率
     */
    private String rgp_os_curve;
    /**
     * RGP参数 右眼  镜片直径
     */
    private String rgp_od_diameter;
    /**
     * RGP参数 左眼  镜片直径
     */
    private String rgp_os_diameter;
    /**
     * RGP参数 右眼  镜片度数
     */
    private String rgp_od_rem;
    /**
     * RGP参数 左眼  镜片度数
     */
    private String rgp_os_rem;
    /**
     * RGP参数 右眼  Fit类型
     */
    private String fit_type_od;
    /**
     * RGP参数 左眼  Fit类型
     */
    private String fit_type_os;
    /**
     * RGP参数 右眼  Fit类型编辑框
     */
    private String fit_type_value_od;
    /**
     * RGP参数 左眼  Fit类型编辑框
     */
    private String fit_type_value_os;
    /**
     * 	配镜日均佩戴时长  日均时长(小时)
     */
    private String daily_glasses_time;
    /**
     * 	配镜周均佩戴时长  周均时长(天)
     */
    private String weekly_glasses_time;
    /**
     * 	[处理意见] 配镜后复查次数
     */
    private String recheck_times;


    /**
     * 	eYs右眼 品牌ID
     */
    private String rgp_od_brand_id;
    /**
     * 	eYs左眼 品牌ID
     */
    private String rgp_os_brand_id;
    /**
     * 	eYs右眼 材料ID
     */
    private String rgp_od_material_id;
    /**
     * 	eYs左眼 材料ID
     */
    private String rgp_os_material_id;

 /**
     * 	下次复查时间
     */
    private String follow_up_time;
    /**
     * 	下次复查时间单位 0月  1周 2 日
     */
    private String next_follow_up_time_unit;


 /**
     * 	是否需要重新配镜
     */
    private String is_need_new_prescription;
    /**
     * 	复诊格式 1：常规复诊记录  2：无固定样式复诊记录
     */
    private int emr_followup_type;
    /**
     * 	无固定样式 复诊记录内容
     */
    private String emr_followup_notfixed;

    /**
     * Returns the stored reference as it is, or null if setHandle was never called. No default is
     * put in its place.
     */
    public String getHandle() {
        return handle;
    }

    /**
     * Overwrites any earlier value with no check. A null or empty argument is stored as given, and
     * a later get returns exactly that.
     */
    public void setHandle(String handle) {
        this.handle = handle;
    }

    /**
     * Returns whatever the last setTrea_id stored, or null if it was never set.
     */
    public String getTrea_id() {
        return trea_id;
    }

    /**
     * Stores the identifier text without parsing it, so the value " 12" keeps its leading space.
     */
    public void setTrea_id(String trea_id) {
        this.trea_id = trea_id;
    }

    /**
     * The vision value goes back as the same text it came in as. A stored "1.5" is returned as
     * "1.5", not as "1.50" or a number, so any numeric comparison has to parse it first.
     */
    public String getOptometry_od_vision() {
        return optometry_od_vision;
    }

    /**
     * Accepts any string, including text that is not a number, because the field is a plain
     * String.
     */
    public void setOptometry_od_vision(String optometry_od_vision) {
        this.optometry_od_vision = optometry_od_vision;
    }

    public String getOptometry_os_vision() {
        return optometry_os_vision;
    }

    public void setOptometry_os_vision(String optometry_os_vision) {
        this.optometry_os_vision = optometry_os_vision;
    }

    public String getOptometry_od_column() {
        return optometry_od_column;
    }

    /**
     * The cylinder text keeps its sign and trailing zeros as given. For example, "-1.00" is
     * returned as "-1.00", and "-1" stays "-1". No rounding to any step size takes place here.
     */
    public void setOptometry_od_column(String optometry_od_column) {
        this.optometry_od_column = optometry_od_column;
    }

    public String getOptometry_os_column() {
        return optometry_os_column;
    }

    public void setOptometry_os_column(String optometry_os_column) {
        this.optometry_os_column = optometry_os_column;
    }

    public String getOptometry_od_axis() {
        return optometry_od_axis;
    }

    /**
     * There is no range check on the axis, so "200" or "abc" is stored as readily as "90".
     */
    public void setOptometry_od_axis(String optometry_od_axis) {
        this.optometry_od_axis = optometry_od_axis;
    }

    public String getOptometry_os_axis() {
        return optometry_os_axis;
    }

    public void setOptometry_os_axis(String optometry_os_axis) {
        this.optometry_os_axis = optometry_os_axis;
    }

    public String getOptometry_od_ball() {
        return optometry_od_ball;
    }

    /**
     * Stores the sphere value for the right eye. The left-eye value lives in optometry_os_ball,
     * which this setter does not change.
     */
    public void setOptometry_od_ball(String optometry_od_ball) {
        this.optometry_od_ball = optometry_od_ball;
    }

    public String getOptometry_os_ball() {
        return optometry_os_ball;
    }

    public void setOptometry_os_ball(String optometry_os_ball) {
        this.optometry_os_ball = optometry_os_ball;
    }

    /**
     * Returns the right-eye corrected vision text, kept apart from optometry_od_vision. The two
     * fields never affect each other.
     */
    public String getCorrected_vision_od_vision() {
        return corrected_vision_od_vision;
    }

    public void setCorrected_vision_od_vision(String corrected_vision_od_vision) {
        this.corrected_vision_od_vision = corrected_vision_od_vision;
    }

    public String getCorrected_vision_os_vision() {
        return corrected_vision_os_vision;
    }

    public void setCorrected_vision_os_vision(String corrected_vision_os_vision) {
        this.corrected_vision_os_vision = corrected_vision_os_vision;
    }

    /**
     * The cd value is text. An empty string and null stay distinct: "" comes back as "", while a
     * field that was never set comes back as null.
     */
    public String getCd_od() {
        return cd_od;
    }

    public void setCd_od(String cd_od) {
        this.cd_od = cd_od;
    }

    public String getCd_os() {
        return cd_os;
    }

    public void setCd_os(String cd_os) {
        this.cd_os = cd_os;
    }

    /**
     * Returns the right-eye central value text exactly as the last setter call left it.
     */
    public String getCentral_value_od() {
        return central_value_od;
    }

    public void setCentral_value_od(String central_value_od) {
        this.central_value_od = central_value_od;
    }

    public String getCentral_value_os() {
        return central_value_os;
    }

    public void setCentral_value_os(String central_value_os) {
        this.central_value_os = central_value_os;
    }

    public String getActivity_od() {
        return activity_od;
    }

    public void setActivity_od(String activity_od) {
        this.activity_od = activity_od;
    }

    public String getActivity_os() {
        return activity_os;
    }

    public void setActivity_os(String activity_os) {
        this.activity_os = activity_os;
    }

    /**
     * Returns the activity code as a String, not an int. This class does not map the code to its
     * meaning, so a stored "2" comes back as "2" and the caller must interpret it.
     */
    public String getActivity_type_od() {
        return activity_type_od;
    }

    /**
     * A code outside the documented 0–3 range, such as "4" or "x", is stored without complaint,
     * because there is no validation.
     */
    public void setActivity_type_od(String activity_type_od) {
        this.activity_type_od = activity_type_od;
    }

    /**
     * Reads the left-eye code. It is independent of activity_type_od, so the two eyes may hold
     * different codes.
     */
    public String getActivity_type_os() {
        return activity_type_os;
    }

    public void setActivity_type_os(String activity_type_os) {
        this.activity_type_os = activity_type_os;
    }

    /**
     * Returns the undocumented right-eye av text, or null if it was never set.
     */
    public String getAv_od() {
        return av_od;
    }

    /**
     * Stores the right-eye av text. The left-eye av_os is not touched.
     */
    public void setAv_od(String av_od) {
        this.av_od = av_od;
    }

    public String getAv_os() {
        return av_os;
    }

    public void setAv_os(String av_os) {
        this.av_os = av_os;
    }

    /**
     * Returns the right-eye positioning state as free text.
     */
    public String getStability_od() {
        return stability_od;
    }

    public void setStability_od(String stability_od) {
        this.stability_od = stability_od;
    }

    public String getStability_os() {
        return stability_os;
    }

    public void setStability_os(String stability_os) {
        this.stability_os = stability_os;
    }

    /**
     * The positioning angle is held as text. A value such as "15" is not checked against any
     * bound.
     */
    public String getStable_degree_od() {
        return stable_degree_od;
    }

    public void setStable_degree_od(String stable_degree_od) {
        this.stable_degree_od = stable_degree_od;
    }

    public String getStable_degree_os() {
        return stable_degree_os;
    }

    public void setStable_degree_os(String stable_degree_os) {
        this.stable_degree_os = stable_degree_os;
    }

    public String getMove_od() {
        return move_od;
    }

    public void setMove_od(String move_od) {
        this.move_od = move_od;
    }

    public String getMove_os() {
        return move_os;
    }

    public void setMove_os(String move_os) {
        this.move_os = move_os;
    }

    /**
     * This is one of three separate angle fields for each eye, alongside stable_degree and
     * coverage_degree. Each has its own setter, so updating one angle leaves the other two
     * unchanged.
     */
    public String getMove_degree_od() {
        return move_degree_od;
    }

    public void setMove_degree_od(String move_degree_od) {
        this.move_degree_od = move_degree_od;
    }

    public String getMove_degree_os() {
        return move_degree_os;
    }

    public void setMove_degree_os(String move_degree_os) {
        this.move_degree_os = move_degree_os;
    }

    /**
     * Returns the right-eye coverage text. It is independent of coverage_degree_od, which holds
     * the matching angle.
     */
    public String getCoverage_od() {
        return coverage_od;
    }

    public void setCoverage_od(String coverage_od) {
        this.coverage_od = coverage_od;
    }

    public String getCoverage_os() {
        return coverage_os;
    }

    public void setCoverage_os(String coverage_os) {
        this.coverage_os = coverage_os;
    }

    public String getCoverage_degree_od() {
        return coverage_degree_od;
    }

    public void setCoverage_degree_od(String coverage_degree_od) {
        this.coverage_degree_od = coverage_degree_od;
    }

    public String getCoverage_degree_os() {
        return coverage_degree_os;
    }

    public void setCoverage_degree_os(String coverage_degree_os) {
        this.coverage_degree_os = coverage_degree_os;
    }

    /**
     * The side_arc_width and side_arc_tilted fields share identical field comments but are
     * separate storage. A value written through one pair of accessors never shows up in the other.
     */
    public String getSide_arc_width_od() {
        return side_arc_width_od;
    }

    public void setSide_arc_width_od(String side_arc_width_od) {
        this.side_arc_width_od = side_arc_width_od;
    }

    public String getSide_arc_width_os() {
        return side_arc_width_os;
    }

    public void setSide_arc_width_os(String side_arc_width_os) {
        this.side_arc_width_os = side_arc_width_os;
    }

    /**
     * Reads the right-eye tilted value, which is separate from side_arc_width_od.
     */
    public String getSide_arc_tilted_od() {
        return side_arc_tilted_od;
    }

    public void setSide_arc_tilted_od(String side_arc_tilted_od) {
        this.side_arc_tilted_od = side_arc_tilted_od;
    }

    public String getSide_arc_tilted_os() {
        return side_arc_tilted_os;
    }

    public void setSide_arc_tilted_os(String side_arc_tilted_os) {
        this.side_arc_tilted_os = side_arc_tilted_os;
    }

    /**
     * Returns the right-eye rim selection text. The class does not link it to side_arc_width_od or
     * side_arc_tilted_od.
     */
    public String getRim_od() {
        return rim_od;
    }

    public void setRim_od(String rim_od) {
        this.rim_od = rim_od;
    }

    public String getRim_os() {
        return rim_os;
    }

    public void setRim_os(String rim_os) {
        this.rim_os = rim_os;
    }

    /**
     * Returns the right-eye raise text, independent of curve_with_od.
     */
    public String getCurve_raise_od() {
        return curve_raise_od;
    }

    public void setCurve_raise_od(String curve_raise_od) {
        this.curve_raise_od = curve_raise_od;
    }

    public String getCurve_raise_os() {
        return curve_raise_os;
    }

    public void setCurve_raise_os(String curve_raise_os) {
        this.curve_raise_os = curve_raise_os;
    }

    /**
     * Reads the right-eye curve_with value. The two curve fields can be set in any order.
     */
    public String getCurve_with_od() {
        return curve_with_od;
    }

    public void setCurve_with_od(String curve_with_od) {
        this.curve_with_od = curve_with_od;
    }

    public String getCurve_with_os() {
        return curve_with_os;
    }

    public void setCurve_with_os(String curve_with_os) {
        this.curve_with_os = curve_with_os;
    }

    public String getPeripheral_od() {
        return peripheral_od;
    }

    public void setPeripheral_od(String peripheral_od) {
        this.peripheral_od = peripheral_od;
    }

    public String getPeripheral_os() {
        return peripheral_os;
    }

    public void setPeripheral_os(String peripheral_os) {
        this.peripheral_os = peripheral_os;
    }

    /**
     * Returns the right-eye central_fluorescence_imaging selection as text. The class does not say
     * whether this is a flag or a longer string, so callers decide the encoding.
     */
    public String getCentral_fluorescence_imaging_od() {
        return central_fluorescence_imaging_od;
    }

    public void setCentral_fluorescence_imaging_od(String central_fluorescence_imaging_od) {
        this.central_fluorescence_imaging_od = central_fluorescence_imaging_od;
    }

    public String getCentral_fluorescence_imaging_os() {
        return central_fluorescence_imaging_os;
    }

    public void setCentral_fluorescence_imaging_os(String central_fluorescence_imaging_os) {
        this.central_fluorescence_imaging_os = central_fluorescence_imaging_os;
    }

    /**
     * Reads discriminator_imaging_od. This is not the same field as discri_imaging_od.
     */
    public String getDiscriminator_imaging_od() {
        return discriminator_imaging_od;
    }

    public void setDiscriminator_imaging_od(String discriminator_imaging_od) {
        this.discriminator_imaging_od = discriminator_imaging_od;
    }

    public String getDiscriminator_imaging_os() {
        return discriminator_imaging_os;
    }

    public void setDiscriminator_imaging_os(String discriminator_imaging_os) {
        this.discriminator_imaging_os = discriminator_imaging_os;
    }

    /**
     * Returns the right-eye disk text unchanged. Nothing here compares it to a number of seconds.
     */
    public String getDisk_od() {
        return disk_od;
    }

    public void setDisk_od(String disk_od) {
        this.disk_od = disk_od;
    }

    public String getDisk_os() {
        return disk_os;
    }

    public void setDisk_os(String disk_os) {
        this.disk_os = disk_os;
    }

    /**
     * Returns the right-eye three_nine_cornea text, or null if it was never set.
     */
    public String getThree_nine_cornea_od() {
        return three_nine_cornea_od;
    }

    public void setThree_nine_cornea_od(String three_nine_cornea_od) {
        this.three_nine_cornea_od = three_nine_cornea_od;
    }

    public String getThree_nine_cornea_os() {
        return three_nine_cornea_os;
    }

    public void setThree_nine_cornea_os(String three_nine_cornea_os) {
        this.three_nine_cornea_os = three_nine_cornea_os;
    }

    /**
     * Returns the right-eye epithelial edema text.
     */
    public String getEpithelial_edema_od() {
        return epithelial_edema_od;
    }

    public void setEpithelial_edema_od(String epithelial_edema_od) {
        this.epithelial_edema_od = epithelial_edema_od;
    }

    public String getEpithelial_edema_os() {
        return epithelial_edema_os;
    }

    public void setEpithelial_edema_os(String epithelial_edema_os) {
        this.epithelial_edema_os = epithelial_edema_os;
    }


    /**
     * Returns corneal_stroma_od. This is stored apart from epithelial_edema_od, so the two fields
     * can hold different values.
     */
    public String getCorneal_stroma_od() {
        return corneal_stroma_od;
    }

    public void setCorneal_stroma_od(String corneal_stroma_od) {
        this.corneal_stroma_od = corneal_stroma_od;
    }

    public String getCorneal_stroma_os() {
        return corneal_stroma_os;
    }

    public void setCorneal_stroma_os(String corneal_stroma_os) {
        this.corneal_stroma_os = corneal_stroma_os;
    }

    /**
     * Returns the right-eye corneal hyperemia text.
     */
    public String getCorneal_hyperemia_od() {
        return corneal_hyperemia_od;
    }

    public void setCorneal_hyperemia_od(String corneal_hyperemia_od) {
        this.corneal_hyperemia_od = corneal_hyperemia_od;
    }

    public String getCorneal_hyperemia_os() {
        return corneal_hyperemia_os;
    }

    public void setCorneal_hyperemia_os(String corneal_hyperemia_os) {
        this.corneal_hyperemia_os = corneal_hyperemia_os;
    }

    /**
     * Returns the right-eye level_central text as stored.
     */
    public String getLevel_central_od() {
        return level_central_od;
    }

    public void setLevel_central_od(String level_central_od) {
        this.level_central_od = level_central_od;
    }

    public String getLevel_central_os() {
        return level_central_os;
    }

    public void setLevel_central_os(String level_central_os) {
        this.level_central_os = level_central_os;
    }

    /**
     * Returns the right-eye dyed_cornea text.
     */
    public String getDyed_cornea_od() {
        return dyed_cornea_od;
    }

    public void setDyed_cornea_od(String dyed_cornea_od) {
        this.dyed_cornea_od = dyed_cornea_od;
    }

    public String getDyed_cornea_os() {
        return dyed_cornea_os;
    }

    public void setDyed_cornea_os(String dyed_cornea_os) {
        this.dyed_cornea_os = dyed_cornea_os;
    }

    /**
     * Returns the right-eye neovascularization text. There is no enumeration check anywhere in the
     * class.
     */
    public String getCorneal_neovascularization_od() {
        return corneal_neovascularization_od;
    }

    public void setCorneal_neovascularization_od(String corneal_neovascularization_od) {
        this.corneal_neovascularization_od = corneal_neovascularization_od;
    }

    public String getCorneal_neovascularization_os() {
        return corneal_neovascularization_os;
    }

    public void setCorneal_neovascularization_os(String corneal_neovascularization_os) {
        this.corneal_neovascularization_os = corneal_neovascularization_os;
    }

    /**
     * Returns the right-eye micro_capsule selection text, independent of the other
     * anterior-surface selections.
     */
    public String getMicro_capsule_od() {
        return micro_capsule_od;
    }

    public void setMicro_capsule_od(String micro_capsule_od) {
        this.micro_capsule_od = micro_capsule_od;
    }

    public String getMicro_capsule_os() {
        return micro_capsule_os;
    }

    public void setMicro_capsule_os(String micro_capsule_os) {
        this.micro_capsule_os = micro_capsule_os;
    }

    /**
     * Returns the right-eye bulbar hyperemia selection. The field spelling hyperremia is part of
     * the property name that the getter and setter expose.
     */
    public String getBulbar_conjunctiva_hyperremia_od() {
        return bulbar_conjunctiva_hyperremia_od;
    }

    public void setBulbar_conjunctiva_hyperremia_od(String bulbar_conjunctiva_hyperremia_od) {
        this.bulbar_conjunctiva_hyperremia_od = bulbar_conjunctiva_hyperremia_od;
    }

    public String getBulbar_conjunctiva_hyperremia_os() {
        return bulbar_conjunctiva_hyperremia_os;
    }

    public void setBulbar_conjunctiva_hyperremia_os(String bulbar_conjunctiva_hyperremia_os) {
        this.bulbar_conjunctiva_hyperremia_os = bulbar_conjunctiva_hyperremia_os;
    }

    /**
     * Returns the right-eye bulbar edema selection text.
     */
    public String getBulbar_conjunctival_edema_od() {
        return bulbar_conjunctival_edema_od;
    }

    public void setBulbar_conjunctival_edema_od(String bulbar_conjunctival_edema_od) {
        this.bulbar_conjunctival_edema_od = bulbar_conjunctival_edema_od;
    }

    public String getBulbar_conjunctival_edema_os() {
        return bulbar_conjunctival_edema_os;
    }

    public void setBulbar_conjunctival_edema_os(String bulbar_conjunctival_edema_os) {
        this.bulbar_conjunctival_edema_os = bulbar_conjunctival_edema_os;
    }

 /**
  * Returns the right-eye macular text.
  */
 public String getMacular_od() {
        return macular_od;
    }

    public void setMacular_od(String macular_od) {
        this.macular_od = macular_od;
    }

    public String getMacular_os() {
        return macular_os;
    }

    public void setMacular_os(String macular_os) {
        this.macular_os = macular_os;
    }

    /**
     * Returns rgp_od_degree, which is text like every other field, so a ratio such as "0.3" is
     * returned unparsed.
     */
    public String getRgp_od_degree() {
        return rgp_od_degree;
    }

    public void setRgp_od_degree(String rgp_od_degree) {
        this.rgp_od_degree = rgp_od_degree;
    }

    public String getRgp_os_degree() {
        return rgp_os_degree;
    }

    public void setRgp_os_degree(String rgp_os_degree) {
        this.rgp_os_degree = rgp_os_degree;
    }

    /**
     * The brand name is kept apart from rgp_od_brand_id, and setting either one does not update
     * the other. A caller that changes the brand must set both if they are to agree.
     */
    public String getRgp_od_brand() {
        return rgp_od_brand;
    }

    public void setRgp_od_brand(String rgp_od_brand) {
        this.rgp_od_brand = rgp_od_brand;
    }

    public String getRgp_os_brand() {
        return rgp_os_brand;
    }

    public void setRgp_os_brand(String rgp_os_brand) {
        this.rgp_os_brand = rgp_os_brand;
    }

    /**
     * The material name likewise does not follow rgp_od_material_id, and each must be set on its
     * own.
     */
    public String getRgp_od_material() {
        return rgp_od_material;
    }

    public void setRgp_od_material(String rgp_od_material) {
        this.rgp_od_material = rgp_od_material;
    }

    public String getRgp_os_material() {
        return rgp_os_material;
    }

    public void setRgp_os_material(String rgp_os_material) {
        this.rgp_os_material = rgp_os_material;
    }

    /**
     * Returns the right-eye back-surface curve text exactly as stored, with no unit attached.
     */
    public String getRgp_od_curve() {
        return rgp_od_curve;
    }

    public void setRgp_od_curve(String rgp_od_curve) {
        this.rgp_od_curve = rgp_od_curve;
    }

    public String getRgp_os_curve() {
        return rgp_os_curve;
    }

    public void setRgp_os_curve(String rgp_os_curve) {
        this.rgp_os_curve = rgp_os_curve;
    }

    /**
     * Returns the right-eye diameter text. No unit or range is applied.
     */
    public String getRgp_od_diameter() {
        return rgp_od_diameter;
    }

    public void setRgp_od_diameter(String rgp_od_diameter) {
        this.rgp_od_diameter = rgp_od_diameter;
    }

    public String getRgp_os_diameter() {
        return rgp_os_diameter;
    }

    public void setRgp_os_diameter(String rgp_os_diameter) {
        this.rgp_os_diameter = rgp_os_diameter;
    }

    /**
     * Returns the right-eye lens power text, independent of the trial-lens optometry_od_ball.
     */
    public String getRgp_od_rem() {
        return rgp_od_rem;
    }

    public void setRgp_od_rem(String rgp_od_rem) {
        this.rgp_od_rem = rgp_od_rem;
    }

    public String getRgp_os_rem() {
        return rgp_os_rem;
    }

    public void setRgp_os_rem(String rgp_os_rem) {
        this.rgp_os_rem = rgp_os_rem;
    }

    /**
     * The fit type and the value in fit_type_value_od are separate fields. Choosing a type does
     * not clear or fill the edit-box value.
     */
    public String getFit_type_od() {
        return fit_type_od;
    }

    public void setFit_type_od(String fit_type_od) {
        this.fit_type_od = fit_type_od;
    }

    public String getFit_type_os() {
        return fit_type_os;
    }

    public void setFit_type_os(String fit_type_os) {
        this.fit_type_os = fit_type_os;
    }

    /**
     * Returns the free-text fit value for the right eye, or null if it was never set.
     */
    public String getFit_type_value_od() {
        return fit_type_value_od;
    }

    public void setFit_type_value_od(String fit_type_value_od) {
        this.fit_type_value_od = fit_type_value_od;
    }

    public String getFit_type_value_os() {
        return fit_type_value_os;
    }

    public void setFit_type_value_os(String fit_type_value_os) {
        this.fit_type_value_os = fit_type_value_os;
    }

   /**
    * Daily wear time is text. For example, "8" is returned as "8", and a value above 24 is not
    * rejected here.
    */
   public String getDaily_glasses_time() {
        return daily_glasses_time;
    }

    public void setDaily_glasses_time(String daily_glasses_time) {
        this.daily_glasses_time = daily_glasses_time;
    }

    /**
     * Weekly wear time is text as well, so "7" and "7.0" are stored as different strings.
     */
    public String getWeekly_glasses_time() {
        return weekly_glasses_time;
    }

    public void setWeekly_glasses_time(String weekly_glasses_time) {
        this.weekly_glasses_time = weekly_glasses_time;
    }

    /**
     * These accessors sit apart from the matching field declaration. Position in the source has no
     * effect on behavior.
     */
    public String getConjunctival_anomaly_od() {
        return conjunctival_anomaly_od;
    }

    public void setConjunctival_anomaly_od(String conjunctival_anomaly_od) {
        this.conjunctival_anomaly_od = conjunctival_anomaly_od;
    }

    public String getConjunctival_anomaly_os() {
        return conjunctival_anomaly_os;
    }

    public void setConjunctival_anomaly_os(String conjunctival_anomaly_os) {
        this.conjunctival_anomaly_os = conjunctival_anomaly_os;
    }

    /**
     * Returns discri_imaging_od, not discriminator_imaging_od.
     */
    public String getDiscri_imaging_od() {
        return discri_imaging_od;
    }

    public void setDiscri_imaging_od(String discri_imaging_od) {
        this.discri_imaging_od = discri_imaging_od;
    }

    public String getDiscri_imaging_os() {
        return discri_imaging_os;
    }

    public void setDiscri_imaging_os(String discri_imaging_os) {
        this.discri_imaging_os = discri_imaging_os;
    }

    /**
     * Returns fulores_imaging_od, which is kept apart from central_fluorescence_imaging_od.
     */
    public String getFulores_imaging_od() {
        return fulores_imaging_od;
    }

    public void setFulores_imaging_od(String fulores_imaging_od) {
        this.fulores_imaging_od = fulores_imaging_od;
    }

    public String getFulores_imaging_os() {
        return fulores_imaging_os;
    }

    public void setFulores_imaging_os(String fulores_imaging_os) {
        this.fulores_imaging_os = fulores_imaging_os;
    }

    /**
     * Returns the right-eye brand identifier, which is not derived from rgp_od_brand.
     */
    public String getRgp_od_brand_id() {
        return rgp_od_brand_id;
    }

    public void setRgp_od_brand_id(String rgp_od_brand_id) {
        this.rgp_od_brand_id = rgp_od_brand_id;
    }

    public String getRgp_os_brand_id() {
        return rgp_os_brand_id;
    }

    public void setRgp_os_brand_id(String rgp_os_brand_id) {
        this.rgp_os_brand_id = rgp_os_brand_id;
    }

    /**
     * Returns the right-eye material identifier, which is not derived from rgp_od_material.
     */
    public String getRgp_od_material_id() {
        return rgp_od_material_id;
    }

    public void setRgp_od_material_id(String rgp_od_material_id) {
        this.rgp_od_material_id = rgp_od_material_id;
    }

    public String getRgp_os_material_id() {
        return rgp_os_material_id;
    }

    public void setRgp_os_material_id(String rgp_os_material_id) {
        this.rgp_os_material_id = rgp_os_material_id;
    }

    /**
     * The follow-up amount and its unit are two independent strings. For example, follow_up_time
     * "3" with next_follow_up_time_unit "1" reads as three weeks under the unit field's comment,
     * but this class never combines them.
     */
    public String getFollow_up_time() {
        return follow_up_time;
    }

    public void setFollow_up_time(String follow_up_time) {
        this.follow_up_time = follow_up_time;
    }

    /**
     * Returns the unit code as text. A value outside 0–2 is kept as given, because no check
     * exists.
     */
    public String getNext_follow_up_time_unit() {
        return next_follow_up_time_unit;
    }

    public void setNext_follow_up_time_unit(String next_follow_up_time_unit) {
        this.next_follow_up_time_unit = next_follow_up_time_unit;
    }


    /**
     * Returns the planned recheck count as a String, so "2" and "02" stay different values.
     */
    public String getRecheck_times() {
        return recheck_times;
    }

    public void setRecheck_times(String recheck_times) {
        this.recheck_times = recheck_times;
    }

    /**
     * This is a String, not a boolean, so the getter starts with get and the JavaBeans property is
     * named is_need_new_prescription. Any text, including null, may be stored.
     */
    public String getIs_need_new_prescription() {
        return is_need_new_prescription;
    }

    public void setIs_need_new_prescription(String is_need_new_prescription) {
        this.is_need_new_prescription = is_need_new_prescription;
    }

    /**
     * A fresh instance returns 0, which is neither of the documented codes 1 or 2, until
     * setEmr_followup_type is called.
     */
    public int getEmr_followup_type() {
        return emr_followup_type;
    }

    /**
     * Accepts any int with no check against the documented codes.
     */
    public void setEmr_followup_type(int emr_followup_type) {
        this.emr_followup_type = emr_followup_type;
    }

    /**
     * Returns the free-form follow-up text. It is kept regardless of emr_followup_type, so setting
     * the type to 1 does not clear it.
     */
    public String getEmr_followup_notfixed() {
        return emr_followup_notfixed;
    }

    /**
     * Stores the free-form follow-up content as given. Null or empty text is accepted.
     */
    public void setEmr_followup_notfixed(String emr_followup_notfixed) {
        this.emr_followup_notfixed = emr_followup_notfixed;
    }
}
