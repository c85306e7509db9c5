/*
 * Holds no data; any meaning comes from the class itself.
 */
package com.renvovik.commonlib.event;

public class LogoutEvent {
}
