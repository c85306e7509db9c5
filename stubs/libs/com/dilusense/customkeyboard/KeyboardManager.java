// Stand-in for the custom keyboard library's com.dilusense.customkeyboard.KeyboardManager: shows
// the number pad at the bottom of the activity while a bound EditText has focus, in place of the
// system keyboard.
package com.dilusense.customkeyboard;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class KeyboardManager {
    private final Activity activity;
    private BaseKeyboard keyboard;
    private BaseKeyboard.KeyboardListener listener;

    public KeyboardManager(Activity activity) {
        this.activity = activity;
    }

    public void setKeyboardListener(BaseKeyboard.KeyboardListener listener) {
        this.listener = listener;
        if (keyboard != null) {
            keyboard.setKeyboardListener(listener);
        }
    }

    void bindToEditor(final EditText editText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        }
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    show(editText);
                } else {
                    hide();
                }
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(editText);
            }
        });
        if (editText.hasFocus()) {
            show(editText);
        }
    }

    private void show(EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if (keyboard == null) {
            keyboard = new BaseKeyboard(activity);
            keyboard.setKeyboardListener(listener);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(keyboard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        keyboard.attach(editText, new Runnable() {
            @Override
            public void run() {
                hide();
            }
        });
        keyboard.setVisibility(View.VISIBLE);
    }

    private void hide() {
        if (keyboard != null) {
            keyboard.setVisibility(View.GONE);
        }
    }
}
