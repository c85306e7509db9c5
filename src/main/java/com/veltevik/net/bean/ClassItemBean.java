/*
 * Describes one node in a tree of entries of the same type: its clas_id, clas_name, clas_level and
 * its parent's id, plus a list of child nodes.
 */
package com.veltevik.net.bean;

import java.util.List;

public class ClassItemBean {

    private String clas_id;
    /**
     * clas_parent is only an id string. Nothing checks that it matches the clas_id of the node
     * whose childList holds this one.
     */
    private String clas_parent;
    private String clas_name;
    /**
     * clas_level is a String, so comparing levels by number needs parsing by the caller.
     */
    private String clas_level;
    /**
     * This list is recursive. A leaf may hold null or an empty list, so tree walks must handle
     * both.
     */
    private List<ClassItemBean> childList;

    public List<ClassItemBean> getChildList() {
        return childList;
    }

    public String getClas_id() {
        return clas_id;
    }

    public String getClas_level() {
        return clas_level;
    }

    public String getClas_name() {
        return clas_name;
    }

    public String getClas_parent() {
        return clas_parent;
    }

    public void setChildList(List<ClassItemBean> childList) {
        this.childList = childList;
    }

    public void setClas_id(String clas_id) {
        this.clas_id = clas_id;
    }

    public void setClas_level(String clas_level) {
        this.clas_level = clas_level;
    }

    public void setClas_name(String clas_name) {
        this.clas_name = clas_name;
    }

    public void setClas_parent(String clas_parent) {
        this.clas_parent = clas_parent;
    }
}
