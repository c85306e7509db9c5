/*
 * Holds one source entry, with a creator id, a name, an enable value and an id, all as Strings
 * with plain getters and setters.
 */
package com.veltevik.net.bean;

public class SourceBean {
    /**
     * source_create_user : 462a46cfc942e67
     * source_name : 体检
     * source_enable : 1
     * source_id : 01e6ab111bb2d42f
     */

    private String source_create_user;
    private String source_name;
    /**
     * The enable value is text, not a boolean, so callers must compare it as a String rather than
     * test it directly.
     */
    private String source_enable;
    private String source_id;

    public String getSource_create_user() {
        return source_create_user;
    }

    public String getSource_enable() {
        return source_enable;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_create_user(String source_create_user) {
        this.source_create_user = source_create_user;
    }

    public void setSource_enable(String source_enable) {
        this.source_enable = source_enable;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }
}
