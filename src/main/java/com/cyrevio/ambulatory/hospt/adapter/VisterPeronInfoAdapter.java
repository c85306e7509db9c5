/*
 * Binds one patient per row: the name, a gender label and an age text. CommonUtils maps the gender
 * value to its label, and DateUtils2 builds the age text from the birthday. The activity passed in
 * is kept only to serve as the context for that age text.
 */
package com.cyrevio.ambulatory.hospt.adapter;

import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrevio.ambulatory.AppResources;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.DateUtils2;
import com.veltevik.net.bean.amb.HospitalPatientbBean;

import java.util.List;

public class VisterPeronInfoAdapter extends BaseQuickAdapter {

    /**
     * Held for the row's whole life; it is passed to DateUtils2 on every bind.
     */
    private AppCompatActivity activity;

    public VisterPeronInfoAdapter(AppCompatActivity activity, int layoutResId, List data) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // Items must be HospitalPatientbBean.HospitalPatientbList, or the cast throws.
        final HospitalPatientbBean.HospitalPatientbList info = (HospitalPatientbBean.HospitalPatientbList) item;
        RelativeLayout rl_item=(RelativeLayout) helper.getView(AppResources.IdRes.rl_item);
        ImageView image_hear=(ImageView)helper.getView(AppResources.IdRes.image_hear);
        TextView tv_name=(TextView)helper.getView(AppResources.IdRes.tv_name);
        TextView tv_sex=(TextView)helper.getView(AppResources.IdRes.tv_sex);
        TextView tv_year=(TextView)helper.getView(AppResources.IdRes.tv_year);

        tv_name.setText(info.getName());
        tv_sex.setText(CommonUtils.getGenderName(info.getGender()));
        // The age shown is computed from the stored birthday at bind time, so it is current
        // whenever the row rebinds.
        tv_year.setText(DateUtils2.getAgeText(info.getBirthday(),activity));
    }
}
