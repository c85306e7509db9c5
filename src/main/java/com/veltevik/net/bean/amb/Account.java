package com.veltevik.net.bean.amb;

/**
 * 绑定账号的返回，data为用户id
 */
public class Account extends BaseStringBean {
}
