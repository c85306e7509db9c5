/*
 * Read-only grade entry; group_id and group_name must keep the JSON key spelling to be filled.
 */
package com.veltevik.net.bean;

/**
 * 年级：group_id / group_name
 */
public class GradeBean {

    private String group_id;
    private String group_name;

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }
}
