/*
 * Stores one term entry as four strings and the int term_person_type, each read and written
 * through a matching getter and setter, with no validation and no derived values.
 */
package com.veltevik.net.bean.record;

public class MydriasisBean {

    private String term_user_name;
    private String term_content;
    /**
     * Because term_person_type is a primitive int, it reads 0 when never set, so a missing value
     * cannot be told apart from an explicit 0.
     */
    private int term_person_type;
    private String term_id;
    private String term_userid;

    public String getTerm_content() {
        return term_content;
    }

    public String getTerm_id() {
        return term_id;
    }

    public int getTerm_person_type() {
        return term_person_type;
    }

    public String getTerm_user_name() {
        return term_user_name;
    }

    public String getTerm_userid() {
        return term_userid;
    }

    public void setTerm_content(String term_content) {
        this.term_content = term_content;
    }

    public void setTerm_id(String term_id) {
        this.term_id = term_id;
    }

    public void setTerm_person_type(int term_person_type) {
        this.term_person_type = term_person_type;
    }

    public void setTerm_user_name(String term_user_name) {
        this.term_user_name = term_user_name;
    }

    public void setTerm_userid(String term_userid) {
        this.term_userid = term_userid;
    }
}
