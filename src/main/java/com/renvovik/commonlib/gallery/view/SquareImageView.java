/*
 * Image view that is always as tall as it is wide. onMeasure lets AppCompatImageView measure first
 * and then replaces the measured height with the measured width, so a view 200px wide ends up
 * 200x200 whatever its height spec.
 */
package com.renvovik.commonlib.gallery.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
