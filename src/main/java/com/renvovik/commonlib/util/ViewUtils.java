package com.renvovik.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovik.commonlib.event.ResetEvent;
import com.renvovik.commonlib.util.bus.EventBus;

/**
 * 检查录入的输入框设置。Every set-up field marks the page as edited when its text changes (a
 * ResetEvent on the typed event bus, which the record screens count as "changed"); the measure
 * fields also get their input type and are formatted by DecimalFormatUtil when they lose focus.
 */
public class ViewUtils {

    /**
     * 标记页面已修改. The other no-argument hooks below are the same call under the names the
     * exam views use.
     */
    public static void markChanged() {
        EventBus.getInstance().post(new ResetEvent());
    }

    public static void recordClick() {
        markChanged();
    }

    public static void onCheckChanged() {
        markChanged();
    }

    public static void onOptionClick() {
        markChanged();
    }

    public static void onOptionChanged() {
        markChanged();
    }

    public static void onRadioChecked() {
        markChanged();
    }

    public static void onViewClicked() {
        markChanged();
    }

    public static void onUserAction() {
        markChanged();
    }

    /**
     * Hides the soft keyboard of the current page; the given fields also give up their focus.
     */
    public static void hideKeyboard(EditText... editTexts) {
        if (editTexts != null) {
            for (EditText editText : editTexts) {
                if (editText != null) {
                    editText.clearFocus();
                }
            }
        }
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    public static void clearText(EditText editText) {
        editText.setText("");
    }

    /**
     * Each text change of the fields marks the page as edited.
     */
    public static void watchChanges(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    markChanged();
                }
            });
        }
    }

    /**
     * 球镜：signed dioptres, shown with sign and two decimals ("-1.5" → "-1.50").
     */
    public static void setupSphereInput(Context context, EditText editText) {
        setupDecimal(editText, true, FORMAT_WITH_SIGN);
    }

    /**
     * 柱镜：as the sphere.
     */
    public static void setupCylinderInput(Context context, EditText editText) {
        setupDecimal(editText, true, FORMAT_WITH_SIGN);
    }

    /**
     * 轴位：whole degrees, at most three digits.
     */
    public static void setupAxisInput(Context context, EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        watchChanges(editText);
    }

    public static void setupCornealAxisInput(Context context, EditText editText) {
        setupAxisInput(context, editText);
    }

    /**
     * 视力：decimal acuity, completed to its decimals ("1" → "1.0").
     */
    public static void setupVisionInput(Context context, EditText editText) {
        setupDecimal(editText, false, FORMAT_DECIMAL_ZERO);
    }

    /**
     * 瞳距等数值：a leading "." becomes "0.".
     */
    public static void setupInputField(Context context, EditText editText) {
        setupDecimal(editText, false, FORMAT_LEADING_DOT);
    }

    public static void setupInput(Context context, EditText editText) {
        setupInput(editText);
    }

    /**
     * A signed decimal field without formatting.
     */
    public static void setupInput(EditText editText) {
        setupDecimal(editText, true, FORMAT_NONE);
    }

    /**
     * A text field whose changes mark the page as edited.
     */
    public static void setupEditText(EditText editText) {
        watchChanges(editText);
    }

    /**
     * 正确页数 must not exceed 总页数: a larger count is refused with a toast and cleared.
     */
    public static void watchCorrectCount(final Context context, final EditText correct, final EditText total) {
        correct.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                markChanged();
                checkCounts(context, correct, total);
            }
        });
    }

    /**
     * The total belongs to a picked graph group: typing it before a group is picked is refused
     * with a toast; a smaller total than the correct count clears the correct count.
     */
    public static void watchTotalCount(final Context context, final EditText total, final TextView groupPicker,
                                       final EditText correct) {
        total.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                markChanged();
                if (s.length() > 0 && TextUtils.isEmpty(groupPicker.getText())) {
                    ToastUtils.show(context, "请先选择图组");
                    s.clear();
                    return;
                }
                checkCounts(context, correct, total);
            }
        });
    }

    private static void checkCounts(Context context, EditText correct, EditText total) {
        String correctText = correct.getText().toString().trim();
        String totalText = total.getText().toString().trim();
        if (correctText.isEmpty() || totalText.isEmpty()) {
            return;
        }
        if (NumberParser.parseInt(correctText) > NumberParser.parseInt(totalText)) {
            ToastUtils.show(context, "正确页数不能大于总页数");
            correct.setText("");
        }
    }

    private static final int FORMAT_NONE = 0;
    private static final int FORMAT_WITH_SIGN = 1;
    private static final int FORMAT_DECIMAL_ZERO = 2;
    private static final int FORMAT_LEADING_DOT = 3;

    private static void setupDecimal(final EditText editText, boolean signed, final int format) {
        int type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        if (signed) {
            type |= InputType.TYPE_NUMBER_FLAG_SIGNED;
        }
        editText.setInputType(type);
        watchChanges(editText);
        if (format == FORMAT_NONE) {
            return;
        }
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                if (format == FORMAT_WITH_SIGN) {
                    DecimalFormatUtil.formatInputWithSign(editText);
                } else if (format == FORMAT_DECIMAL_ZERO) {
                    DecimalFormatUtil.appendDecimalZero(editText);
                } else {
                    DecimalFormatUtil.normalizeInputLeadingDot(editText);
                }
            }
        });
    }

    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
