package com.renvovik.commonlib.view.keyboard;

/**
 * A digit key's code and label, as dealt out when the digits are shuffled.
 */
public class ShuffledKey {
    private final int code;
    private final String label;

    public ShuffledKey(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
