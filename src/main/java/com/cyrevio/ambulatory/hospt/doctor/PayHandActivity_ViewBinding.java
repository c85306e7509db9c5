/*
 * Connects PayHandActivity's two view fields to the views with matching ids under source, and
 * clears them again on unbind.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevio.ambulatory.AppResources;

public class PayHandActivity_ViewBinding<T extends PayHandActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PayHandActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // view is not of the given class.
        target.payHandEdt = Utils.findRequiredViewAsType(source, AppResources.IdRes.pay_hand_edt, "field 'payHandEdt'", EditText.class);
        target.btNextStep = Utils.findRequiredViewAsType(source, AppResources.IdRes.bt_next_step, "field 'btNextStep'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.payHandEdt = null;
        target.btNextStep = null;

        this.target = null;
    }
}
