package com.renvovik.commonlib;

/**
 * 路由管理类
 */

public interface RouteConstants {
    /**
     * 订单详细信息
     */
    String ORDER_DETAIL_PATH = "/orderModule/myOrder/detail";
}
