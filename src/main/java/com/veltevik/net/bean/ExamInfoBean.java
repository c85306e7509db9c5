/*
 * Holds one exam record as plain text with no logic: every member is a String that starts null and
 * is read and written only through its own get and set pair. Most measurement fields come in
 * twins, a value field and a field with the same stem ending in _name, and the od and os stems
 * repeat the same measurement set, so a change to one stem usually means changing its twins and
 * its counterpart too. Nothing is checked, parsed or derived here. Any number kept in a field
 * stays text, and its meaning rests with the code that fills and reads the record.
 */
package com.veltevik.net.bean;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled field
 * by field through setters; until a setter runs, its getter returns null. There is no equals,
 * hashCode or toString override, so two instances holding identical text are unequal under equals
 * and print in the default Object form.
 */
public class ExamInfoBean {
    /**
     * Heads the data_ group; unlike its neighbour data_distance_vision_rem it has no _name twin,
     * so it has only one getter and one setter.
     */
    private String data_distance_original_rem;
    private String data_distance_vision_rem;
    private String data_distance_vision_rem_name;
    private String data_od_axis;
    private String data_od_axis_name;
    private String data_od_cylinder;
    private String data_od_cylinder_name;
    private String data_od_distance_original;
    private String data_od_distance_original_name;
    private String data_od_distance_vision;
    private String data_od_distance_vision_name;
    private String data_od_rem;
    private String data_od_rem_name;
    private String data_od_sphere;
    private String data_od_sphere_name;
    private String data_os_axis;
    private String data_os_axis_name;
    private String data_os_cylinder;
    private String data_os_cylinder_name;
    private String data_os_distance_original;
    private String data_os_distance_original_name;
    private String data_os_distance_vision;
    private String data_os_distance_vision_name;
    private String data_os_rem;
    private String data_os_rem_name;
    private String data_os_sphere;
    private String data_os_sphere_name;
    /**
     * The ou stem carries only distance_original and distance_vision with their _name twins, not
     * the full six-measurement set that od and os have.
     */
    private String data_ou_distance_original;
    private String data_ou_distance_original_name;
    private String data_ou_distance_vision;
    private String data_ou_distance_vision_name;
    /**
     * exam_code and exam_name are separate fields with no link kept between them; setting one
     * leaves the other as it was.
     */
    private String exam_code;
    private String exam_name;
    /**
     * exotropia_name, internal_oblique_name and positive_position_name are _name fields with no
     * value twin, while eye_position_value below is a value with no _name twin, so these four do
     * not follow the pairing seen elsewhere.
     */
    private String exotropia_name;
    /**
     * The anterior-segment block has one shared rem field with its _name twin, then an od and an
     * os field, each with a _name twin.
     */
    private String eye_anterior_segment_rem;
    private String eye_anterior_segment_rem_name;
    private String eye_od_anterior_segment;
    private String eye_od_anterior_segment_name;
    private String eye_os_anterior_segment;
    private String eye_os_anterior_segment_name;
    private String eye_position_value;
    /**
     * The gaze block is six fields per side: rem, x and y for od, then the same three for os, each
     * followed by its _name twin, twelve fields in all.
     */
    private String gaze_od_rem;
    private String gaze_od_rem_name;
    private String gaze_od_x;
    private String gaze_od_x_name;
    private String gaze_od_y;
    private String gaze_od_y_name;
    private String gaze_os_rem;
    private String gaze_os_rem_name;
    private String gaze_os_x;
    private String gaze_os_x_name;
    private String gaze_os_y;
    private String gaze_os_y_name;
    private String internal_oblique_name;
    /**
     * These two are the only fields whose names start with capitals, and their accessors,
     * getOD_name and setOD_name, keep that case.
     */
    private String OD_name;
    private String OS_name;
    private String positive_position_name;
    /**
     * Pupil diameter has od, os and rem fields, each with a _name twin, plus
     * pupil_diameter_value_name, which has no value field beside it.
     */
    private String pupil_diameter_od;
    private String pupil_diameter_od_name;
    private String pupil_diameter_os;
    private String pupil_diameter_os_name;
    private String pupil_diameter_rem;
    private String pupil_diameter_rem_name;
    private String pupil_diameter_value_name;
    /**
     * pupil_spacing has only an ou value and an ou rem, each with a _name twin, and no od or os
     * fields.
     */
    private String pupil_spacing_ou;
    private String pupil_spacing_ou_name;
    private String pupil_spacing_ou_rem;
    private String pupil_spacing_ou_rem_name;
    /**
     * screening_code and screening_id are both plain text; nothing here requires either to be set
     * or ties them to exam_code.
     */
    private String screening_code;
    private String screening_id;
    /**
     * In the wear_glassess group, frame_name, invisible_name and night_name are labels without
     * values, while night_left, night_right and value have no _name twin; the spelling glassess
     * runs through all six fields and their accessors, so code that binds by name has to use it as
     * written.
     */
    private String wear_glassess_frame_name;
    private String wear_glassess_invisible_name;
    private String wear_glassess_night_left;
    private String wear_glassess_night_name;
    private String wear_glassess_night_right;
    private String wear_glassess_value;

