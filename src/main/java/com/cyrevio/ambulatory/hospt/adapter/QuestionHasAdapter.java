/*
 * Binds patient questionnaire rows: the avatar via GlideImageLoader with a drawable resource, plus
 * name, gender text, treat time and age. Tapping a row puts the whole item, as Serializable
 * "info", and "qstate" into a bundle. On a tablet that bundle goes to a QuestionDetailsFragment in
 * the details pane; otherwise it goes to QuestionDetailsActivity.
 */
package com.cyrevio.ambulatory.hospt.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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

public class QuestionHasAdapter extends BaseQuickAdapter {
    /**
     * Used for loading images, the tablet check and navigation. The tablet branch casts it to
     * FragmentActivity, so there it must be one.
     */
    private Context context;
    /**
     * The constructor always replaces the "0" default, so rows forward the passed qstate, even
     * when it is null.
     */
    private String queryState="0";

    public QuestionHasAdapter(int layoutResId, List data, Context context,String qstate) {
        super(layoutResId, data);
        queryState=qstate;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object rawItem, int position) {
        // Every item in the data list must be a HospitalquestionnaireList, or this cast throws
        // ClassCastException.
        final HospitalquestionnaireBean.HospitalquestionnaireList item = (HospitalquestionnaireBean.HospitalquestionnaireList) rawItem;
        ImageView image_hear = helper.getView(AppResources.IdRes.image_hear);
        TextView tv_name = helper.getView(AppResources.IdRes.tv_name);
        TextView tv_time = helper.getView(AppResources.IdRes.tv_time);
        TextView tv_sex = helper.getView(AppResources.IdRes.tv_sex);
        TextView tv_year = helper.getView(AppResources.IdRes.tv_year);
        RelativeLayout rl_item = helper.getView(AppResources.IdRes.rl_item);
        GlideImageLoader.displayUrlSized(context, image_hear,item.getAvatar() , AppResources.DrawableRes.icon_login_phone);

        // A null name, gender or treat time clears the matching view.
        if (item.getName()!=null){
            tv_name.setText(item.getName());
        } else {
            tv_name.setText("");
        }

        if (item.getGender() !=null){
            tv_sex.setText(CommonUtils.getGenderName(item.getGender()));
        } else {
            tv_sex.setText("");
        }

        if (item.getTreatTime() !=null){
            tv_time.setText("时间:"+DateUtils2.getTimeOfDay(item.getTreatTime(),"yyyy-MM-dd HH:mm:ss"));
        } else {
            tv_time.setText("");
        }

        // The birthday goes to getAgeText without the null check applied to the fields above.
        tv_year.setText(DateUtils2.getAgeText(item.getBirthday(),context));


        // The listener is rebound on each bind, so a recycled row opens the item it currently
        // shows.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Bundle bundle = new Bundle();
                // putSerializable takes the whole item, which compiles only because
                // HospitalquestionnaireList is Serializable.
                bundle.putSerializable("info",item);
                bundle.putString("qstate",queryState);

                if (DeviceUtil.isTablet(context)){
                    // 平板模式
                    QuestionDetailsFragment newHospitalFragment = new QuestionDetailsFragment();
                    newHospitalFragment.setArguments(bundle);
                    FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                    // Back undoes this replace and restores the earlier content of details_layout.
                    fm.beginTransaction().addToBackStack(QuestionDetailsFragment.class.getSimpleName()).replace(AppResources.IdRes.details_layout, newHospitalFragment).commit();
                }else {
                    Intent intent=new Intent();
                    intent.setClass(context,QuestionDetailsActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

    }
}
