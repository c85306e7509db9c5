/*
 * Base support-library fragment that inflates getLayoutId in onCreateView, binds ButterKnife to
 * that view and undoes the binding in onDestroyView. Once the activity is created it calls
 * initViews and then initData, by which time the view exists for findView lookups. The remaining
 * helpers look up views, set a title text, make the fragment the click listener of chosen views,
 * start activities and show short toasts.
 */
package com.renvovik.commonlib.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvovik.commonlib.R2;

public abstract class BaseNoFragment extends Fragment {
    Unbinder unbinder;

    protected abstract int getLayoutId();

    /**
     * Unchecked cast: the caller's target type decides U, so a mismatch surfaces as a
     * ClassCastException where the result is assigned.
     */
    protected final <U extends View> U findView(View parent, int id) {
        return (U) parent.findViewById(id);
    }

    protected final void setTitleRes(int resId) {
        final String title = getResources().getString(resId);
        setTitle(title);
    }

    public void navigateTo(Class<?> targetClass, Bundle extra, boolean finish) {
        Intent intent = new Intent(getActivity(), targetClass);
        intent.putExtras(extra);
        startActivity(intent);
        // When finish is true the host activity closes right after starting the target, so back
        // does not return to it.
        if (finish) {
            getActivity().finish();
        }
    }

    public void navigateTo(Class<?> targetClass, boolean finish) {
        Intent intent = new Intent(getActivity(), targetClass);
        startActivity(intent);
        if (finish) {
            getActivity().finish();
        }
    }

    protected final void setTitle(String title) {
        // Looks in this fragment's own view for R2.Id.title; a missing view or a null or empty
        // title leaves the text as it was.
        TextView titleView = findView(R2.Id.title);
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onCreateView, so getView() is set and findView works inside
        // initViews and initData. initViews runs first.
        super.onActivityCreated(savedInstanceState);
        initViews();
        initData();
    }

    protected final void bindClickIds(int... clickIds) {
        if (clickIds == null) {
            return;
        }
        for (int id : clickIds) {
            View view = findView(id);
            setClickListeners(view);
        }
    }

    protected final void setClickListeners(final View... views) {
        if (views == null) {
            return;
        }
        for (final View view : views) {
            // Views are wired only when the fragment itself implements View.OnClickListener;
            // otherwise, and for ids that found no view, nothing happens.
            if (view != null && this instanceof View.OnClickListener) {
                view.setOnClickListener((View.OnClickListener) this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the field keeps a second onDestroyView from unbinding again.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected final <U extends View> U findView(int id) {
        // getView() is null before onCreateView returns and after the view is destroyed, so
        // calling this then throws NullPointerException.
        return (U) getView().findViewById(id);
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected abstract void initViews();

    protected abstract void initData();

    public void release() {
    }
}
