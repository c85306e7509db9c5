/*
 * Shows a small notice dialog with an optional logo and message that can close itself 1.5 s after
 * showAutoDismiss. build() must run first, because it creates the Dialog and the view fields the
 * setters use. handler and dismissRunnable hold the one pending auto-dismiss, and both dismiss()
 * and a later showAutoDismiss cancel it.
 */
package com.hb.dialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.dialog.LibraryResources.LayoutIds;
import com.hb.dialog.LibraryResources.StyleIds;
import com.hb.dialog.LibraryResources.ViewIds;

/**
 * 自定义弹窗
 */

public class NoticeDialog {

    private Dialog dialog;
    private Display display;
    private LinearLayout background;
    private TextView messageView;
    private ImageView logoView;

    private Context context;

    private Handler handler;
    private Runnable dismissRunnable;

    public NoticeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public NoticeDialog build() {
        View view = LayoutInflater.from(context).inflate(LayoutIds.notice_dialog, null);

        //获取自定义Dialog布局中的控件
        background = (LinearLayout) view.findViewById(ViewIds.lLayout_bg);
        messageView = (TextView) view.findViewById(ViewIds.tv_msg);
        logoView = (ImageView) view.findViewById(ViewIds.img_logo);

        //定义Dialog布局和参数
        dialog = new Dialog(context, StyleIds.NoticeDialogStyle);

        // The background is then sized to 30% of the display width, for example 324 px on a 1080
        // px display.
        dialog.setContentView(view);

        //调整dialog背景大小
        background.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.3), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public NoticeDialog setLogo(Drawable logo) {
        // A null logo keeps the layout's image.
        if (logo != null) {
            logoView.setImageDrawable(logo);
        }
        return this;
    }

    public NoticeDialog setMessage(String message) {
        // A null or empty message clears the text.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        } else {
            messageView.setText("");
        }
        return this;
    }

    public void showAutoDismiss() {
        // A new timer starts only when the dialog is not yet visible. Calling while it is shown
        // leaves the earlier timer running.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            // new Handler() binds to the calling thread's Looper, so call this on a Looper thread
            // such as the main thread. A pending dismiss is cancelled when the dialog is shown
            // again or dismissed, and skipped once the window is detached.
            if (handler != null) {
                handler.removeCallbacks(dismissRunnable);
            }
            // The runnable captures this Dialog instance, so a later build() that replaces the
            // field does not change which dialog the pending dismiss closes.
            final Dialog shown = dialog;
            dismissRunnable = new Runnable() {
                @Override
                public void run() {
                    if (shown.isShowing() && shown.getWindow().getDecorView().getWindowToken() != null) {
                        shown.dismiss();
                    }
                }
            };
            handler = new Handler();
            handler.postDelayed(dismissRunnable, 1500);
        }
    }

    public void dismiss() {
        if (handler != null) {
            handler.removeCallbacks(dismissRunnable);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
