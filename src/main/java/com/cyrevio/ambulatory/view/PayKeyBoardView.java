package com.cyrevio.ambulatory.view;

import android.content.Context;
import android.util.AttributeSet;

import com.renvovik.commonlib.view.keyboard.MyKeyBoardView;

/**
 * The keyboard view of the cashier's hand-typed payment code (PayHandFragment), the common
 * keyboard view under the cashier's name.
 */
public class PayKeyBoardView extends MyKeyBoardView {

    public PayKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