    /**
     * Getters follow the field order. Each returns the stored reference directly, which is enough
     * because String is immutable, and returns null for any field whose setter was never called.
     */
    public String getData_distance_original_rem() {
        return data_distance_original_rem;
    }

    public String getData_distance_vision_rem() {
        return data_distance_vision_rem;
    }

    public String getData_distance_vision_rem_name() {
        return data_distance_vision_rem_name;
    }

    /**
     * The axis arrives as text. A caller that needs a number has to parse it itself and deal with
     * null or non-numeric content, since Integer.parseInt, for example, throws
     * NumberFormatException on both.
     */
    public String getData_od_axis() {
        return data_od_axis;
    }

    /**
     * A _name getter returns only its own field; it does not fall back to the value twin or to any
     * default when its field is null.
     */
    public String getData_od_axis_name() {
        return data_od_axis_name;
    }

    public String getData_od_cylinder() {
        return data_od_cylinder;
    }

    public String getData_od_cylinder_name() {
        return data_od_cylinder_name;
    }

    public String getData_od_distance_original() {
        return data_od_distance_original;
    }

    public String getData_od_distance_original_name() {
        return data_od_distance_original_name;
    }

    public String getData_od_distance_vision() {
        return data_od_distance_vision;
    }

    public String getData_od_distance_vision_name() {
        return data_od_distance_vision_name;
    }

    public String getData_od_rem() {
        return data_od_rem;
    }

    public String getData_od_rem_name() {
        return data_od_rem_name;
    }

    public String getData_od_sphere() {
        return data_od_sphere;
    }

    public String getData_od_sphere_name() {
        return data_od_sphere_name;
    }

    public String getData_os_axis() {
        return data_os_axis;
    }

    public String getData_os_axis_name() {
        return data_os_axis_name;
    }

    public String getData_os_cylinder() {
        return data_os_cylinder;
    }

    public String getData_os_cylinder_name() {
        return data_os_cylinder_name;
    }

    public String getData_os_distance_original() {
        return data_os_distance_original;
    }

    public String getData_os_distance_original_name() {
        return data_os_distance_original_name;
    }

    public String getData_os_distance_vision() {
        return data_os_distance_vision;
    }

    public String getData_os_distance_vision_name() {
        return data_os_distance_vision_name;
    }

    public String getData_os_rem() {
        return data_os_rem;
    }

    public String getData_os_rem_name() {
        return data_os_rem_name;
    }

    public String getData_os_sphere() {
        return data_os_sphere;
    }

    public String getData_os_sphere_name() {
        return data_os_sphere_name;
    }

    public String getData_ou_distance_original() {
        return data_ou_distance_original;
    }

    public String getData_ou_distance_original_name() {
        return data_ou_distance_original_name;
    }

