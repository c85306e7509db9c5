/*
 * data is a primitive boolean, so a missing or null data key reads as false.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

/**
 * data为true/false的接口返回（手机号是否已注册、验证码是否正确）
 */
public class CheckIsRegisterBean extends Base {

    private boolean data;

    public boolean getData() {
        return data;
    }
}
