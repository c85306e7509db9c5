/*
 * Attaches the fragment's views to its fields once the root view is inflated: each field gets the
 * required view with the matching id and type. unbind clears every field and the target, and
 * throws if it is called a second time.
 */
package com.cyrevio.ambulatory.padfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevio.ambulatory.AppResources;

public class PersonHistoryFragment_ViewBinding<T extends PersonHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonHistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, AppResources.IdRes.list, "field 'list'", ListView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // The index row's text and icon use the same content and sel ids as the list rows, and they
    // are looked up from the root view that the fragment passes in.
    target.indexs = Utils.findRequiredViewAsType(source, AppResources.IdRes.content, "field 'indexs'", TextView.class);
    target.indexbox = Utils.findRequiredViewAsType(source, AppResources.IdRes.sel, "field 'indexbox'", ImageView.class);
    target.index = Utils.findRequiredViewAsType(source, AppResources.IdRes.indexs, "field 'index'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.tvTitleRight = null;
    target.indexs = null;
    target.indexbox = null;
    target.index = null;

    this.target = null;
  }
}
