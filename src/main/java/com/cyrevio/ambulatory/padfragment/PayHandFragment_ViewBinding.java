/*
 * Fills PayHandFragment's toolbar, edit field and keyboard view from an inflated layout, and
 * clears them again on unbind. The constructor looks up each id and casts it to the field's type.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.cyrevio.ambulatory.padfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.view.PayKeyBoardView;

public class PayHandFragment_ViewBinding<T extends PayHandFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PayHandFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, AppResources.IdRes.toolbar, "field 'toolbar'", Toolbar.class);
    target.payHandEdt = Utils.findRequiredViewAsType(source, AppResources.IdRes.pay_hand_edt, "field 'payHandEdt'", EditText.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, AppResources.IdRes.keyboard_view, "field 'keyboardView'", PayKeyBoardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.payHandEdt = null;
    target.keyboardView = null;

    this.target = null;
  }
}
