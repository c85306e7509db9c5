package com.cyrevio.ambulatory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevio.ambulatory.activity.PadActivity;
import com.cyrevio.ambulatory.activity.PhoneActivity;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.ambulatory.hospt.doctor.HistoryPojo;
import com.renvovik.commonlib.base.BaseApplication;
import com.renvovik.commonlib.base.PageManager;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.util.CacheUtils;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.DeviceUtil;
import com.veltevik.net.api.HttpClientManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * App 通用工具类
 */
public class AppUtils {

    /**
     * DeployPrefs keys. DeployPrefs ("deploy") is not cleared at login, unlike share_info.
     */
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    /**
     * Set when an album is opened, read and reset by the picture gallery.
     */
    private static boolean selectedFlag = false;

    /**
     * 引导页是否已展示过
     */
    public static boolean isFirstLaunch() {
        return DeployPrefs.getBoolean(KEY_FIRST_LAUNCH, false);
    }

    public static void setFirstLaunch(boolean shown) {
        DeployPrefs.putBoolean(KEY_FIRST_LAUNCH, shown);
    }

    /**
     * 是否已同意隐私政策 (PrivacyDialog records it).
     */
    public static boolean isPrivacyAgreed() {
        return DeployPrefs.getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        DeployPrefs.putBoolean(KEY_PRIVACY_AGREED, agreed);
    }

    /**
     * 主界面: PadActivity on a tablet, else PhoneActivity.
     */
    public static Intent createPhoneIntent(Context context) {
        return new Intent(context, DeviceUtil.isPad(context) ? PadActivity.class : PhoneActivity.class);
    }

    /**
     * 退出登录: clears the stored user, drops the HTTP clients (they keep the old token), lets the
     * next login bind the push id again, closes the main screen (RxBus 301) and every open page,
     * as an expired token does. The caller opens the login screen.
     */
    public static void logout(Activity activity) {
        UserPrefs.getInstance().clear(activity);
        HttpClientManager.getInstance().release();
        BaseApplication.debugMode = false;
        RxBus.getInstance().post(301, null);
        PageManager.clearAll();
    }

    /**
     * 验证码倒计时文字, e.g. "59s后重新获取"
     */
    public static String formatCountdown(Context context, long millisUntilFinished) {
        return context.getString(AppResources.StringRes.countdown_resend, millisUntilFinished / 1000);
    }

    /**
     * 文件大小, bytes to "KB"/"MB"/"GB"
     */
    public static String formatFileSize(long size) {
        return CacheUtils.formatFileSize(size);
    }

    /**
     * 挂号费 in yuan, e.g. "￥20"
     */
    public static String formatBookFee(Context context, int fee) {
        return context.getString(AppResources.StringRes.book_fee_format, fee);
    }

    /**
     * 性别: "1" 男, "2" 女, anything else 未知
     */
    public static String getSexText(Context context, String code) {
        return CommonUtils.getGenderName(code);
    }

