/*
 * Builds the privacy consent dialog for the given activity. build inflates the content, links its
 * two text views to openPage, and adds agree and refuse buttons. openPage starts AgreementActivity
 * with a bundled asset page and a title. build only creates the dialog; the caller has to show it.
 * Agreeing stores the consent flag through AppUtils, and refusing calls PageManager.clearAll.
 */
package com.cyrevio.ambulatory.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.activity.AgreementActivity;
import com.renvovik.commonlib.base.PageManager;

/**
 * 用户协议与隐私政策: links to both pages; agreeing is recorded (AppUtils.isPrivacyAgreed), refusing
 * closes every page of the app.
 */
public class PrivacyDialog {

    /**
     * Used to inflate the content, build the dialog and start the agreement pages.
     */
    private final Activity activity;

    public PrivacyDialog(Activity activity) {
        this.activity = activity;
    }

    public AlertDialog build() {
        // There is no parent here because the dialog supplies its own container, so the layout's
        // root layout parameters are ignored.
        View content = activity.getLayoutInflater().inflate(AppResources.LayoutRes.dialog_privacy, null);
        content.findViewById(AppResources.IdRes.tv_user_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage("file:///android_asset/user_protocol.html", "用户协议");
            }
        });
        content.findViewById(AppResources.IdRes.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage("file:///android_asset/privacy.html", "隐私政策");
            }
        });
        // The dialog cannot be cancelled with Back or an outside touch, so it closes only through
        // agree or refuse. Either button also dismisses it.
        return new AlertDialog.Builder(activity)
                .setTitle(AppResources.StringRes.privacy_title)
                .setView(content)
                .setCancelable(false)
                .setPositiveButton(AppResources.StringRes.privacy_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.setPrivacyAgreed(true);
                    }
                })
                .setNegativeButton(AppResources.StringRes.privacy_refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PageManager.clearAll();
                    }
                })
                .create();
    }

    private void openPage(String url, String title) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
