/*
 * Connects one row view of the history list to its holder: the constructor looks up the required
 * content text view and sel image view in the row and stores them on the holder. unbind nulls both
 * fields and the target reference.
 */
package com.cyrevio.ambulatory.padfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevio.ambulatory.AppResources;

public class PersonHistoryFragment$ViewHolder_ViewBinding<T extends PersonHistoryFragment.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PersonHistoryFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, AppResources.IdRes.content, "field 'content'", TextView.class);
    target.sel = Utils.findRequiredViewAsType(source, AppResources.IdRes.sel, "field 'sel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.sel = null;

    this.target = null;
  }
}
