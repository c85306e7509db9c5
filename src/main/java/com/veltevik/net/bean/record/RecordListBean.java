package com.veltevik.net.bean.record;

/**
 * 检查记录列表（case_history/checkup/list）
 */
public class RecordListBean {
}
