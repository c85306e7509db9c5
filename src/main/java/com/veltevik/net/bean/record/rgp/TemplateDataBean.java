/*
 * Holds the template values of one record as 88 private String fields, each read and written
 * through its own getter and setter with no checks, conversion or defaults. Most fields come in
 * pairs whose names differ only by od and os, and six stand alone. An instance starts with every
 * field null, and a setter replaces the value outright. The matching getter returns that same
 * reference until the next set. Nothing here ties one field to another, so the code that fills the
 * object must keep pairs and related fields consistent.
 */
package com.veltevik.net.bean.record.rgp;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and code building an
 * instance must create it empty and then fill it through setters. equals and hashCode come from
 * Object, so two beans holding identical values still compare unequal.
 */
public class TemplateDataBean {

  /**
   * The od and os fields of a pair are separate values: setting one never touches the other, and
   * nothing checks that both are filled, so a record can hold text for one side and null for the
   * other.
   */
  private String activity_od;
  private String activity_os;
  /**
   * activity_type_* sits beside activity_*, but the code does not link them; changing one neither
   * clears nor checks the other.
   */
  private String activity_type_od;
  private String activity_type_os;
  private String av_od;
  private String av_os;
  /**
   * Like every field here, these start null and never receive a default such as an empty string,
   * so "no entry" and "blank entry" stay distinguishable.
   */
  private String bulbar_conjunctiva_hyperremia_od;
  private String bulbar_conjunctiva_hyperremia_os;
  private String bulbar_conjunctival_edema_od;
  private String bulbar_conjunctival_edema_os;
  private String cd_od;
  private String cd_os;
  private String central_fluorescence_imaging_od;
  private String central_fluorescence_imaging_os;
  private String central_value_od;
  private String central_value_os;
  private String conjunctival_anomaly_od;
  private String conjunctival_anomaly_os;
  private String corneal_hyperemia_od;
  private String corneal_hyperemia_os;
  private String corneal_neovascularization_od;
  private String corneal_neovascularization_os;
  private String corneal_stroma_od;
  private String corneal_stroma_os;
  /**
   * Only a vision value per side is kept here, while the optometry group below stores axis, ball,
   * column and vision. The two groups are independent fields, so any copying between them is left
   * to callers.
   */
  private String corrected_vision_od_vision;
  private String corrected_vision_os_vision;
  /**
   * A base field and its _degree field are distinct strings, and neither is derived from the
   * other. The same holds for move and move_degree, and for stability and stable_degree, further
   * down.
   */
  private String coverage_degree_od;
  private String coverage_degree_os;
  private String coverage_od;
  private String coverage_os;
  private String curve_raise_od;
  private String curve_raise_os;
  private String curve_with_od;
  private String curve_with_os;
  /**
   * Unpaired, like weekly_glasses_time at the end. Because it is a String, "8" and "8.0" are kept
   * as two different texts, and a string comparison calls them unequal.
   */
  private String daily_glasses_time;
  private String discri_imaging_od;
  private String discri_imaging_os;
  private String discri_imaging_value_od;
  private String discri_imaging_value_os;
  private String disk_od;
  private String disk_os;
  private String dyed_cornea_od;
  private String dyed_cornea_os;
  private String epithelial_edema_od;
  private String epithelial_edema_os;
  private String fit_type_od;
  private String fit_type_os;
  private String fit_type_value_od;
  private String fit_type_value_os;
  /**
   * follow_up_time and follow_up_time_custom are plain Strings and are not linked to the int
   * fields of the RGPVisitTimeModel that RGPModel carries. Filling one set does not update the
   * other. Converting text to int with Integer.parseInt throws NumberFormatException on an empty
   * or non-numeric string.
   */
  private String follow_up_time;
  private String follow_up_time_custom;
  private String fulores_imaging_od;
  private String fulores_imaging_os;
  private String handle;
  private String level_central_od;
  private String level_central_os;
  private String macular_od;
  private String macular_os;
  private String micro_capsule_od;
  private String micro_capsule_os;
  private String move_degree_od;
  private String move_degree_os;
  private String move_od;
  private String move_os;
  /**
   * The four optometry values per side are separate Strings, so "-1.25" or "+0.50" comes back
   * exactly as set. Parsing them with Double.parseDouble gives -1.25 and 0.5, and printing the
   * parsed 0.5 drops the sign and the trailing zero, so a round trip through a number changes the
   * text.
   */
  private String optometry_od_axis;
  private String optometry_od_ball;
  private String optometry_od_column;
  private String optometry_od_vision;
  /**
   * The os group mirrors the od group field for field. A side may have only some of its four
   * values set, and the rest stay null.
   */
  private String optometry_os_axis;
  private String optometry_os_ball;
  private String optometry_os_column;
  private String optometry_os_vision;
  private String peripheral_od;
  private String peripheral_os;
  private String rim_od;
  private String rim_os;
  private String side_arc_tilted_od;
  private String side_arc_tilted_os;
  private String side_arc_width_od;
  private String side_arc_width_os;
  /**
   * Unpaired and unbounded: text of any length, empty or multi-line, is stored as given.
   */
  private String slit_lamp_rem;
  private String stability_od;
  private String stability_os;
  private String stable_degree_od;
  private String stable_degree_os;
  private String three_nine_cornea_od;
  private String three_nine_cornea_os;
  /**
   * Fields are kept in alphabetical order, and the getters and then the setters follow that same
   * order, so a new field needs its getter and setter placed in both sequences to keep the layout.
   */
  private String weekly_glasses_time;