    /**
     * One line, cut with an ellipsis at the view's max ems.
     */
    public static void setLimitedText(TextView textView, String text) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(text);
    }

    public static void setTextWithMaxEms(TextView textView, String text, int maxEms) {
        textView.setMaxEms(maxEms);
        setLimitedText(textView, text);
    }

    /**
     * Shows content in a focusable popup at the given gravity of the anchor's window; the caller
     * keeps it to dismiss it.
     */
    public static PopupWindow showPopupWindow(View anchor, View content, int gravity) {
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchor, gravity, 0, 0);
        return popupWindow;
    }

    /**
     * Back icon, by network state as BaseLibFragment.setNetworkAwareClick: shown offline, hidden
     * online.
     */
    public static void setNetworkDependentVisibility(Context context, View view) {
        view.setVisibility(DeviceUtil.isNetworkConnected(context) ? View.GONE : View.VISIBLE);
    }

    /**
     * Back icon of the picture gallery: shown unless offline; a single-screen page always shows
     * it.
     */
    public static void setEnabledUnlessOffline(Context context, View view, boolean isSingleScreen) {
        view.setVisibility(isSingleScreen || DeviceUtil.isNetworkConnected(context) ? View.VISIBLE : View.GONE);
    }

    public static boolean isSelected() {
        return selectedFlag;
    }

    public static void setSelectedFlag(boolean selected) {
        selectedFlag = selected;
    }

    /**
     * Every tab gets the selectable background, so the chosen tab stands out.
     */
    public static void setTabBackgrounds(Context context, TabLayout tabLayout) {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setBackgroundResource(AppResources.DrawableRes.tab_background);
        }
    }

    /**
     * ListView inside a ScrollView: height of the first rowCount rows plus dividers.
     */
    public static void setListViewHeight(ListView listView, int rowCount) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = Math.min(rowCount, adapter.getCount());
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                listView.getWidth() > 0 ? listView.getWidth()
                        : listView.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(count - 1, 0);
        listView.setLayoutParams(params);
    }

    /**
     * 既往诊断: every entry of the list, code = position; entry 0 is the exclusive "none".
     */
    public static ArrayList<HistoryPojo> buildDiagnosisList(Context context) {
        return buildHistoryList(context, AppResources.ArrayRes.history_diagnosis);
    }

    /**
     * 斜视矫正: as buildDiagnosisList.
     */
    public static ArrayList<HistoryPojo> buildCorrectList(Context context) {
        return buildHistoryList(context, AppResources.ArrayRes.squint_correction);
    }

    /**
     * Stored codes ("1,3") back to checked entries.
     */
    public static ArrayList<HistoryPojo> parseDiagnosisList(Context context, String codes) {
        return parseHistoryList(context, AppResources.ArrayRes.history_diagnosis, codes);
    }

    public static ArrayList<HistoryPojo> parseCorrectList(Context context, String codes) {
        return parseHistoryList(context, AppResources.ArrayRes.squint_correction, codes);
    }

    public static String getDiagnosisText(Context context, String codes) {
        return joinHistoryNames(parseDiagnosisList(context, codes));
    }

    public static String getCorrectText(Context context, String codes) {
        return joinHistoryNames(parseCorrectList(context, codes));
    }

    /**
     * Codes for the server, e.g. "1,3".
     */
    public static String joinHistoryCodes(List<HistoryPojo> list) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (HistoryPojo pojo : list) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(pojo.getCount());
            }
        }
        return builder.toString();
    }

    /**
     * Names for display, e.g. "近视,弱视".
     */
    public static String joinHistoryNames(List<HistoryPojo> list) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (HistoryPojo pojo : list) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(pojo.getName());
            }
        }
        return builder.toString();
    }

    /**
     * 视觉训练 wheel entries; the stored value is the index.
     */
    public static List<String> buildVisionStringList(Context context) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(AppResources.ArrayRes.visual_training)));
    }

    /**
     * Name of a stored wheel index; "" when unset or out of range.
     */
    public static String getVisionName(Context context, String index) {
        List<String> names = buildVisionStringList(context);
        try {
            return names.get(Integer.parseInt(trimDecimal(index)));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * "5.0" to "5"; text that is not a number comes back unchanged.
     */
    public static String trimDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static boolean charArraysEqual(char[] first, char[] second) {
        return Arrays.equals(first, second);
    }

    private static ArrayList<HistoryPojo> buildHistoryList(Context context, int arrayRes) {
        String[] names = context.getResources().getStringArray(arrayRes);
        ArrayList<HistoryPojo> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            HistoryPojo pojo = new HistoryPojo();
            pojo.setName(names[i]);
            pojo.setCount(i);
            list.add(pojo);
        }
        return list;
    }

    private static ArrayList<HistoryPojo> parseHistoryList(Context context, int arrayRes, String codes) {
        ArrayList<HistoryPojo> all = buildHistoryList(context, arrayRes);
        ArrayList<HistoryPojo> selected = new ArrayList<>();
        if (TextUtils.isEmpty(codes)) {
            return selected;
        }
        for (String code : codes.split(",")) {
            try {
                HistoryPojo pojo = all.get(Integer.parseInt(trimDecimal(code.trim())));
                pojo.setFlag(true);
                selected.add(pojo);
            } catch (RuntimeException e) {
                // An unknown code is skipped.
            }
        }
        return selected;
    }
}
