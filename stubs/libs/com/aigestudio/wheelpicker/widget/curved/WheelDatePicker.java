// Stand-in for AigeStudio WheelPicker's com.aigestudio.wheelpicker.widget.curved.WheelDatePicker:
// year (1900-2100), month and day wheels side by side; the day wheel follows the month's length.
// getDate() gives the picked date as yyyy-MM-dd; the listener gets onWheelSelected(-1, date)
// whenever one of the wheels changes.
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WheelDatePicker extends LinearLayout {
    private static final int YEAR_START = 1900;
    private static final int YEAR_END = 2100;

    private final WheelCurvedPicker yearWheel;
    private final WheelCurvedPicker monthWheel;
    private final WheelCurvedPicker dayWheel;
    private final List<TextView> labels = new ArrayList<TextView>();
    private AbstractWheelPicker.OnWheelChangeListener listener;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel(context, "年");
        monthWheel = addWheel(context, "月");
        dayWheel = addWheel(context, "日");
        yearWheel.setData(numbers(YEAR_START, YEAR_END));
        monthWheel.setData(numbers(1, 12));
        Calendar today = Calendar.getInstance();
        yearWheel.setItemIndex(today.get(Calendar.YEAR) - YEAR_START);
        monthWheel.setItemIndex(today.get(Calendar.MONTH));
        updateDays();
        dayWheel.setItemIndex(today.get(Calendar.DAY_OF_MONTH) - 1);

        AbstractWheelPicker.OnWheelChangeListener relay = new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
                if (listener != null) {
                    listener.onWheelScrolling(deltaX, deltaY);
                }
            }

            @Override
            public void onWheelSelected(int index, String data) {
                updateDays();
                if (listener != null) {
                    listener.onWheelSelected(-1, getDate());
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onWheelScrollStateChanged(state);
                }
            }
        };
        yearWheel.setOnWheelChangeListener(relay);
        monthWheel.setOnWheelChangeListener(relay);
        dayWheel.setOnWheelChangeListener(relay);
    }

    public void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener) {
        this.listener = listener;
    }

    /** month and day count from 1. */
    public void setCurrentDate(int year, int month, int day) {
        yearWheel.setItemIndex(year - YEAR_START);
        monthWheel.setItemIndex(month - 1);
        updateDays();
        dayWheel.setItemIndex(day - 1);
    }

    public String getDate() {
        return String.format(Locale.US, "%04d-%02d-%02d", YEAR_START + yearWheel.getItemIndex(),
                monthWheel.getItemIndex() + 1, dayWheel.getItemIndex() + 1);
    }

    public void setTextColor(int color) {
        yearWheel.setTextColor(color);
        monthWheel.setTextColor(color);
        dayWheel.setTextColor(color);
    }

    public void setCurrentTextColor(int color) {
        yearWheel.setCurrentTextColor(color);
        monthWheel.setCurrentTextColor(color);
        dayWheel.setCurrentTextColor(color);
        for (TextView label : labels) {
            label.setTextColor(color);
        }
    }

    private WheelCurvedPicker addWheel(Context context, String unit) {
        WheelCurvedPicker wheel = new WheelCurvedPicker(context);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView label = new TextView(context);
        label.setText(unit);
        labels.add(label);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return wheel;
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(YEAR_START + yearWheel.getItemIndex(), monthWheel.getItemIndex(), 1);
        // setData keeps the day, or moves it to the month's last day.
        dayWheel.setData(numbers(1, month.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<String>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }
}
