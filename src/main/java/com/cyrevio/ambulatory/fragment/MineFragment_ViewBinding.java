/*
 * Connects MineFragment's view fields to the views of its inflated layout and later clears them.
 * The constructor looks up each view by the id passed with it and casts it to the field's type;
 * unbind sets the same fields back to null. The binding must be created after the layout is
 * inflated and unbound once when the view goes away, since a second unbind throws.
 */
package com.cyrevio.ambulatory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding of MineFragment's views, by the ids its @BindView fields name.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;
        target.imageUser = Utils.findRequiredViewAsType(source, 2131427850, "field 'imageUser'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, 2131428713, "field 'tvName'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, 2131428694, "field 'tvLevel'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, 2131428619, "field 'tvCompany'", TextView.class);
        target.rlInfo = Utils.findRequiredViewAsType(source, 2131428346, "field 'rlInfo'", RelativeLayout.class);
        target.tvAbout = Utils.findRequiredViewAsType(source, 2131428556, "field 'tvAbout'", TextView.class);
        target.rlAbout = Utils.findRequiredViewAsType(source, 2131428310, "field 'rlAbout'", LinearLayout.class);
        target.tvSafe = Utils.findRequiredViewAsType(source, 2131428762, "field 'tvSafe'", TextView.class);
        target.rlSafe = Utils.findRequiredViewAsType(source, 2131428369, "field 'rlSafe'", LinearLayout.class);
        target.tvYun = Utils.findRequiredViewAsType(source, 2131428842, "field 'tvYun'", TextView.class);
        target.tvYunRight = Utils.findRequiredViewAsType(source, 2131428843, "field 'tvYunRight'", TextView.class);
        target.rlYun = Utils.findRequiredViewAsType(source, 2131428386, "field 'rlYun'", RelativeLayout.class);
        target.tvClear = Utils.findRequiredViewAsType(source, 2131428614, "field 'tvClear'", TextView.class);
        target.tvClearRight = Utils.findRequiredViewAsType(source, 2131428616, "field 'tvClearRight'", TextView.class);
        target.rlClear = Utils.findRequiredViewAsType(source, 2131428324, "field 'rlClear'", RelativeLayout.class);
        target.llSuggestion = Utils.findRequiredViewAsType(source, 2131428012, "field 'llSuggestion'", LinearLayout.class);
        target.rlUser = Utils.findRequiredViewAsType(source, 2131428381, "field 'rlUser'", LinearLayout.class);
        target.versionTv = Utils.findRequiredViewAsType(source, 2131428830, "field 'versionTv'", TextView.class);
        target.userProtocolTv = Utils.findRequiredViewAsType(source, 2131428825, "field 'userProtocolTv'", TextView.class);
        target.privacyTv = Utils.findRequiredViewAsType(source, 2131428757, "field 'privacyTv'", TextView.class);
    }

    /**
     * A subclass that overrides unbind must call this so these fields are cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second clear is treated as a lifecycle error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields drops the fragment's references to the old views, so they can be
        // collected while the fragment itself lives on.
        target.imageUser = null;
        target.tvName = null;
        target.tvLevel = null;
        target.tvCompany = null;
        target.rlInfo = null;
        target.tvAbout = null;
        target.rlAbout = null;
        target.tvSafe = null;
        target.rlSafe = null;
        target.tvYun = null;
        target.tvYunRight = null;
        target.rlYun = null;
        target.tvClear = null;
        target.tvClearRight = null;
        target.rlClear = null;
        target.llSuggestion = null;
        target.rlUser = null;
        target.versionTv = null;
        target.userProtocolTv = null;
        target.privacyTv = null;
    }
}
