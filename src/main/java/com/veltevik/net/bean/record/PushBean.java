/*
 * Holds a push payload made of the strings text, title and transmissionMessage and a long userId,
 * with plain getters and setters and no checks. Unlike the other beans here, its names are
 * camelCase.
 */
package com.veltevik.net.bean.record;

public class PushBean {

    private String text;
    private String title;
    /**
     * userId is a primitive long, so it reads 0 until set, and an unset id cannot be told apart
     * from an explicit 0.
     */
    private long userId;
    private String transmissionMessage;

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getTransmissionMessage() {
        return transmissionMessage;
    }

    public long getUserId() {
        return userId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransmissionMessage(String transmissionMessage) {
        this.transmissionMessage = transmissionMessage;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
