/*
 * Holds one student's record as plain fields covering identity, class and group, school location,
 * birthplace and current residence, each with a getter and a setter. No method reads any other
 * field or checks its input, so each getter returns exactly what was last set, or null (0 for the
 * status) if nothing was set. Every field is a String except student_status, which is an int.
 */
package com.veltevik.net.bean;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every String field
 * null and student_status 0 until setters fill them.
 */
public class StudentBean {

    /**地址**/
    private String address ;
    /**班级id**/
    private String class_id ;
    /**班级名称**/
    private String class_name ;
    /**服务端创建时间**/
    private String create_time ;
    /**分组id**/
    private String group_id ;
    /***分组名称**/
    private String group_name ;
    /**籍贯**/
    private String native_place ;
    /**看护id**/
    private String rela_id;
    /**学校地址**/
    private String school_address ;
    /**学校市**/
    private String school_city ;
    /**学校区县**/
    private String school_county ;
    /**学校id**/
    private String school_id ;
    /**学校名称**/
    private String school_name ;
    /**学校省份**/
    private String school_province ;
    /**学校拼写地址**/
    private String school_spli_address ;
    /**学生年龄**/
    private String student_age ;
    /**出生市**/
    private String student_birth_city ;
    /**出生区县**/
    private String student_birth_county ;
    /**出生省份**/
    private String student_birth_province ;
    /**出生日期**/
    private String student_birthday ;
    /**现在居住市**/
    private String student_city ;
    /**学生编号**/
    private String student_code ;
    /**现在居住区县**/
    private String student_county ;
    /**民族**/
    private String student_ethnicity ;
    /**学生性别**/
    private String student_gender ;
    /**学生id**/
    private String student_id ;
    /**学生身份证号**/
    private String student_id_number ;
    /**学生姓名**/
    private String student_name ;
    /**学生电话**/
    private String student_phone ;
    /**现在居住省份**/
    private String student_province ;
    /**学生状态**/
    private int student_status ;

    /**
     * address is a free field kept apart from the student_province/city/county trio and from
     * native_place; nothing here keeps them consistent with each other.
     */
    public String getAddress() {
        return address;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    /**
     * The creation time is plain text with no parsing, so comparing two values with compareTo
     * orders them by characters, not by time.
     */
    public String getCreate_time() {
        return create_time;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getNative_place() {
        return native_place;
    }

    public String getRela_id() {
        return rela_id;
    }

    /**
     * School location is stored both as school_address and as separate province, city and county
     * parts plus school_spli_address; no method joins these or checks them against each other.
     */
    public String getSchool_address() {
        return school_address;
    }

    public String getSchool_city() {
        return school_city;
    }

    public String getSchool_county() {
        return school_county;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getSchool_province() {
        return school_province;
    }

    public String getSchool_spli_address() {
        return school_spli_address;
    }

    /**
     * Age is a String held apart from student_birthday; nothing here computes one from the other,
     * so the two can disagree if only one is updated.
     */
    public String getStudent_age() {
        return student_age;
    }

    /**
     * Birthplace, current residence and school each have their own province, city and county trio,
     * so calling a getter from the wrong trio still returns a valid-looking but wrong place.
     */
    public String getStudent_birth_city() {
        return student_birth_city;
    }

    public String getStudent_birth_county() {
        return student_birth_county;
    }

    public String getStudent_birth_province() {
        return student_birth_province;
    }

    public String getStudent_birthday() {
        return student_birthday;
    }

    public String getStudent_city() {
        return student_city;
    }

    public String getStudent_code() {
        return student_code;
    }

    public String getStudent_county() {
        return student_county;
    }

    public String getStudent_ethnicity() {
        return student_ethnicity;
    }

    public String getStudent_gender() {
        return student_gender;
    }

    public String getStudent_id() {
        return student_id;
    }

    /**
     * Returned exactly as stored; this class does no length or format validation of the ID number.
     */
    public String getStudent_id_number() {
        return student_id_number;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getStudent_phone() {
        return student_phone;
    }

    public String getStudent_province() {
        return student_province;
    }

    /**
     * Being a primitive int, a status that was never set reads 0, which cannot be told apart from
     * an explicit status of 0.
     */
    public int getStudent_status() {
        return student_status;
    }

    /**
     * Like every setter here, assigns without trimming or validation, so an empty string stays an
     * empty string rather than becoming null.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    public void setRela_id(String rela_id) {
        this.rela_id = rela_id;
    }

    public void setSchool_address(String school_address) {
        this.school_address = school_address;
    }

    public void setSchool_city(String school_city) {
        this.school_city = school_city;
    }

    public void setSchool_county(String school_county) {
        this.school_county = school_county;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setSchool_province(String school_province) {
        this.school_province = school_province;
    }

    public void setSchool_spli_address(String school_spli_address) {
        this.school_spli_address = school_spli_address;
    }

    public void setStudent_age(String student_age) {
        this.student_age = student_age;
    }

    public void setStudent_birth_city(String student_birth_city) {
        this.student_birth_city = student_birth_city;
    }

    public void setStudent_birth_county(String student_birth_county) {
        this.student_birth_county = student_birth_county;
    }

    public void setStudent_birth_province(String student_birth_province) {
        this.student_birth_province = student_birth_province;
    }

    public void setStudent_birthday(String student_birthday) {
        this.student_birthday = student_birthday;
    }

    public void setStudent_city(String student_city) {
        this.student_city = student_city;
    }

    public void setStudent_code(String student_code) {
        this.student_code = student_code;
    }

    public void setStudent_county(String student_county) {
        this.student_county = student_county;
    }

    public void setStudent_ethnicity(String student_ethnicity) {
        this.student_ethnicity = student_ethnicity;
    }

    public void setStudent_gender(String student_gender) {
        this.student_gender = student_gender;
    }

    /**
     * Stores the value as given, null included; student_id, student_code and student_id_number are
     * independent fields with no uniqueness or consistency check.
     */
    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setStudent_id_number(String student_id_number) {
        this.student_id_number = student_id_number;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setStudent_phone(String student_phone) {
        this.student_phone = student_phone;
    }

    public void setStudent_province(String student_province) {
        this.student_province = student_province;
    }

    /**
     * Accepts any int, negatives included; no range of allowed statuses is enforced here.
     */
    public void setStudent_status(int student_status) {
        this.student_status = student_status;
    }
}
