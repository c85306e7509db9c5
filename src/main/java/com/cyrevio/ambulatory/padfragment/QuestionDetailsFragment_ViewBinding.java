/*
 * Connects a QuestionDetailsFragment's view fields to views found under a given root, and later
 * disconnects them. The constructor looks up each view by resource ID and checks that it has the
 * stated class. It then stores the view in the target field of the matching name. unbind sets each
 * of those fields back to null and drops the target. Create the binding once the layout exists and
 * call unbind once when the views are no longer needed, because a second call throws.
 */
package com.cyrevio.ambulatory.padfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevio.ambulatory.AppResources;

public class QuestionDetailsFragment_ViewBinding<T extends QuestionDetailsFragment> implements Unbinder {
  /**
   * The fragment whose fields get filled; set to null by unbind, which is how a repeated unbind is
   * caught.
   */
  protected T target;

  @UiThread
  public QuestionDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the ID and casts to the given class. If the view is missing
    // or of another class, the call fails, and the quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_name, "field 'tvName'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, AppResources.IdRes.img_back, "field 'imgBack'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_save, "field 'tvSave'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_sex, "field 'tvSex'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, AppResources.IdRes.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvNameId = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_name_id, "field 'tvNameId'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_card, "field 'tvCard'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTypeFirst = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_type_first, "field 'tvTypeFirst'", TextView.class);
    target.tvTypeSecond = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_type_second, "field 'tvTypeSecond'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_year, "field 'tvYear'", TextView.class);
    // The class argument sets the bound type, not the field's prefix: rlPersonHistoryChange is
    // bound as a TextView, and rlPersonVisertimeChange below is too.
    target.rlPersonHistoryChange = Utils.findRequiredViewAsType(source, AppResources.IdRes.rl_person_history_change, "field 'rlPersonHistoryChange'", TextView.class);
    target.rlPersonHistory = Utils.findRequiredViewAsType(source, AppResources.IdRes.rl_person_history, "field 'rlPersonHistory'", RelativeLayout.class);
    target.rlPersonVisertimeChange = Utils.findRequiredViewAsType(source, AppResources.IdRes.rl_person_visertime_change, "field 'rlPersonVisertimeChange'", TextView.class);
    target.rlPersonVistertime = Utils.findRequiredViewAsType(source, AppResources.IdRes.rl_person_vistertime, "field 'rlPersonVistertime'", RelativeLayout.class);
    target.tvAboutInfoFirst = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_about_info_first, "field 'tvAboutInfoFirst'", TextView.class);
    target.rlFirst = Utils.findRequiredViewAsType(source, AppResources.IdRes.rl_first, "field 'rlFirst'", RelativeLayout.class);
    target.tvAboutInfoSecond = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_about_info_second, "field 'tvAboutInfoSecond'", TextView.class);
    target.rlSecond = Utils.findRequiredViewAsType(source, AppResources.IdRes.rl_second, "field 'rlSecond'", RelativeLayout.class);
    target.tvAboutInfoThird = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_about_info_third, "field 'tvAboutInfoThird'", TextView.class);
    target.rlThird = Utils.findRequiredViewAsType(source, AppResources.IdRes.rl_third, "field 'rlThird'", RelativeLayout.class);
    target.llAboutInfo1 = Utils.findRequiredViewAsType(source, AppResources.IdRes.ll_about_info_1, "field 'llAboutInfo1'", LinearLayout.class);
    target.text0 = Utils.findRequiredViewAsType(source, AppResources.IdRes.text_0, "field 'text0'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, AppResources.IdRes.text_1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, AppResources.IdRes.text_2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, AppResources.IdRes.text_3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, AppResources.IdRes.text_4, "field 'text4'", TextView.class);
    target.text5 = Utils.findRequiredViewAsType(source, AppResources.IdRes.text_5, "field 'text5'", TextView.class);
    target.text5String = Utils.findRequiredViewAsType(source, AppResources.IdRes.text_5_string, "field 'text5String'", TextView.class);
    target.llAboutInfo2 = Utils.findRequiredViewAsType(source, AppResources.IdRes.ll_about_info_2, "field 'llAboutInfo2'", LinearLayout.class);
    target.tvPersonIllChange = Utils.findRequiredViewAsType(source, AppResources.IdRes.tv_person_ill_change, "field 'tvPersonIllChange'", TextView.class);
    target.listQuests = Utils.findRequiredViewAsType(source, AppResources.IdRes.list_quests, "field 'listQuests'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, one for one, so the fragment no longer holds these
    // views.
    target.tvName = null;
    target.imgBack = null;
    target.tvSave = null;
    target.tvSex = null;
    target.rlName = null;
    target.tvNameId = null;
    target.tvPhone = null;
    target.tvCard = null;
    target.tvAddress = null;
    target.tvTypeFirst = null;
    target.tvTypeSecond = null;
    target.tvYear = null;
    target.rlPersonHistoryChange = null;
    target.rlPersonHistory = null;
    target.rlPersonVisertimeChange = null;
    target.rlPersonVistertime = null;
    target.tvAboutInfoFirst = null;
    target.rlFirst = null;
    target.tvAboutInfoSecond = null;
    target.rlSecond = null;
    target.tvAboutInfoThird = null;
    target.rlThird = null;
    target.llAboutInfo1 = null;
    target.text0 = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.text5String = null;
    target.llAboutInfo2 = null;
    target.tvPersonIllChange = null;
    target.listQuests = null;

    // Clearing the target last marks this binding as used; later calls stop at the check above.
    this.target = null;
  }
}
