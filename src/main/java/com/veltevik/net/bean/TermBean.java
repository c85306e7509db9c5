/*
 * Holds one term entry: its id and text, the owning department and user by id and name, and two
 * int type codes, each behind a plain getter and setter with no checks.
 */
package com.veltevik.net.bean;

/**
 * 搜索术语的Bean
 */
public class TermBean {

    /**
     * term_common_type and term_type are primitive ints, so an unset value reads as 0; the meaning
     * of each code is not defined in this class.
     */
    private int term_common_type;
    private String term_content;
    private String term_depa_id;
    private String term_depa_name;
    private String term_id;
    private int term_type;
    private String term_userid;
    private String term_username;

    public int getTerm_common_type() {
        return term_common_type;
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

    public int getTerm_type() {
        return term_type;
    }

    public String getTerm_userid() {
        return term_userid;
    }

    public String getTerm_username() {
        return term_username;
    }

    public void setTerm_common_type(int term_common_type) {
        this.term_common_type = term_common_type;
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

    public void setTerm_type(int term_type) {
        this.term_type = term_type;
    }

    public void setTerm_userid(String term_userid) {
        this.term_userid = term_userid;
    }

    public void setTerm_username(String term_username) {
        this.term_username = term_username;
    }
}
