// Stand-in for AigeStudio WheelPicker's com.aigestudio.wheelpicker.core.AbstractWheelPicker: a
// wheel of text items. Dragging turns it and it settles on the item nearest the middle; a tap on
// a row above or below the middle turns it to that row. Whenever the item in the middle changes
// (by touch or by setItemIndex) the listener gets onWheelSelected(index, text).
package com.aigestudio.wheelpicker.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelPicker extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    /**
     * Only idle and dragging are reported in this stub; the library's wheel also reports a
     * scrolling state while it keeps turning after the finger lifts.
     */
    public static final int SCROLL_STATE_DRAGGING = 1;

    public interface OnWheelChangeListener {
        void onWheelScrolling(float deltaX, float deltaY);

        void onWheelSelected(int index, String data);

        void onWheelScrollStateChanged(int state);
    }

    public static class SimpleWheelChangeListener implements OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {
        }

        @Override
        public void onWheelSelected(int index, String data) {
        }

        @Override
        public void onWheelScrollStateChanged(int state) {
        }
    }

    /** The caller's list itself (as the library keeps it): the caller may refill it in place. */
    protected List<String> data = new ArrayList<String>();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int itemIndex;
    /**
     * This stub always shows five rows; the library lets the caller change how many rows are
     * visible.
     */
    protected int itemCount = 5;
    protected int itemHeight;
    protected int textColor = 0xFF888888;
    protected int currentTextColor = 0xFF333333;
    /** How far the wheel is dragged from its resting place, in pixels. */
    protected float dragOffset;

    private OnWheelChangeListener listener;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(List<String> data) {
        this.data = data != null ? data : new ArrayList<String>();
        itemIndex = Math.max(0, Math.min(itemIndex, this.data.size() - 1));
        dragOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setItemIndex(int index) {
        if (data.isEmpty()) {
            itemIndex = 0;
            return;
        }
        itemIndex = Math.max(0, Math.min(index, data.size() - 1));
        dragOffset = 0;
        invalidate();
        notifySelected();
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setCurrentTextColor(int color) {
        currentTextColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : data) {
            widest = Math.max(widest, paint.measureText(item));
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = itemHeight * itemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                    changeState(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    float maxUp = itemIndex * itemHeight;
                    float maxDown = (data.size() - 1 - itemIndex) * itemHeight;
                    float offset = Math.max(-maxDown, Math.min(maxUp, dy));
                    if (listener != null) {
                        listener.onWheelScrolling(0, offset - dragOffset);
                    }
                    dragOffset = offset;
                    invalidate();
                }
                return true;
            // On release this stub jumps straight to the target row, with no fling from the
            // swipe's speed and no settling animation as in the library's wheel.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps;
                if (dragging) {
                    steps = Math.round(-dragOffset / itemHeight);
                } else {
                    float middle = getHeight() / 2f;
                    steps = Math.round((event.getY() - middle) / itemHeight);
                    performClick();
                }
                dragOffset = 0;
                if (dragging) {
                    dragging = false;
                    changeState(SCROLL_STATE_IDLE);
                }
                int target = Math.max(0, Math.min(itemIndex + steps, data.size() - 1));
                if (target != itemIndex) {
                    itemIndex = target;
                    notifySelected();
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void changeState(int state) {
        if (listener != null) {
            listener.onWheelScrollStateChanged(state);
        }
    }

    private void notifySelected() {
        if (listener != null && !data.isEmpty()) {
            listener.onWheelSelected(itemIndex, data.get(itemIndex));
        }
    }

    protected static int fade(int color, float keep) {
        return Color.argb((int) (Color.alpha(color) * keep), Color.red(color), Color.green(color), Color.blue(color));
    }
}
