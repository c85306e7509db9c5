/*
 * Fields mirror the snake_case JSON keys, so renaming one stops it being filled when parsed.
 */
package com.veltevik.net.bean;

/**
 * 班级：class_id / class_name
 */
public class ClassBean {

    private String class_id;
    private String class_name;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }
}
