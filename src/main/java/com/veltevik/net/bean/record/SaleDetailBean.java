/*
 * Holds one line of a sale as text fields plus a count, with plain getters and setters and no
 * computed totals.
 */
package com.veltevik.net.bean.record;

/**
 * @className : com.veltevik.net.bean.record.SaleDetailBean
 */
public class SaleDetailBean {

    private String item_id;
    private String item_goods_id;
    private String item_goods_name;
    /**
     * item_price and item_real_price are separate strings. Nothing here relates them or multiplies
     * by item_size, so a line total must be parsed and computed by the caller.
     */
    private String item_price;
    /**
     * item_size is the only primitive field, so it reads 0 rather than null when never set.
     */
    private int item_size;
    private String item_real_price;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_goods_id() {
        return item_goods_id;
    }

    public void setItem_goods_id(String item_goods_id) {
        this.item_goods_id = item_goods_id;
    }

    public String getItem_goods_name() {
        return item_goods_name;
    }

    public void setItem_goods_name(String item_goods_name) {
        this.item_goods_name = item_goods_name;
    }

    public String getItem_price() {
        return item_price;
    }

    public void setItem_price(String item_price) {
        this.item_price = item_price;
    }

    public int getItem_size() {
        return item_size;
    }

    public void setItem_size(int item_size) {
        this.item_size = item_size;
    }

    public String getItem_real_price() {
        return item_real_price;
    }

    public void setItem_real_price(String item_real_price) {
        this.item_real_price = item_real_price;
    }
}
