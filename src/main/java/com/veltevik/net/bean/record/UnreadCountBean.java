/*
 * Holds a single unread message count, which is 0 until a value is filled in.
 */
package com.veltevik.net.bean.record;

/**
 * 未读消息数（msg/doctor/unread_count）
 */
public class UnreadCountBean {
    private int unread_count;

    public int getUnread_count() {
        return unread_count;
    }
}
