/*
 * Binds PayResultFragment's two buttons, manual entry and scan, from the inflated view and clears
 * them on unbind. Each lookup throws if the id is absent or the view is not a Button. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.cyrevio.ambulatory.padfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevio.ambulatory.AppResources;

public class PayResultFragment_ViewBinding<T extends PayResultFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PayResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.payHand = Utils.findRequiredViewAsType(source, AppResources.IdRes.pay_hand, "field 'payHand'", Button.class);
    target.payScan = Utils.findRequiredViewAsType(source, AppResources.IdRes.pay_scan, "field 'payScan'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payHand = null;
    target.payScan = null;

    this.target = null;
  }
}
