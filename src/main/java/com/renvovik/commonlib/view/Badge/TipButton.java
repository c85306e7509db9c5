/*
 * A RadioButton subclass that adds no behaviour. Its three constructors pass straight to
 * RadioButton, so it can be created in code or inflated from layout XML, with or without a default
 * style attribute.
 */
package com.renvovik.commonlib.view.Badge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 底部导航的标签按钮 (a RadioButton of the main tab bar).
 */
public class TipButton extends RadioButton {

    public TipButton(Context context) {
        super(context);
    }

    public TipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
