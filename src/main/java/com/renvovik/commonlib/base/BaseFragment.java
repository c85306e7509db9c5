/*
 * Fragment base that inflates its layout once, binds views, creates a presenter and a model
 * through GenericUtils, then runs the subclass setup hooks in a fixed order. onCreateView drives
 * all of it: reuse or inflate the root, bind, build presenter and model, then call initView,
 * initListeners and initData. The remaining methods are helpers that open activities, show toasts,
 * set the title and show or hide a loading dialog through the hosting activity.
 */
package com.renvovik.commonlib.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.base.contract.Marker;
import com.renvovik.commonlib.base.contract.ViewModelHolder;
import com.renvovik.commonlib.util.GenericUtils;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.view.LoadingDialog;

/**
 * Fragment基类，所有Fragment需要继承此基类。
 */
public abstract class BaseFragment<T extends ViewModelHolder, E extends Marker> extends BaseLibFragment {

    public T presenter;
    public E model;
    /**
     * getView() returns the root only after onCreateView has returned. Calls from initView,
     * initListeners or initData therefore get null here; use findViewIn with the root instead.
     */
    protected final <U extends View> U findView(int viewId) {
        return (U) getView().findViewById(viewId);
    }

    protected final <U extends View> U findViewIn(View view, int viewId) {
        return (U) view.findViewById(viewId);
    }

    protected abstract int getLayoutId();

    public abstract void initData();

    protected abstract void initListeners();

    /**
     * 根布局，首次创建后复用
     */
    protected View rootView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        // Binding runs on every call, including when the cached rootView is reused. onDestroyView
        // releases it through unbinder.
        unbinder = ButterKnife.bind(this, rootView);

        // Index 0 is cast to T and index 1 to E, so the order of the type parameters must match.
        // Both are rebuilt on every onCreateView even when rootView is reused. A null presenter
        // skips the activity hand-off.
        presenter = (T) GenericUtils.getGenericInstance(this, 0);
        model = (E) GenericUtils.getGenericInstance(this, 1);
        if (presenter != null) {
            presenter.activity = getActivity();
        }
        // BaseLibFragment.initView runs first, so tag, activity, preferences and disposables are
        // already set when initListeners and initData use them.
        initView(rootView);
        initListeners();
        initData();
        return rootView;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void openActivity(Class<?> pClass) {
        openActivityWithBundle(pClass, null);
    }

    public void openActivityForResult(Class<?> pClass, int requestCode) {
        openActivityWithBundleForResult(pClass, null, requestCode);
    }

    public void openActivityWithBundle(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    public void openActivityWithBundleForResult(Class<?> pClass, Bundle pBundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转页面
     *
     * @param cls
     * @param bundle
     * @param finish 当前页面是否销毁
     */

    public void openActivityWithBundleAndFinish(Class<?> cls, Bundle bundle,
                                                boolean finish) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
        // getActivity().finish() ends the whole host activity, not just this fragment.
        if (finish) {
            getActivity().finish();
        }
    }

    /**
     * 跳转页面
     *
     * @param cls
     * @param finish 当前页面是否销毁
     */
    public void openActivityAndFinish(Class<?> cls, boolean finish) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
        if (finish) {
            getActivity().finish();
        }
    }

    public void showToast(String msg) {
        // Shows the message as a toast.
        ToastUtils.showLong(msg);
    }

    public void showMessage(String message) {
        ToastUtils.showLong(message);
    }

    public void showHint(String hint) {
        ToastUtils.showLong(hint);
    }

    /**
     * The text is replaced only when the layout has an R2.id.title view and the title is
     * non-empty; otherwise the current text stays.
     */
    protected final void setTitle(String title) {
        final TextView actionTitleView = findView(R2.id.title);
        if (actionTitleView != null && !TextUtils.isEmpty(title)) {
            actionTitleView.setText(title);
        }
    }

    public void showLoading() {
        LoadingDialog.show(getActivity());
    }

    public void hideLoading() {
        LoadingDialog.dismiss();
    }
}
