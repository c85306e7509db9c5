/*
 * Lets the user type a payment code by hand and hands it back. initMenu reads payType from the
 * intent, adds a watcher that enables the button only for non-empty text, and sends both the
 * throttled button click and the keyboard's DONE action into submitInput. submitInput hides the
 * soft keyboard. sendResultAndFinish then stores the text as the activity result under
 * codedContent, posts a PayMessage with type 1, payType and the text on the RxBus under code 308,
 * and closes the screen.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.cyrevio.ambulatory.AppResources;
import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.renvovik.commonlib.rxbus.BusMessage;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.message.PayMessage;

import java.util.concurrent.TimeUnit;

public class PayHandActivity extends BaseLibTitleActivity {
    @BindView(AppResources.IdRes.pay_hand_edt)
    EditText payHandEdt;
    @BindView(AppResources.IdRes.bt_next_step)
    Button btNextStep;
    /**
     * Stays empty unless the field has text at send time, so an empty submission sends "" and
     * never null.
     */
    private String inputText="";
    /**
     * initMenu overwrites this with the payType extra. Bundle.getInt returns 0 when that extra is
     * missing, not this 1.
     */
    private int payType=1;
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.fragment_pay_hand;
    }

    @Override
    public String getTitleText() {
        return getString(AppResources.StringRes.pay_hand);
    }

    @Override
    public void initMenu() {
        btNextStep.setText("完成");
        payType=getIntent().getExtras().getInt("payType");
        // Runs before the watcher is attached, so the button starts in the right state, for
        // example disabled for an empty field. The watcher only reacts to later edits.
        updateNextButton();
        payHandEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the updateNextButton rule after every edit, so deleting the last
                // character disables the button again.
                btNextStep.setEnabled(!TextUtils.isEmpty(payHandEdt.getText()));
            }
        });

        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap submits and finishes once.
        RxView.clicks(btNextStep).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onNextClick);
        bindNavigationClick();
    }

    private void onNextClick(Object click) throws Exception {
        submitInput();
    }

    private void updateNextButton() {
        btNextStep.setEnabled(!TextUtils.isEmpty(payHandEdt.getText()));
    }

    private void submitInput() {
        hideKeyboard();
        sendResultAndFinish();
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager =(InputMethodManager)payHandEdt.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the focused view. HIDE_NOT_ALWAYS hides the keyboard unless it
        // was shown with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void sendResultAndFinish() {
        if(!TextUtils.isEmpty(payHandEdt.getText())) {
            inputText = payHandEdt.getText().toString();
        }
        Intent intent = new Intent();
        intent.putExtra("codedContent", inputText);
        // setResult must come before finish for the result to reach a caller that started this
        // screen for a result. The same text also goes out on the bus below.
        setResult(RESULT_OK,intent);
        PayMessage pay=new PayMessage();
        // type is fixed at 1 here, while payType is whatever the launching screen passed.
        pay.type=1;
        pay.payType=payType;
        pay.content=inputText;
        RxBus.getInstance().post(308,new BusMessage(pay));
        finish();
    }

    /**
     * Makes the keyboard's DONE action submit just like the button. This path skips the enabled
     * check, so DONE on an empty field still finishes and sends an empty content.
     */
    public void bindNavigationClick(){
        payHandEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitInput();
                 return true;
                }
                // Returning false for other actions leaves them to the default handling.
                return false;
            }
        });
    }
}
