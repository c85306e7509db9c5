/*
 * Holds one key/value entry together with a numeric id and a parent id, both long; the record
 * beans above keep lists of these.
 */
package com.veltevik.net.bean.record;

public class ItemBean {
    /**
     * Primitive long fields default to 0, so an unset item_id or parent_id cannot be told apart
     * from an explicit 0.
     */
    private long item_id;
    private String item_key;
    private String item_value;
    private long parent_id;

    public long getItem_id() {
        return item_id;
    }

    public String getItem_key() {
        return item_key;
    }

    public String getItem_value() {
        return item_value;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public void setItem_key(String item_key) {
        this.item_key = item_key;
    }

    public void setItem_value(String item_value) {
        this.item_value = item_value;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }
}
