/*
 * Bus message carrying an integer position and an optional content object of any type; both have
 * setters, and toString prints them as "position:<n>,content:<content>".
 */
package com.renvovik.commonlib.rxbus;

/**
 *
 * 总线消息类
 *
 * 携带位置和任意类型的内容
 * 
 */

public class BusMessage {

    private static final String DEFAULT_KEY = "a";

    /**
     * Stays -99 when built without a position, as by the no-argument or content-only constructor.
     */
    private int position = -99;

    private Object content = null;

    public BusMessage(){}

    public BusMessage(int position) {
        this.position  = position;
    }

    public BusMessage(int position,Object content){
        this.position  = position;
        this.content = content;
    }

    public BusMessage(Object content) {
        this.content = content;
    }

    public static String getDefaultKey() {
        return DEFAULT_KEY;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setContent(Object content) {
        this.content = content;
    }
    public int getPosition() {
        return position;
    }

    public Object getContent() {
        return content;
    }

    @Override
    public String toString() {
        // A null content is appended as "null", e.g. position 2 with no content gives
        // "position:2,content:null".
        StringBuffer sb= new StringBuffer();
        sb.append("position:").append(position).append(",content:").append(content);
        return sb.toString();
    }
}
