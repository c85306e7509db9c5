/*
 * Holds a single public String value assigned by its constructor.
 */
package com.renvovik.commonlib.event;

public class StringEvent {

    public String value;

    public StringEvent(String value) {
        this.value = value;
    }
}
