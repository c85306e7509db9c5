package com.cyrevio.ambulatory.util;

import android.content.Context;

import com.renvovik.commonlib.util.SharedPreferencesUtil;
import com.veltevik.net.bean.amb.LoginBean;

import java.util.List;

/**
 * 门诊检查页签: the tabs the chosen institution has opened are kept as "tab_" + tab in
 * SharedPreferences (e.g. "tab_lxd_check", read by the slit lamp, ophthalmoscope and mydriasis
 * views to offer department templates).
 */
public class ConsultationTabUtil {

    /**
     * Every tab the app reads. A tab the institution has not opened is stored empty, so a switch
     * of institution leaves nothing behind.
     */
    private static final String[] TABS = {"lxd_check"};

    public static void saveConsultationTabs(Context context, LoginBean.TenantBean tenant) {
        List<String> opened = tenant == null ? null : tenant.getTabs();
        for (String tab : TABS) {
            SharedPreferencesUtil.putString(context, "tab_" + tab,
                    opened != null && opened.contains(tab) ? tab : "");
        }
    }
}
