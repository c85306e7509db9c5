/*
 * Shared reply for starting a payment and for polling its state; each call fills a different
 * field, so the other one reads null.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

/**
 * 支付返回：pay/start 回 payState，pay/status 回 payStatus（"1"成功 "2"支付中 "3"失败 "4"未知）
 */
public class PaystartBean extends Base {

    private PaystartData data;

    public PaystartData getData() {
        return data;
    }

    public static class PaystartData {
        private String payState;
        private String payStatus;
        /**
         * visiId keeps the JSON key's spelling; renaming the field stops it being filled.
         */
        private String visiId;

        public String getPayState() {
            return payState;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getVisiId() {
            return visiId;
        }
    }
}
