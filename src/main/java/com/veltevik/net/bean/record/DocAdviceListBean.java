package com.veltevik.net.bean.record;

/**
 * 医嘱列表（his_record/order/trea_record/list）
 */
public class DocAdviceListBean {
}
