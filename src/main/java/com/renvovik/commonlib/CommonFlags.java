/*
 * Shared constants for an enabled or disabled state, given as int and as string, and for a default
 * mode.
 */
package com.renvovik.commonlib;

/**
 * 公共常量类
 */

public class CommonFlags {

    public static final int STATE_ENABLED = 1;

    public static final String STATE_ENABLED_VALUE = "1";
    public static final String STATE_DISABLED_VALUE = "0";


    public static final int MODE_DEFAULT = 1;


}
