/*
 * Connects each of BindingVerifyActivity's ten @BindView fields to the view with the matching id
 * under source. unbind clears them all again, so the activity holds no view references afterwards.
 */
package com.cyrevio.ambulatory.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevio.ambulatory.AppResources;

public class BindingVerifyActivity_ViewBinding<T extends BindingVerifyActivity> implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, and that null is what marks the bindings as
     * cleared.
     */
    protected T target;

    @UiThread
    public BindingVerifyActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent under
        // source or the view is not of the requested class. A layout that drops one of these views
        // therefore fails here at binding time rather than later at first use.
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.bindingVerifySecure = Utils.findRequiredViewAsType(source, AppResources.IdRes.binding_verify_secure, "field 'bindingVerifySecure'", TextView.class);
        target.tvVerificationLeft = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_verification_left, "field 'tvVerificationLeft'", TextView.class);
        target.tvVerificationInput = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_verification_input, "field 'tvVerificationInput'", EditText.class);
        target.tvGetVerification = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_get_verification, "field 'tvGetVerification'", TextView.class);
        target.rlVerification = Utils.findRequiredViewAsType(source, AppResources.IdRes.rl_verification, "field 'rlVerification'", RelativeLayout.class);
        target.btNextStep = Utils.findRequiredViewAsType(source, AppResources.IdRes.bt_next_step, "field 'btNextStep'", Button.class);
        target.ivCheckCode = Utils.findRequiredViewAsType(source, AppResources.IdRes.iv_check_code, "field 'ivCheckCode'", ImageView.class);
        target.etCheckCode = Utils.findRequiredViewAsType(source, AppResources.IdRes.et_check_code, "field 'etCheckCode'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of silently doing nothing, because the first call
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field is nulled so the activity keeps no reference to the old view hierarchy.
        target.tvBaseTitle = null;
        target.tvTitleRight = null;
        target.bindingVerifySecure = null;
        target.tvVerificationLeft = null;
        target.tvVerificationInput = null;
        target.tvGetVerification = null;
        target.rlVerification = null;
        target.btNextStep = null;
        target.ivCheckCode = null;
        target.etCheckCode = null;

        // Clearing target last makes any later unbind call hit the check above.
        this.target = null;
    }
}
