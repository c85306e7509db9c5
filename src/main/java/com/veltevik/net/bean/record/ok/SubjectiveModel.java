/*
 * Holds twelve String fields split into two parallel groups of six, one group prefixed data_od_
 * and the other data_os_. Both groups use the same six suffixes: axis, cylinder, memo, prism,
 * sphere and vision. Every value stays a String, and there is no logic beyond getters and setters.
 */
package com.veltevik.net.bean.record.ok;

public class SubjectiveModel {

    /**
     * The data_od_ group is a mirror of the data_os_ group that starts further down. Adding a
     * suffix to one group needs a matching field, getter and setter in the other group to keep the
     * two in step.
     */
    private String data_od_axis;
    private String data_od_cylinder;
    private String data_od_memo;
    private String data_od_prism;
    private String data_od_sphere;
    private String data_od_vision;
    /**
     * The data_os_ group holds the same six suffixes in the same order as the data_od_ group
     * above.
     */
    private String data_os_axis;
    private String data_os_cylinder;
    private String data_os_memo;
    private String data_os_prism;
    private String data_os_sphere;
    private String data_os_vision;

    /**
     * Axis, cylinder, prism and sphere are Strings, not numbers, so "90", "-1.25" or an empty
     * string all come back exactly as they were set. No parsing or range check takes place.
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

    /**
     * None of these setters checks or trims its input, and null is stored as given.
     */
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
}
