/*
 * Toggles whether an EditText can take focus; enabling sets both focus flags, while disabling
 * clears only the plain focusable flag.
 */
package com.renvovik.commonlib.util;

import android.widget.EditText;

public class EditTextUtils {

    /**
     * 设置EditText焦点可否获取
     *
     * @param editText
     * @param focusable
     */
    public static void setEditTextFocusable(EditText editText, boolean focusable) {
        if (focusable) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        } else {
            editText.setFocusable(false);
        }
    }
}
