/*
 * Describes one file entry by id, index, name, size and url, all Strings; the class is
 * Serializable and adds one default when the index is read.
 */
package com.veltevik.net.bean.amb;

import java.io.Serializable;

/**
 * 文件列表的Bean
 */
public class DiskFileBean implements Serializable {

    private String image_id;
    private String image_index;
    private String image_name;
    private String image_size;
    private String image_url;


    public String getImage_id() {
        return image_id;
    }

    /**
     * Returns "0" when image_index was never set or was set to null, so callers need not
     * null-check it; an empty string is returned unchanged, not replaced by "0".
     */
    public String getImage_index() {
        return image_index == null? "0": image_index;
    }

    public String getImage_name() {
        return image_name;
    }

    public String getImage_size() {
        return image_size;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setImage_index(String image_index) {
        this.image_index = image_index;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public void setImage_size(String image_size) {
        this.image_size = image_size;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
