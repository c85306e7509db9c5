/*
 * Shows a dialog with a title, a text field, two check-style options and confirm/cancel buttons,
 * and hands the trimmed text plus the chosen option's index to a listener. build() must run before
 * any setter, because it inflates the layout and assigns every view field the setters use. The
 * option listeners keep selectedIndex in step with whichever option becomes checked, and the
 * confirm handler reads that field at click time. Confirm leaves the dialog open, while cancel
 * runs its listener and then dismisses.
 */
package com.hb.dialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hb.dialog.LibraryResources.DrawableIds;
import com.hb.dialog.LibraryResources.LayoutIds;
import com.hb.dialog.LibraryResources.StringIds;
import com.hb.dialog.LibraryResources.StyleIds;
import com.hb.dialog.LibraryResources.ViewIds;

/**
 * 输入弹窗
 */

public class InputAndSelectDialog {

    private Dialog dialog;
    private Display display;
    private LinearLayout background;
    private LinearLayout typeLayout;
    private TextView titleView;
    private EditText inputView;
    private RadioButton optionOne;
    private RadioButton optionTwo;
    private TextView confirmButton;
    private TextView cancelButton;

    /**
     * 0 stands for option one and 1 for option two. It changes only when an option becomes
     * checked.
     */
    private int selectedIndex = 0;

    private Context context;

    public interface InputSelectListener {
        void onConfirm(String content, int index);
    }

    public InputAndSelectDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public InputAndSelectDialog build() {
        View view = LayoutInflater.from(context).inflate(LayoutIds.input_and_checkbox_dialog, null);

        //获取自定义Dialog布局中的控件
        background = (LinearLayout) view.findViewById(ViewIds.lLayout_bg);
        typeLayout = (LinearLayout) view.findViewById(ViewIds.ll_type);
        titleView = (TextView) view.findViewById(ViewIds.tv_title);
        inputView = (EditText) view.findViewById(ViewIds.et_content);

        optionOne = (RadioButton) view.findViewById(ViewIds.rb_one);
        optionTwo = (RadioButton) view.findViewById(ViewIds.rb_two);
        optionOne.setButtonDrawable(context.getResources().getDrawable(DrawableIds.selector_checkbox));
        optionTwo.setButtonDrawable(context.getResources().getDrawable(DrawableIds.selector_checkbox));

        cancelButton = (TextView) view.findViewById(ViewIds.btn_cancel);
        confirmButton = (TextView) view.findViewById(ViewIds.btn_ok);

        //定义Dialog布局和参数
        dialog = new Dialog(context, StyleIds.InputAndSelectDialogStyle);

        dialog.setContentView(view);
        // Option one is checked before the listeners are attached, so no callback fires and
        // selectedIndex keeps its initial 0, which matches option one.
        optionOne.setChecked(true);
        optionOne.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the transition to checked updates the index. Unchecking is ignored, so the
                // newly checked option's callback decides the value.
                if (isChecked) {
                    selectedIndex = 0;
                }
            }
        });
        // Later, the background is sized to half the display width, for example 540 px on a 1080
        // px display.
        optionTwo.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedIndex = 1;
                }
            }
        });

        //调整dialog背景大小
        background.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.5), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public InputAndSelectDialog setMaxLength(int max) {
        // A max of zero or less leaves the field unchanged. Otherwise the length filter replaces
        // any filters already set.
        if (max > 0) {
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        }
        return this;
    }

    public InputAndSelectDialog setHint(String text) {
        // Null or empty text keeps the layout's hint.
        if (!TextUtils.isEmpty(text)) {
            inputView.setHint(text);
        }
        return this;
    }

    /**
     * @param text  按钮文字
     * @param color 按钮文字颜色
     */
    public InputAndSelectDialog setConfirm(String text, int color, final InputSelectListener listener) {
        // Only the exact empty string falls back to the default label. A color of 0 keeps the
        // layout's color; any other value is read as a color resource id.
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
                // The text is trimmed at click time and sent with the current selectedIndex.
                String content = inputView.getText().toString().trim();
                listener.onConfirm(content, selectedIndex);
            }
        });
        return this;
    }

    public InputAndSelectDialog setCancel(String text, final View.OnClickListener listener) {
        if ("".equals(text)) {
            cancelButton.setText(context.getString(StringIds.cancel));
        } else {
            cancelButton.setText(text);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before the dialog is dismissed.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public InputAndSelectDialog setSingleOption(boolean inVisible) {
        // Hiding option one also checks option two, and option two's listener then sets
        // selectedIndex to 1. INVISIBLE keeps option one's space in the layout.
        if (inVisible) {
            optionOne.setVisibility(View.INVISIBLE);
            optionTwo.setChecked(true);
        } else {
            optionOne.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public InputAndSelectDialog setOptionTexts(String[] texts) {
        // Arrays of any length other than two, and null, are ignored.
        if (texts != null && texts.length == 2) {
            optionOne.setText(texts[0]);
            optionTwo.setText(texts[1]);
        }
        return this;
    }

    public InputAndSelectDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
        return this;
    }

    public InputAndSelectDialog setOptionTwoHidden(boolean hidden) {
        // The checked state and selectedIndex are left unchanged.
        optionTwo.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        return this;
    }

    public void show() {
        // Calling this while the dialog is visible does nothing.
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
