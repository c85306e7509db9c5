/*
 * Shows a field for typing the payment code by hand, backed by a custom on-screen keyboard. The
 * views are assigned by PayHandFragment_ViewBinding, and initView ties a new keyboard manager to
 * the edit field. The keyboard's action key gets an empty listener, so pressing it does nothing
 * here.
 */
package com.cyrevio.ambulatory.padfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.Unbinder;

import com.dilusense.customkeyboard.BaseKeyboard;
import com.dilusense.customkeyboard.KeyboardManager;
import com.dilusense.customkeyboard.KeyboardUtils;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.view.PayKeyBoardView;
import com.renvovik.commonlib.base.BaseLibFragment;

//收银台中键盘输入
public class PayHandFragment extends BaseLibFragment {

    @BindView(AppResources.IdRes.toolbar)
    Toolbar toolbar;
    @BindView(AppResources.IdRes.pay_hand_edt)
    EditText payHandEdt;
    @BindView(AppResources.IdRes.keyboard_view)
    PayKeyBoardView keyboardView;

    Unbinder unbinder;
    private View rootView;

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // A new KeyboardManager is made on each initView call, which runs on every onCreateView.
        // payHandEdt must already be bound at this point.
        KeyboardManager keyboardManager = new KeyboardManager(getActivity());
        KeyboardUtils.bindEditText(keyboardManager, payHandEdt);
        keyboardManager.setKeyboardListener(new BaseKeyboard.KeyboardListener() {
            @Override
            public void onKeyAction() {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only on the first call and reused afterwards.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_pay_hand, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
