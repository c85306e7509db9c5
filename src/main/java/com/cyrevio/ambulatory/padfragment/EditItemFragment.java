/*
 * Shows one text field for editing a single profile value, and the title argument decides both the
 * input limits and the validation run on confirm. initView reads the code and title arguments,
 * fills the field with code, and adds limits for phone or card titles. The confirm listener then
 * compares the title with string resources in order, checks the text, and packs it under the key
 * code. On a pad the result goes to the target fragment's onActivityResult with a request code
 * naming the field, and the back stack is popped. Otherwise the activity result is set and the
 * activity finishes.
 */
package com.cyrevio.ambulatory.padfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.base.BaseLibTitleFragment;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.DeviceUtil;
import com.renvovik.commonlib.util.ToastUtils;

public class EditItemFragment extends BaseLibTitleFragment {

    /**
     * Request codes sent to the target fragment on pads, one for each branch of the confirm
     * listener, so the receiver can tell which field was edited. REQUEST_CUSTOM covers any title
     * that matches none of the known strings.
     */
    public static final int REQUEST_NAME = 100;
    public static final int REQUEST_EMAIL = 101;
    public static final int REQUEST_INTRODUCE = 102;
    public static final int REQUEST_GOOD_AT = 103;
    public static final int REQUEST_CARD = 104;
    public static final int REQUEST_PHONE = 105;
    public static final int REQUEST_CUSTOM = 106;
    public static final int REQUEST_ADDRESS = 107;

    /**
     * Inflated once and kept across view recreations, so initView runs again on the same view
     * objects each time onCreateView is called.
     */
    private View rootView;
    private EditText nameEdit;
    private String title;
    private Toolbar toolbar2;
    private TextView rightTitleView;
    /**
     * Starting text for the field; it stays empty when no arguments are given.
     */
    private String code = "";
    private Bundle arguments;
    public TextView titleView2;

