package com.renvovik.commonlib.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

/**
 * The dialog library's keyboard helpers plus the two forms the check screens call.
 */
public class KeyboardUtils extends com.hb.dialog.keyboard.KeyboardUtils {

    /**
     * The soft keyboard counts as shown while it covers more than a quarter of the window.
     */
    public static boolean isKeyboardShowing(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight();
        return height > 0 && height - visible.bottom > height / 4;
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        editText.requestFocus();
        showKeyboard(editText, activity);
    }
}
