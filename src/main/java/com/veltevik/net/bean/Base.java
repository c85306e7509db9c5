/*
 * Read-only response header shared by the beans; with no setters, its fields get values through
 * reflective parsing.
 */
package com.veltevik.net.bean;

import java.io.Serializable;

/**
 * 接口返回的公共部分：status为"000"表示成功，message为提示信息
 */
public class Base implements Serializable {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
