/*
 * Static helpers shared by screens: validation and formatting of strings and numbers, doctor title
 * and type labels, date picking with past or future rules, phone calling, ringer modes, list view
 * sizing and camera launch. Many string helpers lean on isEmpty, which treats null, the empty
 * string and the text "null" alike. They fall back to a fixed default such as "0.00" or "--" when
 * input is empty or fails to parse. The date pickers format the chosen day with the given
 * separator and check it with isOnOrAfterNow or isAfterNow, which compare it against today's date
 * re-parsed with the same pattern.
 */
package com.renvovik.commonlib.util;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.dialog.simple.SimpleDialog;
import com.veltevik.net.bean.amb.HospitalDoctorBean.DataBean.ListBean;
import com.veltevik.net.util.Logger;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * Tag under which areAllFilled logs its result.
     */
    private static final String LOG_TAG = "f";
    /**
     * Accepts 15 digits, or 17 digits followed by a digit or an uppercase X. isIdCard compiles its
     * own pattern instead, which also accepts a lowercase x.
     */
    public static final String ID_CARD_REGEX = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";

    public static String getDoctorType(ListBean listBean, Context context) {
        int duty = listBean.getDuty();

        String ordinary = context.getString(R2.String.doctor_type_ordinary); // 普通
        String bookFeeName = listBean.getBookFeeName();
        String specialist = context.getString(R2.String.doctor_type_specialist); // 专科

        // A duty of -1 always yields the ordinary label, whatever the fee name says.
        if (duty == -1) {
            return context.getString(R2.String.doctor_type_ordinary);
        }

        // Any non-empty fee name that does not contain the ordinary label text marks a specialist;
        // an empty or null name falls through to ordinary.
        if (!TextUtils.isEmpty(bookFeeName) && bookFeeName.indexOf(ordinary) == -1) {
            return specialist;
        }
        return ordinary;

    }

    public static String getFileName(String path) {
        String result = path;
        try {
            if (!isEmpty(path)) {
                // Keeps the part after the last separator, so "a/b/c.jpg" gives "c.jpg". A path
                // without a separator comes back whole, and one ending in a separator gives "".
                if (path.indexOf(File.separator) > -1) {
                    result = path.substring(path.lastIndexOf(File.separator) + 1, path.length());
                }
            } else {
                // Null, "" and "null" all show as "--".
                result = "--";
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "--";
        }
    }

    // string 字符串按指定小数位四舍五入
    public static String formatDecimal(String bd, int num) {
        try {
            if (isEmpty(bd)) {
                return "0.00";
            }
            // Unparsable text throws here and is caught below, so it reads "0.00" just like empty
            // input, whatever scale was asked for.
            BigDecimal bigDecimal = new BigDecimal(bd);
            // Half-up rounding: "2.345" at scale 2 gives "2.35", and "2.3" at scale 2 is padded to
            // "2.30".
            BigDecimal result = bigDecimal
                    .setScale(num, BigDecimal.ROUND_HALF_UP);// 四舍五入
            return result + "";
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    public static ArrayList<Uri> toUriList(List<String> uriStrs) {
        ArrayList<Uri> uriList = new ArrayList<>();
        for (String uriStr : uriStrs) {
            // Entries that isEmpty rejects, null included, are skipped, so the result can be
            // shorter than the input; order is kept.
            if (!isEmpty(uriStr)) {
                uriList.add(Uri.parse(uriStr));
            }
        }
        return uriList;
    }

    public static List<String> getStringsById(Context context, int[] resIds) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < resIds.length; i++) {
            // Result order follows the order of resIds.
            list.add(context.getString(resIds[i]));
        }
        return list;
    }

    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's window token is used, so the keyboard hides no matter which view
            // has focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void callPhone(final Activity activity, final String phone) {

        boolean grantedPhonePermission =
                PermissionHelper.getInstance().requestCallPhonePermission(activity);
        // If the helper reports the permission as not granted, only a toast is shown and no dialog
        // appears.
        if (!grantedPhonePermission) {
            ToastUtils.showLong(activity.getString(R2.String.phone_permission_need));
            return;
        }

        // The number is checked after the permission, so an empty number without permission shows
        // only the permission toast.
        if (isEmpty(phone)) {
            ToastUtils.showLong(activity.getString(R2.String.need_call));
            return;
        }

        SimpleDialog dialog = new SimpleDialog(activity);
        // The title shows the number, so the user sees it before this button places the call
        // directly with ACTION_CALL.
        dialog.setPositiveTextRes(R2.String.call, new SimpleDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SimpleDialog dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // 检查是否获得了拨号权限
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                activity.startActivity(intent);
            }
        });
        // The cancel listener does nothing itself.
        dialog.setNegativeTextRes(R2.String.cancel, new SimpleDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SimpleDialog dialog, int which) {

            }
        });
        dialog.setTitle(phone);
        dialog.show();


    }


    public static void setSilentMode(AudioManager audioManager) {
        // Silences the ringer and turns vibration off for both ringing and notifications.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,AudioManager.VIBRATE_SETTING_OFF);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,AudioManager.VIBRATE_SETTING_OFF);
    }


    public static void setNormalMode(AudioManager audioManager) {
        // Restores the normal ringer but, like setSilentMode, leaves vibration off for ringing and
        // notifications.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,AudioManager.VIBRATE_SETTING_OFF);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,AudioManager.VIBRATE_SETTING_OFF);
    }

    /**
     * 动态设置ListView的高度
     */
    public static void setListViewHeight(ListView listView) {

        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        // Without an adapter the list height is left unchanged.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        View itemView = null;
        // Each item is measured with the list's current width under UNSPECIFIED, so a list not yet
        // laid out passes a width of 0.
        int widthMeasureSpec=View.MeasureSpec.makeMeasureSpec(listView.getWidth(),View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目

            // The previous item view is passed back as the convert view, so an adapter that
            // recycles views measures one view repeatedly.
            itemView = listAdapter.getView(i, itemView, listView); // 获取子项View
            if(i==0){
                itemView.setLayoutParams(new ViewGroup.LayoutParams(widthMeasureSpec,ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // A height spec of 0 equals UNSPECIFIED with size 0, so each item takes its natural
            // height.
            itemView.measure(widthMeasureSpec,0); // 计算子项View 的宽高

            totalHeight += itemView.getMeasuredHeight(); // 统计所有子项的总高度

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Adds one divider between each pair of items. For example, four items of 100 px with a 2
        // px divider give 400 + 3 × 2 = 406 px; an empty adapter gives 0.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度

        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


    public static void pickFutureDate(TextView tv_date, final String separator, final FragmentManager fragmentManager, final Context context) {
        // The dialog opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1. Month and day get a leading zero, so
                // with "-" the third month and seventh day come out as "03" and "07".
                String addDate = year + separator
                        + ((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1)
                        : (monthOfYear + 1))
                        + separator
                        + ((dayOfMonth < 10) ? ("0" + dayOfMonth)
                        : dayOfMonth);

                // Only "/" selects the slash pattern; any other separator is parsed with the dash
                // pattern.
                String format = "/".equals(separator) ? "yyyy/MM/dd" : "yyyy-MM-dd";
                // A day before today shows a toast and leaves the text view unchanged; today
                // itself passes.
                if (!CommonUtils.isOnOrAfterNow(addDate, format)) {
                    ToastUtils.showLong(context.getString(R2.String.date_need_over_now));
                    return;
                }

                tv_date.setText(addDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(fragmentManager, "日期选择");
    }

    /**
     * 选择不晚于当前日期的日期
     */
    public static void pickDateNotAfterNow(TextView tv_date, final String separator, final FragmentManager fragmentManager, final Context context) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                String addDate = year + separator
                        + ((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1)
                        : (monthOfYear + 1))
                        + separator
                        + ((dayOfMonth < 10) ? ("0" + dayOfMonth)
                        : dayOfMonth);

                String format = "/".equals(separator) ? "yyyy/MM/dd" : "yyyy-MM-dd";
                // Only days after today are rejected, so today is accepted here.
                if (CommonUtils.isAfterNow(addDate, format)) {
                    ToastUtils.showLong(context.getString(R2.String.date_not_over_now));
                    return;
                }

                tv_date.setText(addDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(fragmentManager, "日期选择");
    }

    /**
     * 指定的日期字符串是否不早于当前日期
     * @param date yyyy-MM-dd
     * @param pattern yyyy/MM/dd yyyy-MM-dd...
     * @return 是否不早于当前日期
     */
    public static boolean isOnOrAfterNow(String date, String pattern) {
        // Formatting now with the pattern and parsing it back drops the time of day, so the
        // comparison is against the start of today, and a date equal to today counts as on or
        // after.
        long time = DateUtils2.parseDate(date, pattern).getTime();
        long today = DateUtils2.parseDate(DateUtils2.formatNow(pattern), pattern).getTime();
        return time >= (today);
    }

    public static boolean isNightTime() {
        // getHours returns 0 to 23, so the condition covers hours 18 through 23 and 0 through 6,
        // which runs up to 06:59.
        int hours = new Date().getHours();
        return (hours >= 18 && hours <= 24) || (hours >= 0 && hours <= 6);

    }

    /**
     * 判断 传进来的字符串 是否为空 或者空字符串 以及 "null"
     */
    public static boolean isEmpty(Object s) {
        // String concatenation turns null into "null", so null, "" and the text "null" all count
        // as empty; whitespace-only strings do not.
        String text = s + "";
        return text.equals("") || text.equals("null");
    }

    /**
     * 传进来的字符串集合中  前n位 是否都有效 (non-empty)
     *
     * @param authorizeStrs
     * @param n             前n位
     */
    public static boolean areFirstFilled(List<String> authorizeStrs, int n) {
        // Only indices below n are checked. An n of 0 or less returns true, and an n beyond the
        // list size throws IndexOutOfBoundsException.
        for (int i = 0; i < n; i++) {
            String authorizeStr = authorizeStrs.get(i);
            if (isEmpty(authorizeStr)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 传进来的数组  前n位 是否都有效 (non-empty)
     *
     * @param strs 数组
     * @param n    前n位
     */
    public static boolean areFirstFilled(Object[] strs, int n) {
        // Same rule as the list form, with each object judged by its string form; an n beyond the
        // array length throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < n; i++) {
            Object obj = strs[i];
            if (isEmpty(obj)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断数组中的字符串是否都有效
     */
    public static boolean areAllFilled(String[] strings) {
        // An empty array returns true; either result is also written to the log.
        for (String s : strings) {
            if (CommonUtils.isEmpty(s)) {
                Logger.logWarnTagged(LOG_TAG, "isFull:false");
                return false;
            }
        }

        Logger.logWarnTagged(LOG_TAG, "isFull:true");
        return true;
    }


    /**
     * Makes the same decision as getDoctorType but returns the specialist mark resource or an
     * empty string instead of the ordinary label.
     */
    public static String getDoctorTypeMark( ListBean listBean, Context context ) {
        int duty = listBean.getDuty();
        String bookFeeName = listBean.getBookFeeName();

        String specialist = context.getString( R2.String.doctor_type_specialist_mark );
        String ordinary = context.getString(R2.String.doctor_type_ordinary); // 普通

        if (duty == -1) {
            return "";
        }

        if (!TextUtils.isEmpty( bookFeeName )&& bookFeeName.indexOf(ordinary)==-1) {
            return specialist;
        }
        return "";
    }

    public static String trimTrailingZeros(String str) {
        if (isEmpty(str)) {
            return "0";
        }

        int indexOf = str.indexOf(".");
        if (indexOf == -1) { // 不含小数点
            return str;
        }

        int tailEndIdx = 0;
        // Scans back from the end past zeros, and a dot at the stopping point is dropped too. So
        // "12.500" gives "12.5", "12.000" gives "12" and "0.00" gives "0"; text without a dot is
        // returned as is, and empty input gives "0".
        for (int i = str.length() - 1; i > -1; i--) {
            char charAt = str.charAt(i);
            if (charAt == '0') {
                continue;
            } else if (charAt == '.') {
                tailEndIdx = i - 1;
            } else {
                tailEndIdx = i;
            }
            break;
        }
        return str.substring(0, tailEndIdx + 1);
    }

    // string 字符串截取，不需四舍五入
    public static String formatDecimalDown(String str, int newScale) {
        try {
            if (isEmpty(str)) {
                return "0.00";
            }

            // ROUND_DOWN truncates toward zero: "2.349" gives "2.34" and "-2.349" gives "-2.34".
            // Unparsable text also falls back to "0.00".
            BigDecimal bigDecimal = new BigDecimal(str);
            BigDecimal result = bigDecimal
                    .setScale(newScale, BigDecimal.ROUND_DOWN); // 直接舍去
            return result + "";
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    /**
     * 指定的日期字符串是否晚于当前日期
     */
    public static boolean isAfterNow(String date, String pattern) {
        long time = DateUtils2.parseDate(date, pattern).getTime();
        long today = DateUtils2.parseDate(DateUtils2.formatNow(pattern), pattern).getTime();
        return time > (today);
    }


    public static void startCamera(Activity activity,String photoPath) {

        String cachePath = StorageUtil.getCachePath();

        //如果保存图片的目录不存在，则创建
        File dirFile = new File(cachePath);
        if (!dirFile.exists()) {
            // mkdir creates only the last directory, so if the parent is missing the directory
            // stays absent.
            dirFile.mkdir();
        }

        boolean hasSdCard = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (hasSdCard) {
            try {
                Intent extras = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full picture to photoPath instead of returning a
                // thumbnail; the caller picks it up in onActivityResult under request code 2.
                extras.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
                // 设置拍摄质量
                extras.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 2);
                // 跳转到调用系统相机
                activity.startActivityForResult(extras, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //未检查到SD卡不能开启照相机
            ToastUtils.showShort(activity.getString(R2.String.msg_nosdcard));
        }
    }

    /**
     * String转double，按指定小数位直接舍去
     */
    public static Double formatToDouble(String str, int n) {
        try {
            if (isEmpty(str)) {
                return 0.00;
            }

            // Truncates at n places before converting, so "3.999" with n of 2 gives 3.99 as the
            // nearest double. Empty or unparsable text gives 0.0.
            return new BigDecimal(str)
                    .setScale(n, BigDecimal.ROUND_DOWN).doubleValue(); // 直接舍去
        } catch (Exception e) {
            e.printStackTrace();
            return 0.00;
        }
    }

    public static Long diffFromNow(String registerTime) {
        long now = System.currentTimeMillis();
        // Returns registerTime minus now in milliseconds, so the result is positive when
        // registerTime lies ahead.
        return diffMillis(registerTime, now + "");
    }

    public static Long diffMillis(String start, String end) {
        // Both strings must be plain integer text; anything else throws NumberFormatException,
        // which is not caught here.
        long startMillis = Long.parseLong(start);
        long endMillis = Long.parseLong(end);
        // Start minus end, so "5000" and "2000" give 3000.
        long diff = startMillis - endMillis;
        return diff;
    }

    /**
     * String转float，按指定小数位直接舍去
     */
    public static Float formatToFloat(String str, int n) {
        try {
            if (isEmpty(str)) {
                return 0f;
            }

            BigDecimal b = new BigDecimal(str);
            // Same truncation as formatToDouble but with a float result; a failure falls through
            // to 0.
            float ret = b.setScale(n, BigDecimal.ROUND_DOWN).floatValue(); // 直接舍去

            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0f;
    }

    /**
     * 手机号中间4位数字替换为*
     */
    public static String maskPhone(String phone) {
        if (isEmpty(phone)) {
            return "";
        }

        // Strings shorter than 10 characters come back unmasked.
        if (phone.length() < 10) {
            return phone;
        }

        String replaceRegex = "(\\d{3})\\d{4}(\\d{4})";
        // Non-overlapping 11-digit runs, matched left to right, have their middle four digits
        // replaced: "12345678901" becomes "123****8901".
        phone = phone.replaceAll(replaceRegex, "$1****$2");
        return phone;
    }


    /**
     * 匹配手机号,11位,[1]开头
     */
    public static Boolean isPhone(String str) {
        // Matches exactly 11 digits beginning with 1; a null argument throws.
        Pattern p = Pattern.compile("^(1)\\d{10}$");
        return p.matcher(str).matches();
    }

    public static boolean hasTooManyDecimals(String str, int maxDecimalPlaces) {
        if (isEmpty(str)) {
            return false;
        }

        // Only the part after the first dot is measured. "1.234" with a limit of 2 gives true,
        // while "1." gives false because split drops the trailing empty part.
        String[] split = str.split("\\.");
        return split.length > 1 && split[1].length() > maxDecimalPlaces;
    }

    /**
     * 身份证正则:
     * 1.数字，规则数字由0-9组成
     * 2.长度，身份证号码由18位（老版由15位）
     */
    public static Boolean isIdCard(String str){
        // Checks only length and characters, not any check digit.
        return Pattern.compile("(^\\d{15}$)|(^\\d{17}([0-9]|X|x)$)").matcher(str).matches();
    }

    /**
     * 密码规则设定为字母加数字，至少 6 位，至多 16 位.
     */
    public static Boolean isValidPassword(String str) {
        // The two lookaheads reject all-digit and all-letter strings, so "abc123" passes while
        // "abcdef" and "123456" fail. Only ASCII letters and digits are allowed.
        return Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$").matcher(str).matches();
    }

    /**
     * 邮件
     */
    public static Boolean isEmail(String str) {
        // The domain is either a bracketed numeric prefix or dotted labels, followed by 2 to 4
        // letters or 1 to 3 digits and an optional closing bracket.
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        return Pattern.compile(regex).matcher(str).matches();
    }

    /**
     * 根据医生职称代码0~7获取对应的职称名称
     */
    public static String getDoctorTitleName(String s) {
        String doctorTitle = "";
        // Only the text "null" maps to the unknown label; a null reference or any code outside 0
        // to 7 gives an empty string.
        if ("null".equals(s)) {
            doctorTitle = "未知";
        } else if ("0".equals(s)) {
            doctorTitle = "医士";
        } else if ("1".equals(s)) {
            doctorTitle = "医师";
        } else if ("2".equals(s)) {
            doctorTitle = "主治医师";
        } else if ("3".equals(s)) {
            doctorTitle = "副主任医师";
        } else if ("4".equals(s)) {
            doctorTitle = "主任医生";
        } else if ("5".equals(s)) {
            doctorTitle = "验光技术总监";
        } else if ("6".equals(s)) {
            doctorTitle = "视光师";
        } else if ("7".equals(s)) {
            doctorTitle = "视光医师助理";
        }

        return doctorTitle;
    }

    /**
     * 根据String定义的性别代码来获取对应性别名,0:未知 1:男 2:女
     */
    public static String getGenderName(String code) {
        String genderName = "";
        // Any value other than "1" or "2", null included, gives the unknown label.
        if ("0".equals(code)) { //未知
            genderName = "未知";
        } else if ("1".equals(code)) { // 男
            genderName = "男";
        } else if ("2".equals(code)) {
            genderName = "女";
        } else {
            genderName = "未知";
        }

        return genderName;
    }


    /**
     * 获得字符的数量(包含中文，数字，英文，符号)
     */
    public static int getCharCount(String oldProductDescription) {
        // Counts UTF-16 units, so a character outside the Basic Multilingual Plane counts 2; a
        // null argument throws.
        return oldProductDescription.toCharArray().length;
    }

    /**
     * 获得文本长度：a Chinese character counts 2, any other character 1, so "张三a" is 5.
     */
    public static int getTextLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (char c : text.toCharArray()) {
            // Only the range 0x4E00 to 0x9FA5 weighs 2, so Chinese punctuation weighs 1.
            length += (c >= 0x4E00 && c <= 0x9FA5) ? 2 : 1;
        }
        return length;
    }

    /**
     * 判断字符串是否包含汉字
     */
    public static boolean containsChinese(String s) {
        // Each character is encoded as GBK: only one that encodes to exactly two bytes, with the
        // first in 0x81..0xFE and the second in 0x40..0xFE, counts.
        boolean isExistChina = false;
        // A null argument throws here.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            byte[] bytes = (chars[i] + "").getBytes(java.nio.charset.Charset.forName("GBK"));
            if (bytes.length == 2) {
                int[] ints = {bytes[0] & 0xff, bytes[1] & 0xff};
                if (ints[0] >= 0x81 && ints[0] <= 0xfe && ints[1] >= 0x40 && ints[1] <= 0xfe) {
                    return true;
                }
            }
        }
        // isExistChina is never set to true, so reaching the end means no character matched.
        return isExistChina;
    }



    /**
     * 由生日计算年龄
     */
    public static int getAgeFromBirthday(String birthday){
        // Null or text shorter than 4 characters gives 0; otherwise year, month and day are read
        // from the fixed positions of a yyyy-MM-dd layout.
        if(null!=birthday&&birthday.length()>=4){
            String year,month,day;//因为传过来的时间带“-"所以可以截取，也可以先截去 “-”

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String nowyear = sdf.format(new Date()).substring(0, 4);
            String nowmonth = sdf.format(new Date()).substring(5, 7);
            String nowday = sdf.format(new Date()).substring(8, 10);
            year=birthday.substring(0,4);
            month=birthday.substring(5,7);
            day=birthday.substring(8,10);

            // Starts from the year difference and subtracts one when the birthday has not yet come
            // this year.
            int age=Integer.parseInt(nowyear)-Integer.parseInt(year);
            if(Integer.parseInt(nowmonth)-Integer.parseInt(month)>=0){
                if(Integer.parseInt(nowmonth)-Integer.parseInt(month)==0) {
                    if ((Integer.parseInt(nowday) - Integer.parseInt(day)) >= 0) {
                        age = Integer.parseInt(nowyear) - Integer.parseInt(year);
                    }else {
                        age--;
                    }
                }else if(Integer.parseInt(nowmonth)-Integer.parseInt(month)<=0) {
                    age = Integer.parseInt(nowyear) - Integer.parseInt(year);
                }else{
                    age = Integer.parseInt(nowyear) - Integer.parseInt(year);
                }
            }else{
                // The birth month is later in the year than the current month, so the birthday is
                // still ahead.
                age--;
            }
            return age;
        }else{
            return 0;
        }

    }


}
