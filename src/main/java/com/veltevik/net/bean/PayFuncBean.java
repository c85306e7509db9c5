/*
 * Holds one payment function's string id and its integer channel, with plain getters and setters.
 */
package com.veltevik.net.bean;

public class PayFuncBean {

    /**
     * func_id : agent_pay001
     * func_channel : 1
     */

    private String func_id;
    /**
     * The channel is an int, so it is 0 until set.
     */
    private int func_channel;

    public int getFunc_channel() {
        return func_channel;
    }

    public String getFunc_id() {
        return func_id;
    }

    public void setFunc_channel(int func_channel) {
        this.func_channel = func_channel;
    }

    public void setFunc_id(String func_id) {
        this.func_id = func_id;
    }
}
