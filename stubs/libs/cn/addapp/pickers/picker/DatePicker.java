// Stand-in for AndroidPicker's (addapp) cn.addapp.pickers.picker.DatePicker: a bottom dialog with
// year, month and day wheels kept inside the range; confirm hands the picked date to the
// listener as "yyyy", "MM", "dd".
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyrevio.iedealeye.R;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity activity;
    private boolean canLoop;
    private boolean wheelModeEnable = true;
    private boolean weightEnable;
    private int topPadding;
    private int lineColor = 0xFFDDDDDD;
    private int selectedTextColor = 0xFF0288CE;
    private int[] rangeStart = {1900, 1, 1};
    private int[] rangeEnd = {2100, 12, 31};
    private int[] selected;
    private OnYearMonthDayPickListener listener;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** Wheels (true) or plain number fields (false). */
    public void setWheelModeEnable(boolean wheelModeEnable) {
        this.wheelModeEnable = wheelModeEnable;
    }

    public void setTopPadding(int topPaddingDp) {
        this.topPadding = topPaddingDp;
    }

    public void setRangeStart(int year, int month, int day) {
        rangeStart = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month, int day) {
        selected = new int[]{year, month, day};
    }

    /** The three wheels share the width equally. */
    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        int pad = (int) (12 * density);
        TextView cancel = button(activity.getString(R.string.stub_picker_cancel), pad);
        TextView confirm = button(activity.getString(R.string.stub_picker_confirm), pad);
        View gap = new View(activity);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);
        View line = new View(activity);
        line.setBackgroundColor(lineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(0, (int) (topPadding * density), 0, 0);
        yearPicker = wheel(wheels);
        monthPicker = wheel(wheels);
        dayPicker = wheel(wheels);
        root.addView(wheels);

        int[] start = selected != null ? clamp(selected) : clamp(today());
        yearPicker.setMinValue(rangeStart[0]);
        yearPicker.setMaxValue(rangeEnd[0]);
        yearPicker.setValue(start[0]);
        updateMonths(start[1]);
        updateDays(start[2]);
        NumberPicker.OnValueChangeListener follow = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonths(monthPicker.getValue());
                updateDays(dayPicker.getValue());
            }
        };
        yearPicker.setOnValueChangedListener(follow);
        monthPicker.setOnValueChangedListener(follow);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDatePicked(String.format(Locale.US, "%04d", yearPicker.getValue()),
                            String.format(Locale.US, "%02d", monthPicker.getValue()),
                            String.format(Locale.US, "%02d", dayPicker.getValue()));
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView button(String text, int pad) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(selectedTextColor);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(wheelModeEnable ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // The wheels take selectedTextColor only from Android 10 on, because NumberPicker has no
        // setTextColor below that. On older versions they keep the theme's text colour. Where the
        // colour is set, it applies to every visible number, not only the selected one, unlike the
        // library's own wheels, which draw the selected item in that colour on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(selectedTextColor);
        }
        parent.addView(picker, weightEnable
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return picker;
    }

    private void updateMonths(int month) {
        int year = yearPicker.getValue();
        int min = year == rangeStart[0] ? rangeStart[1] : 1;
        int max = year == rangeEnd[0] ? rangeEnd[1] : 12;
        setRange(monthPicker, min, max, month);
    }

    private void updateDays(int day) {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int min = year == rangeStart[0] && month == rangeStart[1] ? rangeStart[2] : 1;
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == rangeEnd[0] && month == rangeEnd[1]) {
            max = Math.min(max, rangeEnd[2]);
        }
        setRange(dayPicker, min, max, day);
    }

    private void setRange(NumberPicker picker, int min, int max, int value) {
        // Both bounds change, so the minimum goes to 1 first to keep min <= max throughout.
        picker.setMinValue(1);
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(canLoop);
    }

    private int[] clamp(int[] date) {
        int start = rangeStart[0] * 10000 + rangeStart[1] * 100 + rangeStart[2];
        int end = rangeEnd[0] * 10000 + rangeEnd[1] * 100 + rangeEnd[2];
        int value = date[0] * 10000 + date[1] * 100 + date[2];
        if (value < start) {
            return rangeStart.clone();
        }
        if (value > end) {
            return rangeEnd.clone();
        }
        return date;
    }

    private static int[] today() {
        Calendar now = Calendar.getInstance();
        return new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
    }
}
