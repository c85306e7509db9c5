/*
 * Connects PayResultActivity's two buttons to the views with matching ids under source, and nulls
 * them again on unbind.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevio.ambulatory.AppResources;

public class PayResultActivity_ViewBinding<T extends PayResultActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PayResultActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the
        // view is not a Button.
        target.payHand = Utils.findRequiredViewAsType(source, AppResources.IdRes.pay_hand, "field 'payHand'", Button.class);
        target.payScan = Utils.findRequiredViewAsType(source, AppResources.IdRes.pay_scan, "field 'payScan'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared on the first unbind, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.payHand = null;
        target.payScan = null;

        this.target = null;
    }
}
