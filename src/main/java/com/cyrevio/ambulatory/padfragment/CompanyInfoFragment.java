/*
 * Shows the signed-in user's company name, job number, post and department, read from UserPrefs,
 * with a back control and a switch-company button. The button opens a custom confirmation dialog.
 * Confirming logs out through AppUtils, starts LonginActivity and closes the dialog. The layout is
 * inflated once and kept. initView refills the texts and rebinds the listeners on every
 * onCreateView.
 */
package com.cyrevio.ambulatory.padfragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.login.LonginActivity;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.base.DebouncedClickListener;

public class CompanyInfoFragment extends BaseLibFragment {

    private View rootView;

    private TextView companyNameView;
    private TextView codeView;
    private TextView titleView;
    private TextView workingView;

    private Button changeButton;
    private TextView backView;

    private Boolean changed = false;

    private void bindListeners() {
        // The button uses DebouncedClickListener, so the dialog opens from onSingleClick rather
        // than onClick.
        changeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showSwitchCompanyDialog();
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack(v);
            }
        });
    }

    /**
     * Builds the dialog from the alert_dialog_message layout, with its own positive and negative
     * text views in place of builder buttons, so each listener must dismiss the dialog itself.
     */
    private void showSwitchCompanyDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(AppResources.LayoutRes.alert_dialog_message, null);
        builder.setView(layout);
        final TextView positiveView = (TextView) layout.findViewById(AppResources.IdRes.tv_positive);
        TextView negetiveView = (TextView) layout.findViewById(AppResources.IdRes.tv_negetive);
        TextView titleView = (TextView) layout.findViewById(AppResources.IdRes.tv_title);
        TextView messageView = (TextView) layout.findViewById(AppResources.IdRes.tv_mark_1);

        titleView.setText("切换企业");
        messageView.setText("切换企业需要重新登录,您确定要切换吗?");

        final AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        negetiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check makes a second tap on cancel a no-op.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs out before LonginActivity starts; the dialog is dismissed only after
                // startActivity returns.
                AppUtils.logout(getActivity());
                Intent intent = new Intent();
                intent.setClass(getActivity(), LonginActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        companyNameView = (TextView) rootView.findViewById(AppResources.IdRes.tv_company_name);
        codeView = (TextView) rootView.findViewById(AppResources.IdRes.tv_code);
        titleView = (TextView) rootView.findViewById(AppResources.IdRes.tv_title);
        workingView = (TextView) rootView.findViewById(AppResources.IdRes.tv_working);
        backView = (TextView) rootView.findViewById(AppResources.IdRes.icon_back);
        changeButton = (Button) rootView.findViewById(AppResources.IdRes.bt_change);


        // Read again on each initView, so returning to this screen shows the current UserPrefs
        // values.
        companyNameView.setText(UserPrefs.getInstance().getTenantName());
        codeView.setText(UserPrefs.getInstance().getUserJobNum());
        titleView.setText(UserPrefs.getInstance().getUserPost());
        workingView.setText(UserPrefs.getInstance().getDeptName());

        // Listeners are bound here, after all views are found, so they are replaced on every
        // onCreateView.
        bindListeners();
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls reuse the same view, so initView works on the views already filled in.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.activity_company_infp, container, false);
        }
        initView(rootView);
        return rootView;
    }
}
