/*
 * Shows a bottom-anchored dialog with a title, a PwdInputView and a custom number keyboard, and
 * collects up to six digits in a buffer. Key presses from the keyboard append to or trim the
 * buffer and mirror it into the input view. Reaching six digits calls the completion listener.
 * create() must run before the setters, and setPasswordCompleteListener must be called for key
 * presses to be handled at all.
 */
package com.hb.dialog.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hb.dialog.LibraryResources;
import com.hb.dialog.inputView.PwdInputView;
import com.hb.dialog.widget.PasswordKeyboardView;

/**
 * 输入密码对话框
 */
public class MyPwdInputDialog {
    private Context context;
    private Dialog dialog;
    /**
     * Shared by the key callbacks. It is never cleared here, so its digits remain if the same
     * instance is shown again.
     */
    private StringBuilder input = new StringBuilder();
    private Display display;
    private PwdInputView pwdInput;
    private PasswordKeyboardView keyboard;
    private TextView titleView;

    public MyPwdInputDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    private void setupPwdInput() {
        pwdInput.setShadowPasswords(false);
        pwdInput.setNumTextColor(context.getResources().getColor(LibraryResources.ColorIds.dialog_gray));
    }

    public MyPwdInputDialog create() {
        View view = LayoutInflater.from(context).inflate(LibraryResources.LayoutIds.toast_view_password_input, null);
        // Makes the sheet span the full display width.
        view.setMinimumWidth(display.getWidth());

        pwdInput = (PwdInputView) view.findViewById(LibraryResources.ViewIds.input_manager_password);
        keyboard = (PasswordKeyboardView) view.findViewById(LibraryResources.ViewIds.password_key_board);
        titleView = view.findViewById(LibraryResources.ViewIds.tv_title);

        setupPwdInput();

        //定义Dialog布局和参数
        dialog = new Dialog(context, LibraryResources.StyleIds.ActionSheetDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // With zero offsets the window sits flush at the bottom-left corner.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        return this;
    }

    public MyPwdInputDialog setPasswordCompleteListener(final PwdInputCompleteListener listener) {
        keyboard.setIOnKeyboardListener(new PasswordKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String string) {
                // The buffer stops at six digits. A key pressed once the buffer is full is
                // ignored, but the listener fires again because the length is still six. For
                // example, after 12345, pressing 6 gives 123456 and passes it on.
                if (input.length() < 6) {
                    input.append(string);
                    pwdInput.setText(input);
                }
                if (input.length() == 6)
                    listener.onComplete(input.toString());
            }

            @Override
            public void onDeleteKeyEvent() {
                // Removes the last digit and does nothing when the buffer is empty.
                if (input.length() > 0) {
                    input.delete(input.length() - 1, input.length());
                    pwdInput.setText(input);
                }
            }
        });
        return this;
    }

    public MyPwdInputDialog setTitle(String title) {
        // Null or empty titles keep the layout's text.
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        return this;
    }

    public MyPwdInputDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public MyPwdInputDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        dialog.dismiss();
    }


    public interface PwdInputCompleteListener {
        void onComplete(String pwd);
    }
}
