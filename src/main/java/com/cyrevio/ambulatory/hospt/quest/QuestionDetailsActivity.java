/*
 * Shows QuestionDetailsFragment in the layout container, passing this activity's intent extras as
 * the fragment's arguments. An intent without extras gives the fragment null arguments.
 */
package com.cyrevio.ambulatory.hospt.quest;

import android.os.Bundle;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.QuestionDetailsFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

public class QuestionDetailsActivity extends BaseLibActivity {
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        Bundle args=getIntent().getExtras();
        QuestionDetailsFragment messageDetailFragment=new QuestionDetailsFragment();
        messageDetailFragment.setArguments(args);
        transaction.add(AppResources.IdRes.layout,messageDetailFragment);
        transaction.commit();
    }
}
