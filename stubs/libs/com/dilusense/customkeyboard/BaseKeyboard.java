// Stand-in for the custom keyboard library's com.dilusense.customkeyboard.BaseKeyboard: an
// on-screen number pad (digits, point, delete, done) that types into one EditText. Done calls
// the KeyboardListener.
package com.dilusense.customkeyboard;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyrevio.iedealeye.R;

public class BaseKeyboard extends LinearLayout {
    public interface KeyboardListener {
        void onKeyAction();
    }

    private static final String DELETE = "⌫";
    private static final String[][] ROWS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {".", "0", DELETE},
    };

    private EditText editText;
    private KeyboardListener listener;
    private Runnable onDone;

    public BaseKeyboard(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFE0E0E0);
        for (String[] row : ROWS) {
            LinearLayout line = new LinearLayout(context);
            for (String key : row) {
                line.addView(key(context, key), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(key(context, context.getString(R.string.stub_keyboard_done)),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    void attach(EditText editText, Runnable onDone) {
        this.editText = editText;
        this.onDone = onDone;
    }

    void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    private Button key(Context context, final String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setAllCaps(false);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                press(text);
            }
        });
        return button;
    }

    private void press(String key) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        if (key.equals(DELETE)) {
            if (end > start) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (key.length() == 1) {
            text.replace(start, end, key);
        } else {
            if (listener != null) {
                listener.onKeyAction();
            }
            if (onDone != null) {
                onDone.run();
            }
        }
    }
}
