package com.renvovik.commonlib.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * DateUtils2 plus the "smart" list times of the consultation screens: today shows the time,
 * yesterday "昨天", this year the month and day, older dates the full date.
 */
public class DateUtils extends DateUtils2 {

    public static Date currentDateTime() {
        return getNow();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" text to epoch millis; 0 when empty or unparseable.
     */
    public static long parseDateTimeMillis(String dateTime) {
        return TextUtils.isEmpty(dateTime) ? 0 : parseToMillis(dateTime, DATE_TIME_FORMAT);
    }

    /**
     * "yyyy-MM-dd HH:mm" text (seconds, if present, are ignored) to epoch millis; 0 when empty or
     * unparseable.
     */
    public static long parseMinuteMillis(String dateTime) {
        return TextUtils.isEmpty(dateTime) ? 0 : parseToMillis(dateTime, "yyyy-MM-dd HH:mm");
    }

    /**
     * List date: "HH:mm" today, "昨天" yesterday, "MM-dd" this year, else "yyyy-MM-dd".
     */
    public static String formatSmartDate(long millis) {
        switch (dayKind(millis)) {
            case 0:
                return new SimpleDateFormat("HH:mm").format(new Date(millis));
            case 1:
                return "昨天";
            case 2:
                return new SimpleDateFormat("MM-dd").format(new Date(millis));
            default:
                return new SimpleDateFormat(DATE_FORMAT).format(new Date(millis));
        }
    }

    /**
     * Chat time: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else
     * "yyyy-MM-dd HH:mm".
     */
    public static String formatSmartTime(long millis) {
        String time = new SimpleDateFormat("HH:mm").format(new Date(millis));
        switch (dayKind(millis)) {
            case 0:
                return time;
            case 1:
                return "昨天 " + time;
            case 2:
                return new SimpleDateFormat("MM-dd HH:mm").format(new Date(millis));
            default:
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
        }
    }

    /**
     * "yyyy-MM-dd" text as "MM-dd"; text that does not parse comes back unchanged.
     */
    public static String formatMonthDay(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Date day = parseDay(date);
        return day == null ? date : new SimpleDateFormat("MM-dd").format(day);
    }

    /**
     * 0 today, 1 yesterday, 2 earlier this year, 3 any other day.
     */
    private static int dayKind(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return 0;
        }
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return 1;
        }
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? 2 : 3;
    }
}
