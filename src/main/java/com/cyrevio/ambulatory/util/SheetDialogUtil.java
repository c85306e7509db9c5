/*
 * Shows a plain AlertDialog item list with a Cancel button and reports the tapped entry through
 * SheetItemListener; the organ variant turns each OrganBean into its name and hands the names to
 * the string variant.
 */
package com.cyrevio.ambulatory.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.veltevik.net.bean.OrganBean;

import java.util.List;

/**
 * 底部选择列表
 */
public class SheetDialogUtil {

    /**
     * Item callback. Positions are 1-based: the first entry arrives as 1.
     */
    public interface SheetItemListener {
        void onItemSelected(int position);
    }

    /**
     * 文字列表选择
     */
    public static void showStringSheet(Activity activity, String[] items, final SheetItemListener listener) {
        // A finishing activity can no longer show a window, and an empty list leaves nothing to
        // pick, so both cases return silently and the listener is never called.
        if (activity == null || activity.isFinishing() || items == null || items.length == 0) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            // which counts from 0; adding 1 makes the third item arrive as 3.
                            listener.onItemSelected(which + 1);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 筛查机构选择
     */
    public static void showOrganSheet(Activity activity, List<OrganBean> organs, SheetItemListener listener) {
        if (organs == null) {
            return;
        }
        // names keeps the list order, so position n in the callback matches organs.get(n - 1).
        String[] names = new String[organs.size()];
        for (int i = 0; i < organs.size(); i++) {
            names[i] = organs.get(i).getOrgan_name();
        }
        showStringSheet(activity, names, listener);
    }
}
