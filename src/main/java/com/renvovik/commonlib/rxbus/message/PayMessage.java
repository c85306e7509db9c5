package com.renvovik.commonlib.rxbus.message;

/**
 * 付款码消息, posted on bus code 308 when a payment code was typed or scanned.
 */
public class PayMessage {
    public int type;
    /**
     * The pay channel: 1 WeChat, 0 Alipay (as the cashier sends it).
     */
    public int payType;
    /**
     * The payment code.
     */
    public String content;
}