    @Override
    protected void initView(View view) {
        super.initView(view);
        arguments = getArguments();
        if (arguments != null) {
            // Both keys default to empty, so a bundle without them still gives non-null strings.
            code = arguments.getString("code", "");
            title = arguments.getString("title", "");
            // The base title view is only looked up and filled in when arguments exist.
            titleView2 = (TextView) rootView.findViewById(R2.Id.tv_base_title);
            titleView2.setText(title);
        }

        nameEdit = (EditText) rootView.findViewById(AppResources.IdRes.et_name);
        nameEdit.setText(code);

        // Name titles get no extra input limits. Phone is capped at 11 characters with a numeric
        // keyboard, and card at 18 characters; on confirm these are followed by the isPhone and
        // isIdCard checks.
        if (!title.equals(getResources().getString(AppResources.StringRes.set_name))) {
            if (getString(AppResources.StringRes.set_phone).equals(title)) {
                nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                nameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (getString(AppResources.StringRes.set_card).equals(title)) {
                nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            }
        }

        toolbar2 = (Toolbar) rootView.findViewById(AppResources.IdRes.toolbar);
        // A tap anywhere on the toolbar, not only on a navigation icon, goes to the base class's
        // handleBack.
        toolbar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack(v);
            }
        });

        rightTitleView = (TextView) rootView.findViewById(AppResources.IdRes.tv_title_right);
        // The right-hand title works as the confirm action, and its tap runs confirmClickListener.
        rightTitleView.setVisibility(View.VISIBLE);
        rightTitleView.setText("确定");
        rightTitleView.setOnClickListener(confirmClickListener);
    }

    /**
     * Branches are tried in order by comparing title with localized strings, so the title argument
     * alone picks the validation and the request code. Each branch either returns early after a
     * warning or pad delivery, or assigns data, so data is always set when the non-pad lines at
     * the end run.
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent data;
            if (getString(AppResources.StringRes.set_name).equals(title)) {
                String name = nameEdit.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    // An empty name blocks the result, and the editor stays open.
                    promptDialog.showWarn("请填写姓名");
                    return;
                } else {
                    // Length is measured by CommonUtils.getTextLength, not String.length. A name
                    // measuring 21 is rejected with a toast, while the other branches warn through
                    // promptDialog.
                    int length = 20;
                    String format = String.format(getActivity().getString(AppResources.StringRes.quest_message), length);
                    if (CommonUtils.getTextLength(name) > 20) {
                        ToastUtils.showLong(format);
                        return;
                    }
                    data = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("code", name);
                    data.putExtras(bundle);
                    // On pads the editor is a fragment on the back stack. The result is handed
                    // straight to the target fragment, and the fragment pops itself instead of
                    // finishing the activity.
                    if (DeviceUtil.isPad(getActivity())) {
                        getTargetFragment().onActivityResult(REQUEST_NAME, Activity.RESULT_OK, data);
                        getFragmentManager().popBackStack();
                        return;
                    }
                }
            } else if (getString(AppResources.StringRes.set_email).equals(title)) {
                String email = nameEdit.getText().toString();
                // Format is checked before length, so a valid address measuring over 60 gets the
                // length message instead.
                if (!CommonUtils.isEmail(email)) {
                    promptDialog.showWarn("请填写正确邮箱格式");
                    return;
                } else {
                    String format = String.format(getActivity().getString(AppResources.StringRes.quest_message), 60);
                    if (CommonUtils.getTextLength(email) > 60) {
                        promptDialog.showWarn(format);
                        return;
                    } else {
                        data = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("code", email);
                        data.putExtras(bundle);
                        if (DeviceUtil.isPad(getActivity())) {
                            getTargetFragment().onActivityResult(REQUEST_EMAIL, Activity.RESULT_OK, data);
                            getFragmentManager().popBackStack();
                            return;
                        }
                    }
                }
            } else if (getString(AppResources.StringRes.set_introduce).equals(title)) {
                String introduce = nameEdit.getText().toString();
                if (TextUtils.isEmpty(introduce)) {
                    promptDialog.showWarn("请填写正确内容");
                    return;
                } else {
                    // Introduction and good-at share the 200 limit and the same messages, and
                    // differ only in request code.
                    int length = 200;
                    String format = String.format(getActivity().getString(AppResources.StringRes.quest_message), length);
                    if (CommonUtils.getTextLength(introduce) > 200) {
                        promptDialog.showWarn(format);
                        return;
                    } else {
                        data = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("code", introduce);
                        data.putExtras(bundle);
                        if (DeviceUtil.isPad(getActivity())) {
                            getTargetFragment().onActivityResult(REQUEST_INTRODUCE, Activity.RESULT_OK, data);
                            getFragmentManager().popBackStack();
                            return;
                        }
                    }
                }
            } else if (getString(AppResources.StringRes.set_good_at).equals(title)) {
                String introduce = nameEdit.getText().toString();
                if (TextUtils.isEmpty(introduce)) {
                    promptDialog.showWarn("请填写正确内容");
                    return;
                } else {
                    int length = 200;
                    String format = String.format(getActivity().getString(AppResources.StringRes.quest_message), length);
                    if (CommonUtils.getTextLength(introduce) > 200) {
                        promptDialog.showWarn(format);
                        return;
                    } else {
                        data = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("code", introduce);
                        data.putExtras(bundle);
                        if (DeviceUtil.isPad(getActivity())) {
                            getTargetFragment().onActivityResult(REQUEST_GOOD_AT, Activity.RESULT_OK, data);
                            getFragmentManager().popBackStack();
                            return;
                        }
                    }
                }
            } else if (getString(AppResources.StringRes.set_phone).equals(title)) {
                String number = nameEdit.getText().toString();
                // No length check here; the 11-character filter set in initView already limits the
                // text.
                if (!CommonUtils.isPhone(number)) {
                    promptDialog.showWarn("请填写正确的手机号");
                    return;
                } else {
                    data = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("code", number);
                    data.putExtras(bundle);
                    if (DeviceUtil.isPad(getActivity())) {
                        getTargetFragment().onActivityResult(REQUEST_PHONE, Activity.RESULT_OK, data);
                        getFragmentManager().popBackStack();
                        return;
                    }
                }
            } else if (getString(AppResources.StringRes.set_card).equals(title)) {
                String card = nameEdit.getText().toString();
                if (CommonUtils.isIdCard(card)) {
                    data = new Intent();
                    Bundle bundle = new Bundle();
                    // Upper-cases any letters in the accepted card number before it is returned.
                    bundle.putString("code", card.toUpperCase());
                    data.putExtras(bundle);
                    if (DeviceUtil.isPad(getActivity())) {
                        getTargetFragment().onActivityResult(REQUEST_CARD, Activity.RESULT_OK, data);
                        getFragmentManager().popBackStack();
                        return;
                    }
                } else {
                    promptDialog.showWarn("请填写正确的身份证号");
                    return;
                }
            } else if (getString(AppResources.StringRes.set_adress).equals(title)) {
                String address = nameEdit.getText().toString();
                // Address only has to be non-empty; no length limit applies.
                if (TextUtils.isEmpty(address)) {
                    promptDialog.showWarn("请填写正确内容");
                    return;
                } else {
                    data = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("code", address);
                    data.putExtras(bundle);
                    if (DeviceUtil.isPad(getActivity())) {
                        getTargetFragment().onActivityResult(REQUEST_ADDRESS, Activity.RESULT_OK, data);
                        getFragmentManager().popBackStack();
                        return;
                    }
                }
            } else {
                // Fallback for unmatched titles: the text must be non-empty by CommonUtils.isEmpty
                // and measure at most 60 by getTextLength.
                if (CommonUtils.isEmpty(nameEdit.getText().toString())) {
                    promptDialog.showWarn("请填写正确内容");
                    return;
                } else {
                    if (CommonUtils.getTextLength(nameEdit.getText().toString()) > 60) {
                        String format = String.format(getActivity().getString(AppResources.StringRes.quest_message), 60);
                        promptDialog.showWarn(format);
                        return;
                    }
                    data = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("code", nameEdit.getText().toString());
                    data.putExtras(bundle);
                    if (DeviceUtil.isPad(getActivity())) {
                        getTargetFragment().onActivityResult(REQUEST_CUSTOM, Activity.RESULT_OK, data);
                        getFragmentManager().popBackStack();
                        return;
                    }
                }
            }
            // Not on a pad layout: hand the result back to the hosting activity
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    };

    /**
     * Returns false, so this fragment never reports a back press as handled.
     */
    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only on the first call. Later calls reuse the same view and rerun initView,
        // which applies the arguments and listeners again.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.activity_edit_name, container, false);
        }
        initView(rootView);
        return rootView;
    }
}
