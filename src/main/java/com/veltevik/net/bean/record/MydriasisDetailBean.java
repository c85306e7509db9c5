/*
 * Stores a detailed mydriasis record as ten mydriasis_ strings plus term fields for id, content,
 * depa id and name, and an int person type. The mydriasis_ strings form an od group and an os
 * group that share the same five suffixes: av, cd, disk, macular and retina. Every accessor only
 * copies a value in or out. Nothing is parsed, compared or derived, so each value keeps whatever
 * text the caller set.
 */
package com.veltevik.net.bean.record;

public class MydriasisDetailBean {

    /**
     * The fields are declared in mixed order, but each od field has an os twin with the same
     * suffix, and the accessors below follow that same pairing.
     */
    private String mydriasis_os_cd;
    private String term_content;
    private String mydriasis_os_retina;
    private String term_depa_name;
    private String mydriasis_os_av;
    private String mydriasis_os_disk;
    private String mydriasis_os_macular;
    private String mydriasis_od_av;
    private String term_depa_id;
    private String mydriasis_od_retina;
    /**
     * This is a primitive int, so it reads 0 until set and an unset value looks the same as an
     * explicit 0. Every other field here is a String that stays null until set.
     */
    private int term_person_type;
    private String mydriasis_od_disk;
    private String mydriasis_od_macular;
    private String term_id;
    private String mydriasis_od_cd;

    /**
     * Accessors are in alphabetical order rather than field order: od getters first, then os, then
     * the term ones. Each returns the stored String as it is, including null.
     */
    public String getMydriasis_od_av() {
        return mydriasis_od_av;
    }

    public String getMydriasis_od_cd() {
        return mydriasis_od_cd;
    }

    public String getMydriasis_od_disk() {
        return mydriasis_od_disk;
    }

    public String getMydriasis_od_macular() {
        return mydriasis_od_macular;
    }

    public String getMydriasis_od_retina() {
        return mydriasis_od_retina;
    }

    public String getMydriasis_os_av() {
        return mydriasis_os_av;
    }

    public String getMydriasis_os_cd() {
        return mydriasis_os_cd;
    }

    public String getMydriasis_os_disk() {
        return mydriasis_os_disk;
    }

    public String getMydriasis_os_macular() {
        return mydriasis_os_macular;
    }

    public String getMydriasis_os_retina() {
        return mydriasis_os_retina;
    }

    public String getTerm_content() {
        return term_content;
    }

    public String getTerm_depa_id() {
        return term_depa_id;
    }

    public String getTerm_depa_name() {
        return term_depa_name;
    }

    public String getTerm_id() {
        return term_id;
    }

    public int getTerm_person_type() {
        return term_person_type;
    }

    /**
     * Setters store the given String without trimming or checking, so both an empty string and
     * null are kept exactly as given.
     */
    public void setMydriasis_od_av(String mydriasis_od_av) {
        this.mydriasis_od_av = mydriasis_od_av;
    }

    public void setMydriasis_od_cd(String mydriasis_od_cd) {
        this.mydriasis_od_cd = mydriasis_od_cd;
    }

    public void setMydriasis_od_disk(String mydriasis_od_disk) {
        this.mydriasis_od_disk = mydriasis_od_disk;
    }

    public void setMydriasis_od_macular(String mydriasis_od_macular) {
        this.mydriasis_od_macular = mydriasis_od_macular;
    }

    public void setMydriasis_od_retina(String mydriasis_od_retina) {
        this.mydriasis_od_retina = mydriasis_od_retina;
    }

    public void setMydriasis_os_av(String mydriasis_os_av) {
        this.mydriasis_os_av = mydriasis_os_av;
    }

    public void setMydriasis_os_cd(String mydriasis_os_cd) {
        this.mydriasis_os_cd = mydriasis_os_cd;
    }

    public void setMydriasis_os_disk(String mydriasis_os_disk) {
        this.mydriasis_os_disk = mydriasis_os_disk;
    }

    public void setMydriasis_os_macular(String mydriasis_os_macular) {
        this.mydriasis_os_macular = mydriasis_os_macular;
    }

    public void setMydriasis_os_retina(String mydriasis_os_retina) {
        this.mydriasis_os_retina = mydriasis_os_retina;
    }

    public void setTerm_content(String term_content) {
        this.term_content = term_content;
    }

    public void setTerm_depa_id(String term_depa_id) {
        this.term_depa_id = term_depa_id;
    }

    public void setTerm_depa_name(String term_depa_name) {
        this.term_depa_name = term_depa_name;
    }

    public void setTerm_id(String term_id) {
        this.term_id = term_id;
    }

    public void setTerm_person_type(int term_person_type) {
        this.term_person_type = term_person_type;
    }
}
