/*
 * Converts between date strings, Date objects and epoch-millisecond strings, and builds readable
 * differences between two times. Every SimpleDateFormat here is created inside the method that
 * uses it, so none is shared across calls or threads. Parsing comes in two styles: the
 * ParsePosition form used by parseDateTime, parseDay, parseDate and getDateCode returns null on
 * bad input, while the throwing form is caught locally and turned into an empty string, 0, false
 * or a fallback value. Several methods chain: formatTimeDifference feeds both inputs through
 * formatMillis, getMonthEndDate uses isLeapYear, which uses parseDay, and getTimeUntilNow goes
 * through getRemainingTimeFromNow into getRemainingTime.
 */
package com.renvovik.commonlib.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.renvovik.commonlib.R2;
import com.veltevik.net.util.Logger;
import com.wx.android.common.util.DebugLog;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;

public class DateUtils2 {

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * The time part has no separators, so 09:30:05 is written 093005; formatTimeDifference and
     * formatMillisCompact both use this pattern.
     */
    public static final String DATE_TIME_COMPACT_FORMAT = "yyyy-MM-dd HHmmss";


    public static final String TAG = "k";


    /**
     * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK minus 1 as computed in getWeekDayName.
     */
    static final String[] WEEK_DAYS = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};


    /**
     * Parses dateTime with the caller's pattern and reformats only hour and minute on a 24-hour
     * clock. Any failure, including a null input, an unmatched string or an invalid pattern, lands
     * in the catch and yields an empty string.
     */
    public static String getTimeOfDay(String dateTime, String format) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat(format);
            Date date = inputFormat.parse(dateTime);
            SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");
            return outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * 获取当前时间 HH:mm:ss
     */
    public static String getCurrentTime() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 根据两个 HH:mm 时间返回相差小时数
     *
     * @param start
     * @param end
     * @return
     */
    public static String getHoursDifference(String start, String end) {
        String[] start_hour = start.split(":");
        String[] end_hour = end.split(":");
        if (Integer.parseInt(start_hour[0]) < Integer.parseInt(end_hour[0])) {
            return "0";
        }
        double between = 0;
        between = Double.parseDouble(start_hour[0])
                + (Double.parseDouble(start_hour[1]) / 60)
                - ((Double.parseDouble(end_hour[0])
                + (Double.parseDouble(end_hour[1]) / 60)));

        if (between > 0) {
            return between + "";
        } else {
            return "0";
        }
    }

    /**
     * 判断是否闰年()
     *
     * @param date 日期 yyyy-MM-dd
     * @return 是否闰年
     */
    public static boolean isLeapYear(String date) {

        Date d = parseDay(date);
        GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
        gc.setTime(d);
        int year = gc.get(Calendar.YEAR);
        // Only the year of the parsed date matters: it is leap when divisible by 400, or by 4 but
        // not by 100.
        if ((year % 400) == 0)
            return true;
        else if ((year % 4) == 0) {
            if ((year % 100) == 0)
                return false;
            else
                return true;
        } else
            return false;
    }

    /**
     * 根据输入的时间，通过日期转化为英文 如传入2011-11-04 返回为04NOV11
     *
     * @param date 一个事件
     * @return String
     */
    public static String getDateCode(String date) {
        String mydate[];
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(date, pos);
        // Relies on Date.toString's fixed English layout "dow mon dd hh:mm:ss zzz yyyy". After
        // splitting on spaces, index 2 is the two-digit day, index 1 the month abbreviation
        // (upper-cased here) and index 5 the year, of which the last two digits are kept.
        mydate = strtodate.toString().split(" ");
        return mydate[2] + mydate[1].toUpperCase() + mydate[5].substring(2, 4);
    }

    /**
     * 获取两日期之间的天数
     *
     * @param start
     * @param end
     * @return
     */
    public static String getDaysBetween(String start, String end) {
        long day = 0;
        SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
        Date date_start;

        try {
            date_start = yyyyMMdd.parse(start);
            Date date_end = yyyyMMdd.parse(end);
            // This is start minus end, so a start later than end gives a positive count; long
            // division truncates any partial day toward zero.
            day = (date_start.getTime() - date_end.getTime())
                    / (24 * 60 * 60 * 1000);// 得到相差天数
        } catch (Exception e) {
            return "";
        }
        return day + "";
    }

    /**
     * 获取当前日期偏移 offset 天后的星期名称
     *
     * @return String
     */
    public static String getWeekDayName(int offset) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives a WEEK_DAYS
        // index. Example: a Saturday with offset 2 gives 8, which is wrapped below to 1, 周一.
        int i = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + offset - 1;

        DebugLog.log("getFirstDayOfWeek:" + i);
        if (i >= 7) {
            i = i % 7;
        }

        String s = WEEK_DAYS[i];

        return s;
    }


    /**
     * 获取两个时间相差的天数、小时或分钟，只返回最大的非零单位，不足一分钟按一分钟计
     *
     * @param begin 开始时间
     * @param end   结束时间
     * @return string
     */
    public static String formatTimeDifference(String begin, String end) {
        // A numeric input is taken as epoch milliseconds and rendered in the compact pattern by
        // formatMillis. A non-numeric input comes back with its last three characters dropped
        // before it is parsed.
        begin = formatMillis(begin, DateUtils2.DATE_TIME_COMPACT_FORMAT);
        end = formatMillis(end, DateUtils2.DATE_TIME_COMPACT_FORMAT);

        SimpleDateFormat sdf = new SimpleDateFormat(DateUtils2.DATE_TIME_COMPACT_FORMAT);
        long days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        try {
            Date beginDate = sdf.parse(begin);
            Date endDate = sdf.parse(end);
            long beginMillis = beginDate.getTime();
            long endMillis = endDate.getTime();
            long diffMillis = 0;
            // The order of the two times does not matter; only the absolute difference is used.
            if (beginMillis < endMillis) {
                diffMillis = endMillis - beginMillis;
            } else {
                diffMillis = beginMillis - endMillis;
            }
            // Each unit is what remains after the larger units are removed. Example: a difference
            // of 26 hours 5 minutes gives days 1, hours 2 and minutes 5.
            days = diffMillis / (24 * 60 * 60 * 1000);//天
            hours = (diffMillis / (60 * 60 * 1000) - days * 24);//小时
            minutes = ((diffMillis / (60 * 1000)) - days * 24 * 60 - hours * 60);//分钟
            seconds = diffMillis / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        long[] times = {days, hours, minutes, seconds};
        String[] units = {"天", "小时", "分钟", "秒"};

        // A non-zero day count is returned on its own, so 1 day 2 hours gives "1天".
        if (times[0] != 0) {
            String time = times[0] + units[0];
            Logger.logWarnTagged("DateUtils result:", time);
            return time;
        }

        String result = "";
        // Anything under one minute, including two equal times, is reported as one minute; seconds
        // are never shown.
        if (times[0] == 0 && times[1] == 0 && times[2] == 0) {
            return 1 + units[2];
        } else {
            // Only hours and then minutes (indexes 1 and 2) are checked. The first non-zero one is
            // returned, so 2 hours 5 minutes gives "2小时".
            for (int i = 1; i < times.length - 1; i++) {
                if (times[i] != 0) {
                    result = times[i] + units[i];
                    break;
                }
            }
        }

        Logger.logWarnTagged("DateUtils result:", result);
        return result;
    }

    /**
     * 短日期格式化
     *
     * @param dateTime
     * @return
     */
    public static String formatDay(Date dateTime) {
        return new SimpleDateFormat("yyyy-MM-dd").format(dateTime);
    }


    /**
     * 格式化时间
     *
     * @param dateTime
     * @return
     */
    public static String formatDateTime(Date dateTime) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dateTime);
    }

    /**
     * 格式化时间
     *
     * @param dateTime
     * @return
     */
    public static String formatDate(Date dateTime, String format) {
        return new SimpleDateFormat(format).format(dateTime);
    }

    /**
     * 格式化时间，同formatDate（每次新建格式化对象，线程间不共享）
     *
     * @param dateTime
     * @param format
     * @return
     */
    public static String formatDateWith(Date dateTime, String format) {
        return formatDate(dateTime, format);
    }

    /**
     * 获取特定格式的当前时间格式化的String
     *
     * @return yyyyMMdd HHmmss 格式的时间串
     */
    public static String getCompactNow() {
        return formatNow("yyyyMMdd HHmmss");
    }

    /***
     * 获取现在时间
     *
     * @return Date
     */
    public static Date parseCurrentDateTime() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_FORMAT);
        // Formatting and then re-parsing drops the milliseconds, so the result is the current time
        // truncated to whole seconds.
        return formatter.parse(formatter.format(currentTime), new ParsePosition(0));
    }

    /**
     * get Today's date
     *
     * @return 日期
     */
    public static Date getTodayDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // The round trip through a date-only pattern truncates the current time to local midnight
        // of today.
        return formatter.parse(formatter.format(currentTime), new ParsePosition(0));
    }

    /**
     * 获取当前时间减去 count * 122400000 毫秒后的时间
     *
     * @param count
     * @return
     */
    public static Date getDateBefore(long count) {
        long time = new Date().getTime() - count * 122400000L;
        return new Date(time);
    }

    /**
     * 将str时间转化为毫秒值
     *
     * @param dateStr
     * @param format
     * @return
     */
    public static long parseToMillis(String dateStr, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            // A parse failure returns 0, which is the same value as the epoch instant itself.
            Date date = sdf.parse(dateStr);
            return date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * 将特定格式的日期转换为秒数的时间字符串
     *
     * @param date        日期/时间
     * @param sourceForma 现时format
     * @return 秒字符
     */
    public static String parseToSeconds(String date, String sourceForma) {

        SimpleDateFormat sdf = new SimpleDateFormat(sourceForma);
        try {
            Date parsedDate = sdf.parse(date);
            long timeInMillis = parsedDate.getTime();
            String valueToString = timeInMillis + "";
            // Dropping the last three digits of the millisecond count gives whole seconds, so
            // 1500123 ms becomes "1500".
            String newString = valueToString.substring(0, valueToString.length() - 3);
            return newString;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 根据系统时间输出当前时间的format
     *
     * @param format example：yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String formatNow(String format) {

        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(currentTime);
    }

    /**
     * 按给定格式输出当前时间
     *
     * @param format
     * @return
     */
    public static String formatCurrentTime(String format) {
        Date currentTime = new Date();
        return new SimpleDateFormat(format).format(currentTime);
    }

    /**
     * 当前时间(yyyyMMddhhmmss)后接 length 位随机数字
     *
     * @param length
     * @return
     */
    public static String getTimeWithRandom(int length) {
        // In this pattern hh is the 12-hour clock hour; the length random digits follow the time.
        return formatNow("yyyyMMddhhmmss") + getRandomNumber(length);
    }

    /**
     * 生成 length 位随机数字串，每位为 0-8
     *
     * @param length
     * @return
     */
    public static String getRandomNumber(int length) {
        Random random = new Random();
        if (length == 0) {
            return "";
        }
        String result = "";
        for (int i = 0; i < length; i++) {
            result = result + random.nextInt(9);
        }
        return result;
    }

    /***
     * 获取当前日期 yyyy-MM-dd
     *
     * @return
     */
    public static String getCurrentDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(currentTime);
    }

    /***
     * 获取今天的日期 yyyy-MM-dd
     *
     * @return
     */
    public static String getTodayText() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /***
     * 获取当前月份信息 MM-dd
     *
     * @return
     */
    public static String getMonthDay() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
        return formatter.format(currentTime);
    }

    /***
     * 获取当前时间 yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getCurrentDateTime() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_FORMAT);
        return formatter.format(currentTime);
    }

    /***
     * 获取当前时间
     *
     * @return Date
     */
    public static Date getNow() {
        return new Date();
    }

    /***
     * 将时间(yyyy-MM-dd HH:mm:ss)和日期(yyyy-MM-dd)由String转化为Date+++
     *
     * @param source 时间和日期源
     * @return Date
     */
    public static Date parseDateTime(String source) {
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_FORMAT);
        return formatter.parse(source, new ParsePosition(0));
    }

    /**
     * 将日期(yyyy-MM-dd)由String转化为Date
     *
     * @param date 时间和日期源
     * @return Date
     */
    public static Date parseDay(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
        return formatter.parse(date, new ParsePosition(0));
    }

    /**
     * 将日期由String转化为Date
     *
     * @param date   时间和日期源
     * @param format 时间的格式
     * @return Date
     */
    public static Date parseDate(String date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.parse(date, new ParsePosition(0));
    }


    /**
     * 将特定格式的日期转化成 年/月/日 的格式
     *
     * @param original
     * @param sourceForma
     * @return
     */
    public static String[] splitDate(String original, String sourceForma) {
        String[] date = new String[3];
        SimpleDateFormat sdf = new SimpleDateFormat(sourceForma);
        try {
            Date parsedDate = sdf.parse(original);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsedDate);
            int year = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based, hence the +1. Month and day are zero-padded to two
            // digits.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            date[0] = year + "";
            if (month < 10) {
                date[1] = "0" + month;
            } else {
                date[1] = month + "";
            }
            if (day < 10) {
                date[2] = "0" + day;
            } else {
                date[2] = day + "";
            }
        } catch (ParseException e) {
            // On a parse failure the array is returned with all three entries still null.
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将 yyyy:MM:dd HH:mm:ss 格式的时间转为 yyyy-MM-dd HH:mm:ss，解析失败时返回当前时间
     *
     * @param dateTime
     * @return
     */
    public static String convertColonDateTime(String dateTime) {
        SimpleDateFormat targetFormat = new SimpleDateFormat(DATE_TIME_FORMAT);
        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        Date date = new Date();
        try {
            date = sourceFormat.parse(dateTime);
            return targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return targetFormat.format(date);
        }
    }

    /**
     * 转换毫秒成日期
     *
     * @param timeMillis  毫秒 字符串不能过短
     * @param sourceForma 传过来的格式 可能带毫秒 但是只取秒转化为时间
     */
    public static String formatMillis(String timeMillis, String sourceForma) {

        String newTimes = timeMillis;
        try {
            // A numeric string is treated as epoch milliseconds and formatted with sourceForma.
            Long valueOf = Long.parseLong(newTimes);
            Date formatDate = new Date(valueOf);
            return formatDate(formatDate, sourceForma);
        } catch (Exception e) {
            e.printStackTrace();
            // Non-numeric input is returned with its last three characters removed. An input
            // shorter than three characters makes substring throw from inside this catch, and that
            // exception reaches the caller.
            return newTimes.substring(0, newTimes.length() - 3);
        }

    }

    /**
     * 以 yyyy-MM-dd HHmmss 格式转换毫秒成日期
     *
     * @param timeMillis 毫秒
     * @return
     */
    public static String formatMillisCompact(String timeMillis) {
        return formatMillis(timeMillis, DATE_TIME_COMPACT_FORMAT);
    }

    /**
     * 获得本月第一天的日期
     *
     * @return
     */
    public static String getMonthFirstDay() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        int month = 0;
        // Adding 0 months leaves the calendar on the current month; only the day is reset to 1.
        cal.add(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        String firstDay = dateFormat.format(cal.getTime());
        return firstDay;
    }

    /**
     * 获得给定日期所在月最后一天的日期
     *
     * @return
     */
    public static  String getMonthEndDate(String date) {
        // Keeps the first eight characters, the "yyyy-MM-" prefix, and appends the month's last
        // day. The month is read from characters 5 and 6, and February also passes the whole
        // string to isLeapYear, so date must follow yyyy-MM-dd.
        String year = date.substring(0, 8);
        int month = Integer.parseInt(date.substring(5, 7));
        String enddate = "30";
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            enddate = "31";
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            enddate = "30";
        } else {
            // Only February needs the year, which isLeapYear takes from the full date: a leap year
            // gives 29, otherwise 28.
            if (isLeapYear(date)) {
                enddate = "29";
            } else {
                enddate = "28";
            }
        }
        enddate = year + enddate;
        return enddate;
    }


    /***
     * 获取当前时间小时
     *
     * @return
     */
    public static String getCurrentHour() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_FORMAT);
        String dateString = formatter.format(currentTime);
        // Characters 11 and 12 of the yyyy-MM-dd HH:mm:ss string are the 24-hour clock hour.
        String temp = dateString.substring(11, 13);
        return temp;
    }

    /***
     * 获取当前时间分
     *
     * @return
     */
    public static String getCurrentMinute() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_FORMAT);
        String dateString = formatter.format(currentTime);
        // Characters 14 and 15 of the same string are the minutes.
        String temp = dateString.substring(14, 16);
        return temp;
    }

    /**
     * 在今日的基础上增加天数，按给定格式输出
     *
     * @param date 增加的天数
     * @return 格式化后的日期
     */
    public static String formatDayOffset(int date, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar is lenient by default, so a day past the month's end rolls into the next month,
        // and a negative offset moves back across month starts.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + date);
        Date dated = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(format);// 设置时间格式
        String ss = sdf.format(dated);
        return ss;
    }

    /**
     * 获取输出月份和日期
     *
     * @param date
     * @return
     */
    public static String getMonthDayOffset(int date) {
        Calendar calendar = Calendar.getInstance();
        // The same rollover happens through DAY_OF_YEAR, which carries across year boundaries in
        // either direction.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR)
                + date);
        Date dated = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");// 设置时间格式
        String ss = sdf.format(dated);
        Log.e(null, ss);
        return ss;
    }

    /**
     * 传入相隔月数 返回需要格式化的String 例如：-1 则返回前一个月
     *
     * @param monthRange
     * @return
     */
    public static String formatMonthOffset(int monthRange, String format) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(format);// 设置时间格式
        calendar.setTime(new Date());
        // Adding months keeps the day of month when it exists in the target month and otherwise
        // clamps it to that month's last day.
        calendar.add(Calendar.MONTH, monthRange);
        return sdf.format(calendar.getTime());
    }

    /**
     * 获得当前年份和当前周数  例如2017年第1周 获得"201701" 方便排序
     *
     * @return
     */
    public static String getYearWeek() {
        // Week numbering follows the CHINA locale's rules for the first day of the week and the
        // minimal days in the first week.
        Calendar c = Calendar.getInstance(Locale.CHINA);
        int week = c.get(Calendar.WEEK_OF_YEAR);

        String weekStr =  Integer.toString(week);

        if (weekStr.length() == 1) {
            weekStr = "0" + weekStr;
        }

        int year = c.get(Calendar.YEAR);
        // Late-December days that fall in week 1 count as the next year's first week. The year is
        // advanced so that such a day yields the following year followed by "01", which keeps the
        // string in sort order.
        if (week == 1 && c.get(Calendar.MONTH) == Calendar.DECEMBER) {
            year++;
        }
        String yearStr =  Integer.toString(year);
        return yearStr + weekStr;
    }


    /**
     * 得到给定毫秒时间减去当前时间的剩余时间
     *
     * @param date
     * @return
     */
    public static String getTimeUntilNow(String date) {
        // Uses date minus now, so a past time gives "已过期".
        return getRemainingTimeFromNow(date, true);
    }

    /**
     * 根据日期字符串长度判断格式，将其格式化为日期对象，并返回与当前日期的年龄，如果日期格式不对，则为空
     *
     * @param birthday
     * @param context
     * @return
     */
    public static String getAgeText(String birthday, final Context context) {
        // Null or empty input returns "0" without touching context. A parse failure below returns
        // "" and skips the resource lookup.
        if (birthday == null || birthday.equals("")) return "0";
        String age = "";
        SimpleDateFormat sdf = null;
        // Strings longer than 10 characters are assumed to carry a time part.
        if (birthday.length() > 10) {
            sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
        } else {
            sdf = new SimpleDateFormat(DATE_FORMAT);
        }
        Date mydate = new Date();
        try {
            mydate = sdf.parse(birthday);
            Logger.logValueTagged(TAG, "mydate old= " + mydate);
            // Age is the elapsed whole days divided by 365, ignoring leap days; for example, 800
            // days gives 2.
            long between = (new Date().getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);//得到两者相差的天数
            long years = (between / (365L));//年
            Logger.logValueTagged(TAG, "mydate age = " + between + "age =" + years);

            age = years == 0 ? "0" : years + "";
        } catch (Exception e) {
            return age;
        }

        // This is reached only after a successful parse, so age is non-empty here and is inserted
        // into the age string resource.
        if (!TextUtils.isEmpty(age)) {
            age = String.format(context.getString(R2.String.age), age);
        }

        return age;
    }

    /**
     * 得到两个毫秒时间之差，格式化为天、小时，不足一小时时为分钟
     *
     * @param time1   时间1
     * @param time2   时间2
     * @param isGetHr true 时用 time1 - time2，否则用 time2 - time1
     * @return
     */
    public static String getRemainingTime(String time1, String time2, boolean isGetHr) {

        Long longResult = 0l;
        if (isGetHr) {
            // Both inputs must be numeric millisecond strings; a NumberFormatException from
            // parseLong is not caught here.
            longResult = Long.parseLong(time1) - Long.parseLong(time2);
        } else {
            longResult = Long.parseLong(time2) - Long.parseLong(time1);
        }
        if (longResult < 0) {
            return "已过期";
        }

        // day and hour split the total, while minute holds the total minutes and is used only when
        // day and hour are both 0, that is, under one hour. Example: 90,000,000 ms gives 1 day and
        // 1 hour, "1天1小时". Leftover minutes are dropped whenever a day or hour is shown.
        Long day = longResult / (ONE_DAY);
        Long hour = longResult % ONE_DAY / ONE_HOUR;
        Long minute = longResult / (60000);

        String dayStr = (day == 0) ? "" : day + "天";
        String hourStr = (hour == 0) ? "" : hour + "小时";

        String result = dayStr + hourStr;
        if (CommonUtils.isEmpty(result)) {
            // Anything under a minute is shown as one minute, so 30,000 ms gives "1分钟".
            if (minute < 1) {
                minute = 1l;
            }
            result = minute + "分钟";
        }

        return result;
    }

    /**
     * 得到给定毫秒时间与当前时间之差
     *
     * @param time    毫秒时间
     * @param isGetHr true 时用 time - 当前时间，否则用 当前时间 - time
     * @return
     */
    public static String getRemainingTimeFromNow(String time, boolean isGetHr) {
        // Supplies now as the second operand, so isGetHr decides whether time is expected to lie
        // in the future (true) or in the past (false).
        String now = System.currentTimeMillis() + "";
        String timeResult = getRemainingTime(time, now, isGetHr);
        return timeResult;
    }

    /**
     * 获取两个 yyyy-MM-dd 日期相差的天数（begin - end）
     *
     * @param begin
     * @param end
     * @return
     */
    public static long getDaysDifference(String begin, String end) {

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        long days = 0;
        // Missing input on either side yields 0, as does a parse failure below, so 0 also stands
        // for a difference that could not be computed.
        boolean flag = (begin == null || begin.equals("") || end == null || end.equals(""));
        if (flag)
            return days;

        Date beginDate = null;
        Date endDate = null;
        try {
            beginDate = sdf.parse(begin);
            endDate = sdf.parse(end);
        } catch (Exception e) {
        }
        if (beginDate == null || endDate == null) {
            return days;
        }
        // This is begin minus end, truncated toward zero.
        days = (beginDate.getTime() - endDate.getTime()) / (24 * 60 * 60 * 1000);//天
        return days;
    }

    /**
     * 在给定时间基础上再累加天数
     *
     * @param date
     * @param days
     */
    public static String addDays(String date, String days) {
        String addDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            Date da = parseDay(date);
            // Works in whole seconds and then converts back to milliseconds. An unparsable date
            // (parseDay returns null) or a non-numeric days value falls into the catch, and "" is
            // returned.
            da.setTime((da.getTime() / 1000 + Integer.parseInt(days) * 24 * 60 * 60) * 1000);
            addDate = sdf.format(da);
        } catch (Exception e) {

        }
        return addDate;
    }

    /**
     * 在给定时间基础上再累加分钟
     *
     * @param date   某时间
     * @param minute 需要累加的分钟数
     */
    public static String addMinutes(String date, String minute) {
        String addDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
            Date da = sdf.parse(date);
            // Same seconds-based arithmetic as addDays. Any parse or number failure returns "".
            da.setTime((da.getTime() / 1000 + Integer.parseInt(minute) * 60) * 1000);
            addDate = sdf.format(da);
        } catch (Exception e) {

        }
        return addDate;
    }

    /**
     * 时间是否大于当前时间 yyyy-MM-dd HH:mm:ss
     *
     * @param date yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static boolean isAfterNow(String date) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT);

        boolean after = false;
        try {
            // A parse failure leaves after false, so bad input reads as not in the future; a time
            // equal to now is also false.
            after = format.parse(date).after(new Date());
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return after ? true : false;
    }

    /**
     * Milliseconds per hour (60 × 60 × 1000) and per day (24 × ONE_HOUR), used by
     * getRemainingTime.
     */
    private static final long ONE_HOUR = 3600000;
    private static final long ONE_DAY = 86400000;
}
