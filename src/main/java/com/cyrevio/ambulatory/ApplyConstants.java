/*
 * Holds shared key names, a tag, and integer and string constants as public static finals; the
 * class has no state or behaviour of its own.
 */
package com.cyrevio.ambulatory;

public class ApplyConstants {
    public static final String USER_KEY = "user";

    public static final String APPLY_TAG = "Apply";


    public static final int CODE_5 = 5;
    public static final int CODE_8 = 8;
    public static final int CODE_20 = 20;

    public static final int CODE_60 = 60;
    public static final int CODE_200 = 200;
    public static final int CODE_1 = 1;

    public static final int CODE_0 = 0;

    public static final String KEY_DATA_BEAN = "KEY_DATA_BEAN";

    public static final int TYPE_1 = 1,TYPE_2 = 2,TYPE_3 = 3;

    /**
     * TYPE_1_ALT has the same value as TYPE_1, so code comparing against either cannot tell the
     * two apart.
     */
    public static final int TYPE_8 = 8,TYPE_1_ALT = 1;
    public static final String STATUS_1 = "1";
    public static final String STATUS_2 = "2";
    public static final String SCREENING_ORGAN_ID = "SCREENING_ORGAN_ID";


}
