/*
 * Binds questionnaire search results, showing each person's avatar, name, gender, treat time and
 * age. Tapping a row puts its bean into a Bundle under "info". On a pad the bundle goes to a
 * QuestionDetailsFragment that replaces the details container; otherwise it starts
 * QuestionDetailsActivity. On a pad the context is cast to FragmentActivity, so it must be one
 * there.
 */
package com.cyrevio.ambulatory.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.hospt.quest.QuestionDetailsActivity;
import com.cyrevio.ambulatory.padfragment.QuestionDetailsFragment;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.DateUtils2;
import com.renvovik.commonlib.util.DeviceUtil;
import com.renvovik.commonlib.util.base.GlideImageLoader;
import com.veltevik.net.bean.amb.HospitalquestionnaireBean;

import java.util.List;

/**
 * @describe 搜索列表患者信息
 */
public class SearchQuePersonAdapter extends BaseQuickAdapter {
    /**
     * Used for image loading, for the age text and for navigation. On a pad it is cast to
     * FragmentActivity to reach the fragment manager.
     */
    private Context context;

    public SearchQuePersonAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {

        // Each row shows one questionnaire entry. Name, gender and treat time are set only when
        // non-null; otherwise the reused view's text is cleared.
        final HospitalquestionnaireBean.HospitalquestionnaireList person = (HospitalquestionnaireBean.HospitalquestionnaireList) item;
        ImageView imageHead = (ImageView) helper.getView(AppResources.IdRes.image_hear); //头像
        TextView tv_name = (TextView) helper.getView(AppResources.IdRes.tv_name);
        TextView tv_time = (TextView) helper.getView(AppResources.IdRes.tv_time);
        TextView tv_sex = (TextView) helper.getView(AppResources.IdRes.tv_sex);
        TextView tv_age = (TextView) helper.getView(AppResources.IdRes.tv_year);
        RelativeLayout rl_item = (RelativeLayout) helper.getView(AppResources.IdRes.rl_item);

        GlideImageLoader.displayUrlSized(context, imageHead, person.getAvatar(),
                AppResources.DrawableRes.icon_login_phone);
        if (null != person.getName()) {
            tv_name.setText(person.getName());
        } else {
            tv_name.setText("");
        }
        if (null != person.getGender()) {
            // The raw gender value is turned into display text by CommonUtils.getGenderName.
            tv_sex.setText(CommonUtils.getGenderName(person.getGender()));
        } else {
            tv_sex.setText("");
        }
        // The time text is the 时间: label followed by what DateUtils2.getTimeOfDay returns for the
        // treat time and the given pattern.
        if (null != person.getTreatTime())
            tv_time.setText("时间:" + DateUtils2.getTimeOfDay(person.getTreatTime(),
                    "yyyy-MM-dd HH:mm:ss"));
        else
            tv_time.setText("");
        // Age has no null guard and is rewritten on every bind, so its text always comes from
        // DateUtils2.getAgeText.
        tv_age.setText(DateUtils2.getAgeText(person.getBirthday(), context));

        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole bean is passed under "info"; putSerializable only accepts it because
                // the bean type is Serializable.
                bundle.putSerializable("info", person);

                // 判断是否为pad
                if(DeviceUtil.isPad(context))
                {
                    QuestionDetailsFragment detailsFragment = new QuestionDetailsFragment();
                    detailsFragment.setArguments(bundle);
                    ((FragmentActivity)context).getSupportFragmentManager()
                            .beginTransaction().addToBackStack(QuestionDetailsFragment.class.getSimpleName())
                            .replace(AppResources.IdRes.details_layout,detailsFragment).commit();
                }else
                {
                    // On a non-pad device the details open as a separate activity that receives
                    // the same bundle.
                    Intent  intent = new Intent();
                    intent.setClass(context, QuestionDetailsActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            }
        });

    }

}