    public String getData_ou_distance_vision() {
        return data_ou_distance_vision;
    }

    public String getData_ou_distance_vision_name() {
        return data_ou_distance_vision_name;
    }

    /**
     * exam_code is returned unchanged, with no trimming or case folding, so callers comparing
     * codes see exactly the text that was set.
     */
    public String getExam_code() {
        return exam_code;
    }

    public String getExam_name() {
        return exam_name;
    }

    public String getExotropia_name() {
        return exotropia_name;
    }

    public String getEye_anterior_segment_rem() {
        return eye_anterior_segment_rem;
    }

    public String getEye_anterior_segment_rem_name() {
        return eye_anterior_segment_rem_name;
    }

    public String getEye_od_anterior_segment() {
        return eye_od_anterior_segment;
    }

    public String getEye_od_anterior_segment_name() {
        return eye_od_anterior_segment_name;
    }

    public String getEye_os_anterior_segment() {
        return eye_os_anterior_segment;
    }

    public String getEye_os_anterior_segment_name() {
        return eye_os_anterior_segment_name;
    }

    /**
     * The only eye_position field, so any label for it would need to come from elsewhere; this
     * getter returns the value alone.
     */
    public String getEye_position_value() {
        return eye_position_value;
    }

    public String getGaze_od_rem() {
        return gaze_od_rem;
    }

    public String getGaze_od_rem_name() {
        return gaze_od_rem_name;
    }

    public String getGaze_od_x() {
        return gaze_od_x;
    }

    public String getGaze_od_x_name() {
        return gaze_od_x_name;
    }

    public String getGaze_od_y() {
        return gaze_od_y;
    }

    public String getGaze_od_y_name() {
        return gaze_od_y_name;
    }

    public String getGaze_os_rem() {
        return gaze_os_rem;
    }

    public String getGaze_os_rem_name() {
        return gaze_os_rem_name;
    }

    public String getGaze_os_x() {
        return gaze_os_x;
    }

    public String getGaze_os_x_name() {
        return gaze_os_x_name;
    }

    public String getGaze_os_y() {
        return gaze_os_y;
    }

    public String getGaze_os_y_name() {
        return gaze_os_y_name;
    }

    public String getInternal_oblique_name() {
        return internal_oblique_name;
    }

    /**
     * Under JavaBeans naming, a name whose first two letters are capitals keeps its case, so
     * getOD_name gives the property OD_name. By contrast, getData_od_axis gives data_od_axis,
     * because its leading D is lowercased.
     */
    public String getOD_name() {
        return OD_name;
    }

    /**
     * getOS_name follows the same rule as getOD_name, so its property name is OS_name, not
     * oS_name.
     */
    public String getOS_name() {
        return OS_name;
    }

    public String getPositive_position_name() {
        return positive_position_name;
    }

    public String getPupil_diameter_od() {
        return pupil_diameter_od;
    }

    public String getPupil_diameter_od_name() {
        return pupil_diameter_od_name;
    }

    public String getPupil_diameter_os() {
        return pupil_diameter_os;
    }

    public String getPupil_diameter_os_name() {
        return pupil_diameter_os_name;
    }

    public String getPupil_diameter_rem() {
        return pupil_diameter_rem;
    }

    public String getPupil_diameter_rem_name() {
        return pupil_diameter_rem_name;
    }

    public String getPupil_diameter_value_name() {
        return pupil_diameter_value_name;
    }

    public String getPupil_spacing_ou() {
        return pupil_spacing_ou;
    }

    public String getPupil_spacing_ou_name() {
        return pupil_spacing_ou_name;
    }

    public String getPupil_spacing_ou_rem() {
        return pupil_spacing_ou_rem;
    }

    public String getPupil_spacing_ou_rem_name() {
        return pupil_spacing_ou_rem_name;
    }

    /**
     * The screening accessors have no check of their own; an unset screening_id comes back as
     * null, not as an empty string.
     */
    public String getScreening_code() {
        return screening_code;
    }

