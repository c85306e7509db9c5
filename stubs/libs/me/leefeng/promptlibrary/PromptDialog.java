// Stand-in for PromptLibrary's me.leefeng.promptlibrary.PromptDialog: a prompt box laid over the
// activity's content. A loading prompt stays (and blocks touches) until dismiss; a warning
// disappears by itself after two seconds.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    private static final long WARN_MILLIS = 2000;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private View promptView;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String text) {
        show(text, true);
    }

    public void showWarn(String text) {
        show(text, false);
        handler.postDelayed(dismissTask, WARN_MILLIS);
    }

    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        if (promptView != null && promptView.getParent() != null) {
            ((ViewGroup) promptView.getParent()).removeView(promptView);
        }
        promptView = null;
    }

    private void show(String text, boolean loading) {
        dismiss();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null || activity.isFinishing()) {
            return;
        }
        int padding = dp(16);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC222222);
        background.setCornerRadius(dp(8));
        box.setBackground(background);
        if (loading) {
            box.addView(new ProgressBar(activity));
        }
        TextView message = new TextView(activity);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setGravity(Gravity.CENTER);
        box.addView(message);

        FrameLayout overlay = new FrameLayout(activity);
        overlay.setClickable(loading);
        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        promptView = overlay;
    }

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
