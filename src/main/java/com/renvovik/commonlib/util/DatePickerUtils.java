/*
 * Shows a wheel date picker whose range starts in 1900, seeded from an EditText or from given
 * numbers. The EditText overloads read its text as three dash-separated numbers and fall back to a
 * default date when it is empty. On a pick they either post a ResetEvent and write
 * "year-month-day" back, or hand the parts to a DateSetListener. Overload resolution fixes the
 * range end: the Activity versions end at today, while those taking a Context end in 2100 and cast
 * the Context to Activity.
 */
package com.renvovik.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.event.ResetEvent;
import com.renvovik.commonlib.util.bus.EventBus;

import java.util.Calendar;

/**
 * 日期选择器
 */
public class DatePickerUtils {
    /**
     * 选择出生日期，不能选择大于当前日期，不能选择小于1900年
     */
    public static void showDatePicker(Activity activity, int year, int month, int day, cn.addapp.pickers.picker.DatePicker.OnYearMonthDayPickListener borthListener) {
        cn.addapp.pickers.picker.DatePicker picker = new cn.addapp.pickers.picker.DatePicker(activity);
        picker.setCanLoop(true);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);

        // Days before 1900 or after today cannot be chosen.
        picker.setRangeStart(1900, 1, 1);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so +1 matches the picker's 1-based months.
        picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

        picker.setSelectedItem(year, month, day);
        picker.setWeightEnable(true);
        picker.setLineColor(0xFF000000);
        picker.setSelectedTextColor(activity.getResources().getColor(R2.DrawableRes.text_blue));
        picker.setOnDatePickListener(borthListener);
        picker.show();
    }


    /**
     * 显示日期选择器
     */
    public static void showDatePicker(Activity activity, final EditText date) {

        String time = date.getText().toString().trim();
        int year = 0;
        int month = 0;
        int day = 0;
        if (!TextUtils.isEmpty(time)) {

            // Expects the text as year-month-day; the three parts are parsed by NumberParser.
            String[] split = time.split("-");
            year = NumberParser.parseInt(split[0]);
            month = NumberParser.parseInt(split[1]);
            day = NumberParser.parseInt(split[2]);

        } else {
            // Empty text opens the picker on today.
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        // activity is typed Activity, so this call resolves to the overload whose range ends
        // today.
        showDatePicker(activity, year, month, day, new cn.addapp.pickers.picker.DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // A ResetEvent is posted on every pick, before the text is written.
                EventBus.getInstance().post(new ResetEvent());

                date.setText(year + "-" + month + "-" + day);
            }
        });
    }

    /**
     * 日期选择器
     */
    public static void showDatePicker(Context context, final EditText date) {

        String time = date.getText().toString().trim();
        // With empty text this overload opens on year 2000, month 1, day 1 instead of today.
        int year = 2000;
        int month = 1;
        int day = 1;
        if (!TextUtils.isEmpty(time)) {
            String[] split = time.split("-");
            year = NumberParser.parseInt(split[0]);
            month = NumberParser.parseInt(split[1]);
            day = NumberParser.parseInt(split[2]);
        }

        // context is typed Context, so this call goes to the overload that ends in 2100 and needs
        // an Activity.
        showDatePicker(context, year, month, day, new cn.addapp.pickers.picker.DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                EventBus.getInstance().post(new ResetEvent());
                date.setText(year + "-" + month + "-" + day);
            }
        });
    }

    /**
     * 显示日期选择器
     */
    public static void showDatePicker(Context context, final EditText date, final DateSetListener listener) {

        String time = date.getText().toString().trim();
        int year = 0;
        int month = 0;
        int day = 0;
        if (!TextUtils.isEmpty(time)) {

            String[] split = time.split("-");
            year = NumberParser.parseInt(split[0]);
            month = NumberParser.parseInt(split[1]);
            day = NumberParser.parseInt(split[2]);

        } else {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        showDatePicker(context, year, month, day, new cn.addapp.pickers.picker.DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // This overload neither posts a ResetEvent nor writes the EditText; the listener
                // gets the strings exactly as the picker supplies them.
                listener.onDateSet(year, month, day);
            }
        });

    }

    /**
     * 日期选择器
     */
    public static void showDatePicker(Context context, int year, int month, int day, cn.addapp.pickers.picker.DatePicker.OnYearMonthDayPickListener listener) {
        // The cast throws ClassCastException unless the Context is an Activity.
        cn.addapp.pickers.picker.DatePicker picker = new cn.addapp.pickers.picker.DatePicker((Activity) context);
        picker.setCanLoop(true);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);

        picker.setRangeStart(1900, 1, 1);
        picker.setRangeEnd(2100, 12, 31);

        picker.setSelectedItem(year, month, day);
        picker.setWeightEnable(true);
        picker.setLineColor(0xFF000000);
        picker.setSelectedTextColor(context.getResources().getColor(R2.DrawableRes.text_blue));
        picker.setOnDatePickListener(listener);
        picker.show();
    }

    public interface DateSetListener {
        void onDateSet(String year, String month, String day);
    }

}
