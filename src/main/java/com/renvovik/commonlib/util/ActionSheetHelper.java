/*
 * Shows the strings as a tappable list in a system dialog and hands the tapped index and its text
 * to the listener; the cancel button closes the dialog with no callback.
 */
package com.renvovik.commonlib.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 从一组文字中选一项：弹出列表，点中一项即关闭并回调（index从0开始）。
 */
public class ActionSheetHelper {

    public static void showSelectDialog(Context context, final String[] items, final OnItemSelectedListener listener) {
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing before the callback closes the list even if the listener
                        // throws or opens another dialog.
                        dialog.dismiss();
                        listener.onItemSelected(which, items[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String item);
    }
}
