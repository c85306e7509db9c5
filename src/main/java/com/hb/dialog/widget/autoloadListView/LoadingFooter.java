/*
 * Shows list-end loading status as a horizontal spinner and label whose contents setState
 * rewrites; the state is stored so AutoLoadListView can check it before loading.
 */
package com.hb.dialog.widget.autoloadListView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的加载状态：Idle shows nothing, Loading a spinner with "加载中...", TheEnd "没有更多了",
 * NetWorkError "加载失败".
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Idle, TheEnd, Loading, NetWorkError
    }

    private State state = State.Idle;
    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp padding and a 20 dp spinner, converted at the screen density, e.g. 36 px and 60 px
        // at density 3.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setPadding(padding, 0, 0, 0);
        addView(textView);
        // Starting through setState hides the footer right away, matching the initial Idle field
        // value.
        setState(State.Idle);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        // Each visible state sets the spinner's visibility itself, since an earlier Loading may
        // have left it showing.
        switch (state) {
            case Loading:
                setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                textView.setText("加载中...");
                break;
            case TheEnd:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                textView.setText("没有更多了");
                break;
            case NetWorkError:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                textView.setText("加载失败");
                break;
            // Idle hides the whole footer; GONE also takes away its height from the list.
            default:
                setVisibility(GONE);
                break;
        }
    }
}
