/*
 * Wraps a single order_text string, which is null until setOrder_text is called.
 */
package com.veltevik.net.bean.record;

public class OrderBean {
    private String order_text;

    public String getOrder_text() {
        return order_text;
    }

    public void setOrder_text(String order_text) {
        this.order_text = order_text;
    }


}
