/*
 * Frame layout that is always square: it measures normally, then sets its measured height to its
 * measured width. Children keep the sizes from the normal pass, which used the original height
 * spec.
 */
package com.renvovik.commonlib.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 以宽为准，宽高都取宽的值
        widthMeasureSpec = getMeasuredWidth();
        heightMeasureSpec = getMeasuredWidth();
        // 记录宽高
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
