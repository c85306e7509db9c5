/*
 * Generic envelope whose data payload type T comes from the declared type at parse time.
 */
package com.veltevik.net.bean;

/**
 * 带data的接口返回：{status, message, data}
 */
public class BaseResult<T> extends Base {

    private T data;

    public T getData() {
        return data;
    }
}
