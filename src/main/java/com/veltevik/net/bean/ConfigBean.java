/*
 * Stores a screening_id, its screening_context and a user_name as plain strings that are null
 * until set. The class only carries them and applies no rule that ties the three together.
 */
package com.veltevik.net.bean;

public class ConfigBean {

    private String screening_id;
    private String screening_context;
    private String user_name;

    public String getScreening_context() {
        return screening_context;
    }

    public String getScreening_id() {
        return screening_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setScreening_context(String screening_context) {
        this.screening_context = screening_context;
    }

    public void setScreening_id(String screening_id) {
        this.screening_id = screening_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
