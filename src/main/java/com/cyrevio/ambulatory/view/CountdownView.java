package com.cyrevio.ambulatory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 启动页倒计时文字 (LaunchActivity keeps a field of this type; the guide shows none).
 */
public class CountdownView extends TextView {

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
