/*
 * Shows a dialog with a title, a notice line, a text field and confirm/cancel buttons, and passes
 * non-blank trimmed input to a listener. build() must run before the setters, because it creates
 * the Dialog and the view fields they use. When the trimmed input is empty, confirm calls
 * onEmptyInput and keeps the dialog open. Otherwise it calls onConfirm, hides the soft keyboard if
 * it is accepting text, and dismisses. Hiding the keyboard casts the context to Activity.
 */
package com.hb.dialog.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.dialog.LibraryResources.LayoutIds;
import com.hb.dialog.LibraryResources.StringIds;
import com.hb.dialog.LibraryResources.StyleIds;
import com.hb.dialog.LibraryResources.ViewIds;
import com.hb.dialog.keyboard.KeyboardUtils;

/**
 * 输入弹窗
 */

public class InputNoticeDialog {

    private Dialog dialog;
    private Display display;
    private LinearLayout background;
    private TextView titleView;
    private EditText inputView;
    private TextView noticeView;
    private TextView confirmButton;
    private TextView cancelButton;

    private Context context;

    /**
     * onConfirm receives only non-empty trimmed text. onEmptyInput fires when trimming leaves
     * nothing, for example input of only spaces.
     */
    public interface NoticeInputListener {
        void onConfirm(String content);

        void onEmptyInput();
    }

    public InputNoticeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public InputNoticeDialog build() {
        View view = LayoutInflater.from(context).inflate(LayoutIds.input_notice_dialog, null);

        //获取自定义Dialog布局中的控件
        background = (LinearLayout) view.findViewById(ViewIds.lLayout_bg);
        titleView = (TextView) view.findViewById(ViewIds.tv_title);
        noticeView = (TextView) view.findViewById(ViewIds.tv_notice);
        inputView = (EditText) view.findViewById(ViewIds.et_content);

        cancelButton = (TextView) view.findViewById(ViewIds.btn_cancel);
        confirmButton = (TextView) view.findViewById(ViewIds.btn_ok);

        //定义Dialog布局和参数
        dialog = new Dialog(context, StyleIds.InputAndSelectDialogStyle);

        dialog.setContentView(view);

        //调整dialog背景大小
        background.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.5), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public InputNoticeDialog setMaxLength(int max) {
        // The length filter replaces any existing filters, and a max of 0 allows no characters.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        return this;
    }

    public InputNoticeDialog setHint(String text) {
        if (!TextUtils.isEmpty(text)) {
            inputView.setHint(text);
        }
        return this;
    }

    /**
     * @param text  按钮文字
     * @param color 按钮文字颜色
     */
    public InputNoticeDialog setConfirm(String text, int color, final NoticeInputListener listener) {
        // Only the exact empty string falls back to the default label. A color of 0 keeps the
        // layout's color; any other value is a color resource id.
        if ("".equals(text)) {
            confirmButton.setText(context.getString(StringIds.confirm));
        } else {
            confirmButton.setText(text);
        }
        if (color != 0) {
            confirmButton.setTextColor(context.getResources().getColor(color));
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputView.getText().toString().trim();
                // Blank input takes this branch without dismissing, so the user can try again.
                if (TextUtils.isEmpty(content)) {
                    listener.onEmptyInput();
                } else {
                    listener.onConfirm(content);
                    if (KeyboardUtils.isAcceptingText(context)) {
                        KeyboardUtils.hideKeyboardFromView((Activity) context, inputView);
                    }
                    dismiss();
                }
            }
        });
        return this;
    }

    public InputNoticeDialog setCancel(String text, final View.OnClickListener listener) {
        if ("".equals(text)) {
            cancelButton.setText(context.getString(StringIds.cancel));
        } else {
            cancelButton.setText(text);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always runs the caller's listener and dismisses, whatever the field
                // holds.
                listener.onClick(v);
                if (KeyboardUtils.isAcceptingText(context)) {
                    KeyboardUtils.hideKeyboardFromView((Activity) context, inputView);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public InputNoticeDialog setNotice(String notice, boolean isRequired) {
        // A required notice gets a red asterisk in front, and the whole string is parsed as HTML,
        // so markup inside the notice is interpreted too. A notice that is not required is shown
        // as plain text.
        if (isRequired) {
            noticeView.setText(Html.fromHtml(" <font color=\"#FF0000\">*</font>" + notice));
        } else {
            noticeView.setText(notice);
        }
        return this;
    }

    public InputNoticeDialog setDecimalInput() {
        // Gives a numeric keyboard that also accepts a decimal point and a minus sign.
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        return this;
    }

    public InputNoticeDialog setInputText(String text) {
        // Null or empty text leaves the field unchanged. Otherwise the cursor moves to the end of
        // the new text.
        if (!TextUtils.isEmpty(text)) {
            inputView.setText(text);
            inputView.setSelection(inputView.getText().length());
        }
        return this;
    }

    public InputNoticeDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
        return this;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