    public String getScreening_id() {
        return screening_id;
    }

    public String getWear_glassess_frame_name() {
        return wear_glassess_frame_name;
    }

    public String getWear_glassess_invisible_name() {
        return wear_glassess_invisible_name;
    }

    /**
     * night_left and night_right are read separately; nothing here combines them or checks one
     * against the other.
     */
    public String getWear_glassess_night_left() {
        return wear_glassess_night_left;
    }

    public String getWear_glassess_night_name() {
        return wear_glassess_night_name;
    }

    public String getWear_glassess_night_right() {
        return wear_glassess_night_right;
    }

    public String getWear_glassess_value() {
        return wear_glassess_value;
    }

    /**
     * Setters follow the same field order. Each parameter shares its field's name, so the this.
     * prefix is what makes the assignment reach the field; without it the parameter would be
     * assigned to itself and the field would stay null.
     */
    public void setData_distance_original_rem(String data_distance_original_rem) {
        this.data_distance_original_rem = data_distance_original_rem;
    }

    public void setData_distance_vision_rem(String data_distance_vision_rem) {
        this.data_distance_vision_rem = data_distance_vision_rem;
    }

    public void setData_distance_vision_rem_name(String data_distance_vision_rem_name) {
        this.data_distance_vision_rem_name = data_distance_vision_rem_name;
    }

    public void setData_od_axis(String data_od_axis) {
        this.data_od_axis = data_od_axis;
    }

    /**
     * A value and its _name twin are set by two separate calls; a caller that sets only one leaves
     * the other at its earlier text or null.
     */
    public void setData_od_axis_name(String data_od_axis_name) {
        this.data_od_axis_name = data_od_axis_name;
    }

    public void setData_od_cylinder(String data_od_cylinder) {
        this.data_od_cylinder = data_od_cylinder;
    }

    public void setData_od_cylinder_name(String data_od_cylinder_name) {
        this.data_od_cylinder_name = data_od_cylinder_name;
    }

    public void setData_od_distance_original(String data_od_distance_original) {
        this.data_od_distance_original = data_od_distance_original;
    }

    public void setData_od_distance_original_name(String data_od_distance_original_name) {
        this.data_od_distance_original_name = data_od_distance_original_name;
    }

    public void setData_od_distance_vision(String data_od_distance_vision) {
        this.data_od_distance_vision = data_od_distance_vision;
    }

    public void setData_od_distance_vision_name(String data_od_distance_vision_name) {
        this.data_od_distance_vision_name = data_od_distance_vision_name;
    }

    public void setData_od_rem(String data_od_rem) {
        this.data_od_rem = data_od_rem;
    }

    public void setData_od_rem_name(String data_od_rem_name) {
        this.data_od_rem_name = data_od_rem_name;
    }

    public void setData_od_sphere(String data_od_sphere) {
        this.data_od_sphere = data_od_sphere;
    }

    public void setData_od_sphere_name(String data_od_sphere_name) {
        this.data_od_sphere_name = data_od_sphere_name;
    }

    public void setData_os_axis(String data_os_axis) {
        this.data_os_axis = data_os_axis;
    }

    public void setData_os_axis_name(String data_os_axis_name) {
        this.data_os_axis_name = data_os_axis_name;
    }

    public void setData_os_cylinder(String data_os_cylinder) {
        this.data_os_cylinder = data_os_cylinder;
    }

    public void setData_os_cylinder_name(String data_os_cylinder_name) {
        this.data_os_cylinder_name = data_os_cylinder_name;
    }

    public void setData_os_distance_original(String data_os_distance_original) {
        this.data_os_distance_original = data_os_distance_original;
    }

    public void setData_os_distance_original_name(String data_os_distance_original_name) {
        this.data_os_distance_original_name = data_os_distance_original_name;
    }

    public void setData_os_distance_vision(String data_os_distance_vision) {
        this.data_os_distance_vision = data_os_distance_vision;
    }

