/*
 * Bundles two public String fields, first and second, that the constructor sets.
 */
package com.renvovik.commonlib.event;

public class StringPair {

    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
