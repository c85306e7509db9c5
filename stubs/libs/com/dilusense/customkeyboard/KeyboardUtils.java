// Stand-in for the custom keyboard library's com.dilusense.customkeyboard.KeyboardUtils: binds an
// EditText to a KeyboardManager's number pad.
package com.dilusense.customkeyboard;

import android.widget.EditText;

public class KeyboardUtils {
    public static void bindEditText(KeyboardManager manager, EditText editText) {
        manager.bindToEditor(editText);
    }
}