    public void setData_os_distance_vision_name(String data_os_distance_vision_name) {
        this.data_os_distance_vision_name = data_os_distance_vision_name;
    }

    public void setData_os_rem(String data_os_rem) {
        this.data_os_rem = data_os_rem;
    }

    public void setData_os_rem_name(String data_os_rem_name) {
        this.data_os_rem_name = data_os_rem_name;
    }

    public void setData_os_sphere(String data_os_sphere) {
        this.data_os_sphere = data_os_sphere;
    }

    public void setData_os_sphere_name(String data_os_sphere_name) {
        this.data_os_sphere_name = data_os_sphere_name;
    }

    public void setData_ou_distance_original(String data_ou_distance_original) {
        this.data_ou_distance_original = data_ou_distance_original;
    }

    public void setData_ou_distance_original_name(String data_ou_distance_original_name) {
        this.data_ou_distance_original_name = data_ou_distance_original_name;
    }

    public void setData_ou_distance_vision(String data_ou_distance_vision) {
        this.data_ou_distance_vision = data_ou_distance_vision;
    }

    public void setData_ou_distance_vision_name(String data_ou_distance_vision_name) {
        this.data_ou_distance_vision_name = data_ou_distance_vision_name;
    }

    /**
     * Each setter overwrites its field with whatever it is given, including null or empty text,
     * and leaves every other field untouched, so a later call replaces an earlier one outright.
     */
    public void setExam_code(String exam_code) {
        this.exam_code = exam_code;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public void setExotropia_name(String exotropia_name) {
        this.exotropia_name = exotropia_name;
    }

    public void setEye_anterior_segment_rem(String eye_anterior_segment_rem) {
        this.eye_anterior_segment_rem = eye_anterior_segment_rem;
    }

    public void setEye_anterior_segment_rem_name(String eye_anterior_segment_rem_name) {
        this.eye_anterior_segment_rem_name = eye_anterior_segment_rem_name;
    }

    public void setEye_od_anterior_segment(String eye_od_anterior_segment) {
        this.eye_od_anterior_segment = eye_od_anterior_segment;
    }

    public void setEye_od_anterior_segment_name(String eye_od_anterior_segment_name) {
        this.eye_od_anterior_segment_name = eye_od_anterior_segment_name;
    }

    public void setEye_os_anterior_segment(String eye_os_anterior_segment) {
        this.eye_os_anterior_segment = eye_os_anterior_segment;
    }

    public void setEye_os_anterior_segment_name(String eye_os_anterior_segment_name) {
        this.eye_os_anterior_segment_name = eye_os_anterior_segment_name;
    }

    public void setEye_position_value(String eye_position_value) {
        this.eye_position_value = eye_position_value;
    }

    public void setGaze_od_rem(String gaze_od_rem) {
        this.gaze_od_rem = gaze_od_rem;
    }

    public void setGaze_od_rem_name(String gaze_od_rem_name) {
        this.gaze_od_rem_name = gaze_od_rem_name;
    }

    public void setGaze_od_x(String gaze_od_x) {
        this.gaze_od_x = gaze_od_x;
    }

    public void setGaze_od_x_name(String gaze_od_x_name) {
        this.gaze_od_x_name = gaze_od_x_name;
    }

    public void setGaze_od_y(String gaze_od_y) {
        this.gaze_od_y = gaze_od_y;
    }

    public void setGaze_od_y_name(String gaze_od_y_name) {
        this.gaze_od_y_name = gaze_od_y_name;
    }

    public void setGaze_os_rem(String gaze_os_rem) {
        this.gaze_os_rem = gaze_os_rem;
    }

    public void setGaze_os_rem_name(String gaze_os_rem_name) {
        this.gaze_os_rem_name = gaze_os_rem_name;
    }

    public void setGaze_os_x(String gaze_os_x) {
        this.gaze_os_x = gaze_os_x;
    }

    public void setGaze_os_x_name(String gaze_os_x_name) {
        this.gaze_os_x_name = gaze_os_x_name;
    }

    public void setGaze_os_y(String gaze_os_y) {
        this.gaze_os_y = gaze_os_y;
    }

    public void setGaze_os_y_name(String gaze_os_y_name) {
        this.gaze_os_y_name = gaze_os_y_name;
    }

    public void setInternal_oblique_name(String internal_oblique_name) {
        this.internal_oblique_name = internal_oblique_name;
    }

    /**
     * Uses the capitalised parameter name OD_name to match the field, and this. again separates
     * the field from the parameter.
     */
    public void setOD_name(String OD_name) {
        this.OD_name = OD_name;
    }

    public void setOS_name(String OS_name) {
        this.OS_name = OS_name;
    }

    public void setPositive_position_name(String positive_position_name) {
        this.positive_position_name = positive_position_name;
    }

    public void setPupil_diameter_od(String pupil_diameter_od) {
        this.pupil_diameter_od = pupil_diameter_od;
    }

    public void setPupil_diameter_od_name(String pupil_diameter_od_name) {
        this.pupil_diameter_od_name = pupil_diameter_od_name;
    }

    public void setPupil_diameter_os(String pupil_diameter_os) {
        this.pupil_diameter_os = pupil_diameter_os;
    }

    public void setPupil_diameter_os_name(String pupil_diameter_os_name) {
        this.pupil_diameter_os_name = pupil_diameter_os_name;
    }

    public void setPupil_diameter_rem(String pupil_diameter_rem) {
        this.pupil_diameter_rem = pupil_diameter_rem;
    }

    public void setPupil_diameter_rem_name(String pupil_diameter_rem_name) {
        this.pupil_diameter_rem_name = pupil_diameter_rem_name;
    }

    public void setPupil_diameter_value_name(String pupil_diameter_value_name) {
        this.pupil_diameter_value_name = pupil_diameter_value_name;
    }

    public void setPupil_spacing_ou(String pupil_spacing_ou) {
        this.pupil_spacing_ou = pupil_spacing_ou;
    }

    public void setPupil_spacing_ou_name(String pupil_spacing_ou_name) {
        this.pupil_spacing_ou_name = pupil_spacing_ou_name;
    }

    public void setPupil_spacing_ou_rem(String pupil_spacing_ou_rem) {
        this.pupil_spacing_ou_rem = pupil_spacing_ou_rem;
    }

    public void setPupil_spacing_ou_rem_name(String pupil_spacing_ou_rem_name) {
        this.pupil_spacing_ou_rem_name = pupil_spacing_ou_rem_name;
    }

    /**
     * Fields are plain, not volatile, and no accessor is synchronized, so if one thread fills an
     * instance that another reads, the ordering between them must come from outside this class.
     */
    public void setScreening_code(String screening_code) {
        this.screening_code = screening_code;
    }

    public void setScreening_id(String screening_id) {
        this.screening_id = screening_id;
    }

    public void setWear_glassess_frame_name(String wear_glassess_frame_name) {
        this.wear_glassess_frame_name = wear_glassess_frame_name;
    }

    public void setWear_glassess_invisible_name(String wear_glassess_invisible_name) {
        this.wear_glassess_invisible_name = wear_glassess_invisible_name;
    }

    public void setWear_glassess_night_left(String wear_glassess_night_left) {
        this.wear_glassess_night_left = wear_glassess_night_left;
    }

    public void setWear_glassess_night_name(String wear_glassess_night_name) {
        this.wear_glassess_night_name = wear_glassess_night_name;
    }

    /**
     * Sets only the right-hand night value; night_left and night_name keep whatever they held
     * before.
     */
    public void setWear_glassess_night_right(String wear_glassess_night_right) {
        this.wear_glassess_night_right = wear_glassess_night_right;
    }

    /**
     * The last setter; wear_glassess_value has no _name twin, so this call alone sets the whole
     * entry.
     */
    public void setWear_glassess_value(String wear_glassess_value) {
        this.wear_glassess_value = wear_glassess_value;
    }
}
