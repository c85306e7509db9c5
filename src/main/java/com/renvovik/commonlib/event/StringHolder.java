/*
 * Wraps one mutable public String, set first by the constructor.
 */
package com.renvovik.commonlib.event;

public class StringHolder {

    public String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
