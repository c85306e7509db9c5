/*
 * Builds a card-style alert on a Dialog whose parts start hidden, and show() reveals them
 * according to which setters ran. builder() inflates the views and hides them all. Each setter
 * stores its text and raises a has flag. show() turns the flags into visibilities and adds a
 * default title or button when nothing was set. Button listeners are wrapped so the dialog closes
 * after the caller's code runs.
 */
package com.hb.dialog.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.dialog.LibraryResources;

/**
 * 提示对话框：title, message and up to two buttons. A button click runs its listener, then closes
 * the dialog; an empty button text shows "确定" / "取消". Call builder() (also named init() and
 * a()) before the setters.
 * <p>
 * The letter names are the same calls as some screens write them: a() builder, a(String) title,
 * d(String) message, a(boolean) cancelable, b(boolean) cancel on touch outside,
 * a(String, listener) positive button, b(String, listener) negative button, f() show.
 */
public class MyAlertDialog {
    private final Context context;
    private final Display display;
    private Dialog dialog;
    private LinearLayout background;
    private TextView titleView;
    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;
    private View buttonLine;
    /**
     * These flags, not the text, decide visibility in show(); setting a null or empty message
     * still shows the message view.
     */
    private boolean hasTitle;
    private boolean hasMessage;
    private boolean hasPositive;
    private boolean hasNegative;

    public MyAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public MyAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(LibraryResources.LayoutIds.dialog_alert, null);
        background = view.findViewById(LibraryResources.ViewIds.lLayout_bg);
        titleView = view.findViewById(LibraryResources.ViewIds.tv_title);
        messageView = view.findViewById(LibraryResources.ViewIds.tv_msg);
        positiveButton = view.findViewById(LibraryResources.ViewIds.btn_ok);
        negativeButton = view.findViewById(LibraryResources.ViewIds.btn_cancel);
        buttonLine = view.findViewById(LibraryResources.ViewIds.img_line);
        // Every part starts GONE, so a part the caller never sets stays out of the layout.
        titleView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        buttonLine.setVisibility(View.GONE);

        dialog = new Dialog(context, LibraryResources.StyleIds.AlertDialogStyle);
        dialog.setContentView(view);
        // The width is 85% of the screen, e.g. 612 px on a 720 px wide display; the height wraps
        // whichever parts are shown.
        background.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public MyAlertDialog init() {
        return builder();
    }

    public MyAlertDialog setTitle(String title) {
        hasTitle = true;
        // An empty or null title falls back to "提示" instead of leaving a blank title bar.
        titleView.setText(TextUtils.isEmpty(title) ? "提示" : title);
        return this;
    }

    public MyAlertDialog setMsg(String message) {
        hasMessage = true;
        messageView.setText(message);
        return this;
    }

    public MyAlertDialog setMessage(String message) {
        return setMsg(message);
    }

    public MyAlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MyAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;
        positiveButton.setText(TextUtils.isEmpty(text) ? "确定" : text);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs while the dialog is still shown; the dismiss after it runs
                    // whether or not a listener was given, so every click closes the dialog.
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        hasNegative = true;
        negativeButton.setText(TextUtils.isEmpty(text) ? "取消" : text);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * With neither button set, a "确定" button that only closes the dialog is shown.
     */
    public void show() {
        // A dialog with neither title nor message would show an empty card, so the default title
        // is used.
        if (!hasTitle && !hasMessage) {
            titleView.setText("提示");
            hasTitle = true;
        }
        titleView.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        messageView.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
        if (!hasPositive && !hasNegative) {
            // Going through setPositiveButton also raises hasPositive, so the next line shows this
            // default button.
            setPositiveButton("", null);
        }
        positiveButton.setVisibility(hasPositive ? View.VISIBLE : View.GONE);
        negativeButton.setVisibility(hasNegative ? View.VISIBLE : View.GONE);
        // The divider between the buttons appears only when both are shown.
        buttonLine.setVisibility(hasPositive && hasNegative ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public void dismiss() {
        // The check allows dismiss() to be called before builder() has created the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public MyAlertDialog a() {
        return builder();
    }

    public MyAlertDialog a(String title) {
        return setTitle(title);
    }

    public MyAlertDialog d(String message) {
        return setMsg(message);
    }

    public MyAlertDialog a(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public MyAlertDialog b(boolean cancel) {
        return setCanceledOnTouchOutside(cancel);
    }

    public MyAlertDialog a(String text, View.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public MyAlertDialog b(String text, View.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public void f() {
        show();
    }
}
