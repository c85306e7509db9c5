/*
 * Shows a password-entry dialog with a title, a close icon and a PwdInputView, and reports the
 * entry once it reaches six characters. create() builds the dialog and wires the close icon to
 * dismiss it, so it must run before the setters. show() brings up the soft keyboard for the input,
 * on newer systems by posting a synthetic tap, and then shows the dialog.
 */
package com.hb.dialog.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.dialog.LibraryResources;
import com.hb.dialog.inputView.PwdInputView;

/**
 * 支付输入密码对话框
 */
public class MyPayInputDialog {
    private Context context;
    private Dialog dialog;
    private ImageView closeView;
    private PwdInputView pwdInput;
    private TextView titleView;

    public MyPayInputDialog(Context context) {
        this.context = context;
    }

    /**
     * Posts, on the calling thread's Looper, a down event followed by an up event at (0,0) of the
     * view, so the view receives them as a tap. The 200 ms delay lets the dialog appear first,
     * since show() calls this before dialog.show().
     */
    public static void simulateClick(final View view) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // MotionEvent 手势
                MotionEvent downEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0.0f, 0.0f, 0);
                view.dispatchTouchEvent(downEvent);


                MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0.0f, 0.0f, 0);
                view.dispatchTouchEvent(upEvent);
            }
        }, 200);
    }

    public MyPayInputDialog create() {
        dialog = new Dialog(context, LibraryResources.StyleIds.CustomerDialogTheme);
        dialog.setContentView(LibraryResources.LayoutIds.dialog_input_password);
        closeView = dialog.findViewById(LibraryResources.ViewIds.img_close);
        titleView = dialog.findViewById(LibraryResources.ViewIds.tv_name);
        pwdInput = (PwdInputView) dialog.findViewById(LibraryResources.ViewIds.input_password);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default close action, which setCloseListener replaces.
                dialog.dismiss();
            }
        });

        return this;
    }

    public MyPayInputDialog setCloseListener(View.OnClickListener listener) {
        // Replaces the default dismiss listener, so the icon closes the dialog only if the given
        // listener does so.
        closeView.setOnClickListener(listener);
        return this;
    }

    public MyPayInputDialog setPasswordCompleteListener(final PayInputCompleteListener listener) {
        pwdInput.setShadowPasswords(false);
        pwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires whenever a change leaves exactly six characters; for example, typing the
                // sixth digit passes all six to the listener.
                if(s.length()==6)
                    listener.onComplete(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return this;
    }

    public MyPayInputDialog setTitle(String title) {
        // Null or empty titles keep the layout's text.
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        return this;
    }

    public MyPayInputDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public MyPayInputDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    public void show() {
        // Below API 14 the keyboard is requested directly through the input method manager instead
        // of by a simulated tap.
        if (Build.VERSION.SDK_INT < 14) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            if (pwdInput != null) {
                imm.showSoftInput(pwdInput, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            simulateClick(pwdInput);
        }
        dialog.show();
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        dialog.dismiss();
    }


    public interface PayInputCompleteListener {
        void onComplete(String pwd);
    }
}
