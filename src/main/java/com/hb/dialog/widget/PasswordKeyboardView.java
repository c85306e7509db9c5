/*
 * Builds a numeric keypad in code. init adds one TextView for each entry of KEYS to a three-column
 * grid, and a key's click reports either its digit or a delete to the one registered listener.
 */
package com.hb.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * 数字密码键盘：digits 1-9, an empty key, 0 and a delete key in a 3-column grid.
 */
public class PasswordKeyboardView extends GridLayout {
    private static final String DELETE = "删除";
    /**
     * Twelve entries fill four rows of three in on-screen order, so the blank entry puts 0 under 8
     * with delete to its right.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
    private IOnKeyboardListener listener;

    public PasswordKeyboardView(Context context) {
        super(context);
        init(context);
    }

    public PasswordKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setColumnCount(3);
        // Fixed 50 dp row height, e.g. 150 px at density 3.
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        for (final String key : KEYS) {
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextSize(20);
            LayoutParams params = new LayoutParams(GridLayout.spec(UNDEFINED, 1f),
                    GridLayout.spec(UNDEFINED, 1f));
            // A width of zero with column weight 1 makes the three keys share the row width
            // equally.
            params.width = 0;
            params.height = height;
            addView(keyView, params);
            // The blank slot takes up space but gets no click listener, so tapping it does
            // nothing.
            if (key.isEmpty()) {
                continue;
            }
            keyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after construction still
                    // receives key presses; with none set, taps are dropped.
                    if (listener == null) {
                        return;
                    }
                    // The key is compared with the DELETE label; every other key sends its own
                    // text, one digit per tap.
                    if (DELETE.equals(key)) {
                        listener.onDeleteKeyEvent();
                    } else {
                        listener.onInsertKeyEvent(key);
                    }
                }
            });
        }
    }

    public void setIOnKeyboardListener(IOnKeyboardListener listener) {
        this.listener = listener;
    }

    public interface IOnKeyboardListener {
        void onInsertKeyEvent(String text);

        void onDeleteKeyEvent();
    }
}
