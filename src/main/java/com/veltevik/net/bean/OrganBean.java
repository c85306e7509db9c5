/*
 * Holds one organisation's id and name as Strings, with plain getters and setters.
 */
package com.veltevik.net.bean;

public class OrganBean {
    /**
     * organ_id : e98cace9be83410a8b334cfde21809f0
     * organ_name : 测试数据1
     */

    private String organ_id;
    private String organ_name;

    public String getOrgan_id() {
        return organ_id;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public void setOrgan_name(String organ_name) {
        this.organ_name = organ_name;
    }
}
