/*
 * Shows a two-button confirm dialog over the given activity: confirming finishes that activity,
 * cancelling just closes the dialog and leaves the page as it is.
 */
package com.renvovik.commonlib.paint.util;

import android.app.Activity;
import android.view.View;

import com.hb.dialog.myDialog.MyAlertDialog;

/**
 * 放弃编辑确认：the page was changed; OK leaves it without saving, cancel stays.
 */
public class ExitDialogHelper {

    public static void show(final Activity activity) {
        new MyAlertDialog(activity).builder().setTitle("提示").setMsg("当前页面内容已更改，您确认要放弃此次编辑吗?")
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing drops the page's unsaved edits, since nothing is saved first.
                activity.finish();
            }
        }).show();
    }
}
