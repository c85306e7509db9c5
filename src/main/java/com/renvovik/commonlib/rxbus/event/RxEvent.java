/*
 * Mutable event carrier holding a code, message and status starting at zero.
 */
package com.renvovik.commonlib.rxbus.event;

public class RxEvent {
    public int code;
    public String message;
    public int status = 0;
}
