/*
 * A TextWatcher calls updateDeleteIcon after each edit, and setDrawableDel and setEditable call it
 * too. The right compound drawable therefore always reflects the text, the editable flag and the
 * chosen icon. onTouchEvent reports every event to the callback and then hit-tests ACTION_UP
 * against whatever right drawable is set.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 搜索输入框：shows a delete icon at the right end while it holds editable text (a tap on it
 * clears the text). Every other tap is reported through onSearchTouched and still clicks.
 */
public class SearchEditText extends AppCompatEditText {
    private Drawable drawableDel;
    private boolean editable = true;
    private OnTouchCallback touchCallback;

    public SearchEditText(Context context) {
        super(context);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteIcon();
            }
        });
    }

    public void setDrawableDel(Drawable drawableDel) {
        this.drawableDel = drawableDel;
        if (drawableDel != null) {
            // Bounds are required because updateDeleteIcon uses setCompoundDrawables, which draws
            // with the drawable's own bounds.
            drawableDel.setBounds(0, 0, drawableDel.getIntrinsicWidth(),
                    drawableDel.getIntrinsicHeight());
        }
        updateDeleteIcon();
    }

    /**
     * Turning editing off removes focus and cursor and hides the delete icon. The text itself can
     * still be changed through setText.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        setFocusable(editable);
        setFocusableInTouchMode(editable);
        setCursorVisible(editable);
        updateDeleteIcon();
    }

    /**
     * Empties the field and gives up the focus.
     */
    public void reset() {
        // setText triggers the watcher, which hides the delete icon because the length becomes 0.
        setText("");
        clearFocus();
    }

    public void setOnTouchCallback(OnTouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    private void updateDeleteIcon() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = editable && drawableDel != null && length() > 0 ? drawableDel : null;
        // Only the right slot is replaced; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchCallback != null) {
            // Every event, including DOWN and MOVE, reaches onTouch before any hit test.
            touchCallback.onTouch(this, event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable right = getCompoundDrawables()[2];
            // Hit test on the icon strip at the right: with a width of 400, right padding of 10
            // and an icon 40 wide, an UP with x > 350 clears the text.
            if (right != null
                    && event.getX() > getWidth() - getPaddingRight() - right.getBounds().width()) {
                setText("");
                // Returning true consumes the UP, so super never sees it and no click or cursor
                // move follows.
                return true;
            }
            if (touchCallback != null) {
                // Called before super handles the UP, so the callback runs ahead of the click
                // listener.
                touchCallback.onSearchTouched();
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnTouchCallback {
        void onTouch(View v, MotionEvent event);

        void onSearchTouched();
    }
}
