/*
 * WebView that tracks the direction of each touch gesture and, while the gesture is mostly
 * horizontal, scrolls its content to x 0, y 1. The previous event's position is kept in event_x
 * and event_y. Once a move is mostly vertical, the gesture is flagged and this stops until the
 * next down or cancel.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 和ScrollView嵌套使用的webView
 */

public class ScrollWebView extends WebView {

    private final String TAG = ScrollWebView.class.getSimpleName();
    private float event_y;
    private float event_x;
    private boolean scroll_up;
    private boolean down;

    public ScrollWebView(Context context) {
        super(context);
        init();
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // On one device brand, read from Build.BRAND, the view is drawn in software.
        if ("Xiaomi".equalsIgnoreCase(Build.BRAND)){
            setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The down flag makes this check only once per gesture. A stored 0 counts as no
                // previous point.
                if(Math.abs(event.getX() - event_x)<Math.abs(event.getY() - event_y)&&event_x!=0&&event_y!=0&&down){
                    scroll_up =true;
                    down = false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                scroll_up = false;
                down = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                scroll_up = false;
                down =true;
                break;
        }

        getScaleY();
        // Example: previous point (100, 200) and current point (130, 205) give 30 > 5, so the
        // content jumps to y 1. The stored point is not reset on down, so a down event is compared
        // with the last point of the previous gesture.
        if(Math.abs(event.getX() - event_x)>Math.abs(event.getY() - event_y)&&event_x!=0&&event_y!=0&&!scroll_up){
            this.scrollTo(0, 1);
        }
        event_y = event.getY();
        event_x = event.getX();
        return super.onTouchEvent(event);
    }

}