  /**
   * Getters hand back the stored reference with no copy and no default. They return null until the
   * matching setter runs, or after it is called with null, so callers that build display text
   * should check for null first.
   */
  public String getActivity_od() {
    return activity_od;
  }

  public String getActivity_os() {
    return activity_os;
  }

  public String getActivity_type_od() {
    return activity_type_od;
  }

  public String getActivity_type_os() {
    return activity_type_os;
  }

  public String getAv_od() {
    return av_od;
  }

  public String getAv_os() {
    return av_os;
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

  public String getCentral_fluorescence_imaging_od() {
    return central_fluorescence_imaging_od;
  }

  public String getCentral_fluorescence_imaging_os() {
    return central_fluorescence_imaging_os;
  }

  public String getCentral_value_od() {
    return central_value_od;
  }

  public String getCentral_value_os() {
    return central_value_os;
  }

  public String getConjunctival_anomaly_od() {
    return conjunctival_anomaly_od;
  }

  public String getConjunctival_anomaly_os() {
    return conjunctival_anomaly_os;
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

  public String getCorrected_vision_od_vision() {
    return corrected_vision_od_vision;
  }

  public String getCorrected_vision_os_vision() {
    return corrected_vision_os_vision;
  }

  public String getCoverage_degree_od() {
    return coverage_degree_od;
  }

  public String getCoverage_degree_os() {
    return coverage_degree_os;
  }

  public String getCoverage_od() {
    return coverage_od;
  }

  public String getCoverage_os() {
    return coverage_os;
  }

  public String getCurve_raise_od() {
    return curve_raise_od;
  }

  public String getCurve_raise_os() {
    return curve_raise_os;
  }

  public String getCurve_with_od() {
    return curve_with_od;
  }

  public String getCurve_with_os() {
    return curve_with_os;
  }

  /**
   * Returns the raw text, so any numeric use needs parsing by the caller, and Integer.parseInt
   * throws NumberFormatException on null, empty or non-numeric input.
   */
  public String getDaily_glasses_time() {
    return daily_glasses_time;
  }

  public String getDiscri_imaging_od() {
    return discri_imaging_od;
  }

  public String getDiscri_imaging_os() {
    return discri_imaging_os;
  }

  public String getDiscri_imaging_value_od() {
    return discri_imaging_value_od;
  }

  public String getDiscri_imaging_value_os() {
    return discri_imaging_value_os;
  }

  public String getDisk_od() {
    return disk_od;
  }

  public String getDisk_os() {
    return disk_os;
  }

  public String getDyed_cornea_od() {
    return dyed_cornea_od;
  }

  public String getDyed_cornea_os() {
    return dyed_cornea_os;
  }

  public String getEpithelial_edema_od() {
    return epithelial_edema_od;
  }

  public String getEpithelial_edema_os() {
    return epithelial_edema_os;
  }

  public String getFit_type_od() {
    return fit_type_od;
  }

  public String getFit_type_os() {
    return fit_type_os;
  }

  public String getFit_type_value_od() {
    return fit_type_value_od;
  }

  public String getFit_type_value_os() {
    return fit_type_value_os;
  }

  /**
   * Returns null when only follow_up_time_custom was set; nothing falls back from one field to the
   * other.
   */
  public String getFollow_up_time() {
    return follow_up_time;
  }

  public String getFollow_up_time_custom() {
    return follow_up_time_custom;
  }

  public String getFulores_imaging_od() {
    return fulores_imaging_od;
  }

  public String getFulores_imaging_os() {
    return fulores_imaging_os;
  }

  /**
   * Returns whatever text was last set, with no mapping to any other field or object, and null
   * until setHandle is called.
   */
  public String getHandle() {
    return handle;
  }

  public String getLevel_central_od() {
    return level_central_od;
  }

  public String getLevel_central_os() {
    return level_central_os;
  }

  public String getMacular_od() {
    return macular_od;
  }

  public String getMacular_os() {
    return macular_os;
  }

  public String getMicro_capsule_od() {
    return micro_capsule_od;
  }

  public String getMicro_capsule_os() {
    return micro_capsule_os;
  }

  public String getMove_degree_od() {
    return move_degree_od;
  }

  public String getMove_degree_os() {
    return move_degree_os;
  }

  public String getMove_od() {
    return move_od;
  }

  public String getMove_os() {
    return move_os;
  }

  /**
   * The axis comes back as text, so "90" and "090" stay distinct: comparing two records by string
   * equality reports them different, even though both parse to 90.
   */
  public String getOptometry_od_axis() {
    return optometry_od_axis;
  }

  public String getOptometry_od_ball() {
    return optometry_od_ball;
  }

  public String getOptometry_od_column() {
    return optometry_od_column;
  }

  public String getOptometry_od_vision() {
    return optometry_od_vision;
  }

  public String getOptometry_os_axis() {
    return optometry_os_axis;
  }

  public String getOptometry_os_ball() {
    return optometry_os_ball;
  }

  public String getOptometry_os_column() {
    return optometry_os_column;
  }

  public String getOptometry_os_vision() {
    return optometry_os_vision;
  }

  public String getPeripheral_od() {
    return peripheral_od;
  }

  public String getPeripheral_os() {
    return peripheral_os;
  }

  public String getRim_od() {
    return rim_od;
  }

  public String getRim_os() {
    return rim_os;
  }

  public String getSide_arc_tilted_od() {
    return side_arc_tilted_od;
  }

  public String getSide_arc_tilted_os() {
    return side_arc_tilted_os;
  }

  public String getSide_arc_width_od() {
    return side_arc_width_od;
  }

  public String getSide_arc_width_os() {
    return side_arc_width_os;
  }

  public String getSlit_lamp_rem() {
    return slit_lamp_rem;
  }

  public String getStability_od() {
    return stability_od;
  }

  public String getStability_os() {
    return stability_os;
  }

  public String getStable_degree_od() {
    return stable_degree_od;
  }

  public String getStable_degree_os() {
    return stable_degree_os;
  }

  public String getThree_nine_cornea_od() {
    return three_nine_cornea_od;
  }

  public String getThree_nine_cornea_os() {
    return three_nine_cornea_os;
  }

  public String getWeekly_glasses_time() {
    return weekly_glasses_time;
  }

  /**
   * Setters accept any value, including null and empty strings, and store it directly. Nothing
   * trims whitespace, so " 1" and "1" are kept as different values.
   */
  public void setActivity_od(String activity_od) {
    this.activity_od = activity_od;
  }

  public void setActivity_os(String activity_os) {
    this.activity_os = activity_os;
  }

  public void setActivity_type_od(String activity_type_od) {
    this.activity_type_od = activity_type_od;
  }

  public void setActivity_type_os(String activity_type_os) {
    this.activity_type_os = activity_type_os;
  }

  public void setAv_od(String av_od) {
    this.av_od = av_od;
  }

  public void setAv_os(String av_os) {
    this.av_os = av_os;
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

  public void setCentral_fluorescence_imaging_od(String central_fluorescence_imaging_od) {
    this.central_fluorescence_imaging_od = central_fluorescence_imaging_od;
  }

  public void setCentral_fluorescence_imaging_os(String central_fluorescence_imaging_os) {
    this.central_fluorescence_imaging_os = central_fluorescence_imaging_os;
  }

  public void setCentral_value_od(String central_value_od) {
    this.central_value_od = central_value_od;
  }

  public void setCentral_value_os(String central_value_os) {
    this.central_value_os = central_value_os;
  }

  public void setConjunctival_anomaly_od(String conjunctival_anomaly_od) {
    this.conjunctival_anomaly_od = conjunctival_anomaly_od;
  }

  public void setConjunctival_anomaly_os(String conjunctival_anomaly_os) {
    this.conjunctival_anomaly_os = conjunctival_anomaly_os;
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

  public void setCorrected_vision_od_vision(String corrected_vision_od_vision) {
    this.corrected_vision_od_vision = corrected_vision_od_vision;
  }

  public void setCorrected_vision_os_vision(String corrected_vision_os_vision) {
    this.corrected_vision_os_vision = corrected_vision_os_vision;
  }

  public void setCoverage_degree_od(String coverage_degree_od) {
    this.coverage_degree_od = coverage_degree_od;
  }

  public void setCoverage_degree_os(String coverage_degree_os) {
    this.coverage_degree_os = coverage_degree_os;
  }

  public void setCoverage_od(String coverage_od) {
    this.coverage_od = coverage_od;
  }

  public void setCoverage_os(String coverage_os) {
    this.coverage_os = coverage_os;
  }

  public void setCurve_raise_od(String curve_raise_od) {
    this.curve_raise_od = curve_raise_od;
  }

  public void setCurve_raise_os(String curve_raise_os) {
    this.curve_raise_os = curve_raise_os;
  }

  public void setCurve_with_od(String curve_with_od) {
    this.curve_with_od = curve_with_od;
  }

  public void setCurve_with_os(String curve_with_os) {
    this.curve_with_os = curve_with_os;
  }

  public void setDaily_glasses_time(String daily_glasses_time) {
    this.daily_glasses_time = daily_glasses_time;
  }

  public void setDiscri_imaging_od(String discri_imaging_od) {
    this.discri_imaging_od = discri_imaging_od;
  }

  public void setDiscri_imaging_os(String discri_imaging_os) {
    this.discri_imaging_os = discri_imaging_os;
  }

  public void setDiscri_imaging_value_od(String discri_imaging_value_od) {
    this.discri_imaging_value_od = discri_imaging_value_od;
  }

  public void setDiscri_imaging_value_os(String discri_imaging_value_os) {
    this.discri_imaging_value_os = discri_imaging_value_os;
  }

  public void setDisk_od(String disk_od) {
    this.disk_od = disk_od;
  }

  public void setDisk_os(String disk_os) {
    this.disk_os = disk_os;
  }

  public void setDyed_cornea_od(String dyed_cornea_od) {
    this.dyed_cornea_od = dyed_cornea_od;
  }

  public void setDyed_cornea_os(String dyed_cornea_os) {
    this.dyed_cornea_os = dyed_cornea_os;
  }

  public void setEpithelial_edema_od(String epithelial_edema_od) {
    this.epithelial_edema_od = epithelial_edema_od;
  }

  public void setEpithelial_edema_os(String epithelial_edema_os) {
    this.epithelial_edema_os = epithelial_edema_os;
  }

  public void setFit_type_od(String fit_type_od) {
    this.fit_type_od = fit_type_od;
  }

  public void setFit_type_os(String fit_type_os) {
    this.fit_type_os = fit_type_os;
  }

  public void setFit_type_value_od(String fit_type_value_od) {
    this.fit_type_value_od = fit_type_value_od;
  }

  public void setFit_type_value_os(String fit_type_value_os) {
    this.fit_type_value_os = fit_type_value_os;
  }

  /**
   * Setting this does not clear follow_up_time_custom, so both can hold values at once, and
   * readers must decide which one to use.
   */
  public void setFollow_up_time(String follow_up_time) {
    this.follow_up_time = follow_up_time;
  }

  public void setFollow_up_time_custom(String follow_up_time_custom) {
    this.follow_up_time_custom = follow_up_time_custom;
  }

  public void setFulores_imaging_od(String fulores_imaging_od) {
    this.fulores_imaging_od = fulores_imaging_od;
  }

  public void setFulores_imaging_os(String fulores_imaging_os) {
    this.fulores_imaging_os = fulores_imaging_os;
  }

  public void setHandle(String handle) {
    this.handle = handle;
  }

  public void setLevel_central_od(String level_central_od) {
    this.level_central_od = level_central_od;
  }

  public void setLevel_central_os(String level_central_os) {
    this.level_central_os = level_central_os;
  }

  public void setMacular_od(String macular_od) {
    this.macular_od = macular_od;
  }

  public void setMacular_os(String macular_os) {
    this.macular_os = macular_os;
  }

  public void setMicro_capsule_od(String micro_capsule_od) {
    this.micro_capsule_od = micro_capsule_od;
  }

  public void setMicro_capsule_os(String micro_capsule_os) {
    this.micro_capsule_os = micro_capsule_os;
  }

  public void setMove_degree_od(String move_degree_od) {
    this.move_degree_od = move_degree_od;
  }

  public void setMove_degree_os(String move_degree_os) {
    this.move_degree_os = move_degree_os;
  }

  public void setMove_od(String move_od) {
    this.move_od = move_od;
  }

  public void setMove_os(String move_os) {
    this.move_os = move_os;
  }

  /**
   * Stores the text with no numeric or range check, so "200", "-5" and "abc" are all kept
   * unchanged.
   */
  public void setOptometry_od_axis(String optometry_od_axis) {
    this.optometry_od_axis = optometry_od_axis;
  }

  public void setOptometry_od_ball(String optometry_od_ball) {
    this.optometry_od_ball = optometry_od_ball;
  }

  public void setOptometry_od_column(String optometry_od_column) {
    this.optometry_od_column = optometry_od_column;
  }

  public void setOptometry_od_vision(String optometry_od_vision) {
    this.optometry_od_vision = optometry_od_vision;
  }

  public void setOptometry_os_axis(String optometry_os_axis) {
    this.optometry_os_axis = optometry_os_axis;
  }

  public void setOptometry_os_ball(String optometry_os_ball) {
    this.optometry_os_ball = optometry_os_ball;
  }

  public void setOptometry_os_column(String optometry_os_column) {
    this.optometry_os_column = optometry_os_column;
  }

  public void setOptometry_os_vision(String optometry_os_vision) {
    this.optometry_os_vision = optometry_os_vision;
  }

  public void setPeripheral_od(String peripheral_od) {
    this.peripheral_od = peripheral_od;
  }

  public void setPeripheral_os(String peripheral_os) {
    this.peripheral_os = peripheral_os;
  }

  public void setRim_od(String rim_od) {
    this.rim_od = rim_od;
  }

  public void setRim_os(String rim_os) {
    this.rim_os = rim_os;
  }

  public void setSide_arc_tilted_od(String side_arc_tilted_od) {
    this.side_arc_tilted_od = side_arc_tilted_od;
  }

  public void setSide_arc_tilted_os(String side_arc_tilted_os) {
    this.side_arc_tilted_os = side_arc_tilted_os;
  }

  public void setSide_arc_width_od(String side_arc_width_od) {
    this.side_arc_width_od = side_arc_width_od;
  }

  public void setSide_arc_width_os(String side_arc_width_os) {
    this.side_arc_width_os = side_arc_width_os;
  }

  public void setSlit_lamp_rem(String slit_lamp_rem) {
    this.slit_lamp_rem = slit_lamp_rem;
  }

  public void setStability_od(String stability_od) {
    this.stability_od = stability_od;
  }

  public void setStability_os(String stability_os) {
    this.stability_os = stability_os;
  }

  public void setStable_degree_od(String stable_degree_od) {
    this.stable_degree_od = stable_degree_od;
  }

  public void setStable_degree_os(String stable_degree_os) {
    this.stable_degree_os = stable_degree_os;
  }

  public void setThree_nine_cornea_od(String three_nine_cornea_od) {
    this.three_nine_cornea_od = three_nine_cornea_od;
  }

  public void setThree_nine_cornea_os(String three_nine_cornea_os) {
    this.three_nine_cornea_os = three_nine_cornea_os;
  }

  /**
   * Like every setter here it returns void, so calls cannot be chained, and each field is filled
   * by a separate statement.
   */
  public void setWeekly_glasses_time(String weekly_glasses_time) {
    this.weekly_glasses_time = weekly_glasses_time;
  }
}
