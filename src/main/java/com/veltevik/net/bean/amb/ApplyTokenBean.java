package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

/**
 * applyToken接口的返回
 */
public class ApplyTokenBean extends Base {
}
