/*
 * Binds one doctor per row of a list: name, title, type, fee, department and avatar, then three
 * slot buttons for morning, afternoon and night, each enabled only when the doctor's schedules
 * hold that time code. A click on a slot writes the doctor, the slot label and that slot's
 * schedule id into a bundle kept by the adapter. It then opens the registration details: on a
 * tablet a RegInfoFragment replaced into the host activity, otherwise RegInfoActivity. The intent,
 * bundle and fragment are fields shared by all rows and made lazily on the first bind.
 */
package com.cyrevio.ambulatory.hospt.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.hospt.doctor.RegInfoActivity;
import com.cyrevio.ambulatory.padfragment.RegInfoFragment;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.DeviceUtil;
import com.renvovik.commonlib.util.base.GlideImageLoader;
import com.veltevik.net.bean.amb.HospitalDoctorBean;

import java.util.List;

public class RegisterByDoctorAdapter extends BaseQuickAdapter {

    /**
     * Used for strings, image loading and the tablet check, and cast to FragmentActivity when a
     * tablet click swaps in the details sheet.
     */
    private Context context;
    /**
     * Only created on phones; on tablets it stays null and the listeners do not touch it.
     */
    private Intent intent;
    /**
     * One instance for the whole adapter; every click overwrites all three of its keys before it
     * is used, so no key keeps a value from an earlier row.
     */
    private Bundle bundle=null;
    private String pendingId=null;
    /**
     * Replaced by a fresh instance on every tablet click, so this holds the sheet opened last.
     */
    private RegInfoFragment regInfoFragment;
    /**
     * Each item in data is cast to HospitalDoctorBean.DataBean.ListBean in convert, so the list
     * must hold only that type.
     */
    public RegisterByDoctorAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        final HospitalDoctorBean.DataBean.ListBean info = (HospitalDoctorBean.DataBean.ListBean) item;
        ImageView image_hear = (ImageView) helper.getView(AppResources.IdRes.image_doctor);
        TextView tv_docter_name = (TextView) helper.getView(AppResources.IdRes.tv_docter_name);
        TextView tv_docter_title = (TextView) helper.getView(AppResources.IdRes.tv_docter_title);
        TextView tv_docter_type = (TextView) helper.getView(AppResources.IdRes.tv_docter_type);
        TextView tv_docter_price = (TextView) helper.getView(AppResources.IdRes.tv_docter_price);
        TextView tv_docter_morning = (TextView) helper.getView(AppResources.IdRes.tv_docter_morning);
        TextView tv_docter_after = (TextView) helper.getView(AppResources.IdRes.tv_docter_after);
        TextView tv_docter_night = (TextView) helper.getView(AppResources.IdRes.tv_docter_night);
        TextView tv_docter_dpm = (TextView) helper.getView(AppResources.IdRes.tv_docter_dpm);
        tv_docter_name.setText(info.getUserName());
        // Concatenating with an empty string turns the duty value, whatever its type, into the
        // string passed for the title lookup.
        tv_docter_title.setText(CommonUtils.getDoctorTitleName("" + info.getDuty()));
        tv_docter_type.setText(CommonUtils.getDoctorType(info, context));
        tv_docter_price.setText(AppUtils.formatBookFee(context,info.getBookFee()));
        tv_docter_dpm.setText(info.getDeptName());
        // The gray doctor icon is given for both fallback drawables, so a missing or failed avatar
        // shows the same picture.
        GlideImageLoader.displayUrlWithBounds(context,
                image_hear,
                info.getAvatar(),
                AppResources.DrawableRes.icon_doctor_gray,
                AppResources.DrawableRes.icon_doctor_gray);

        // Flags start false and ids null, so a slot the doctor lacks keeps its button disabled and
        // its id null.
        boolean hasMorning=false;
        boolean hasAfter=false;
        boolean hasNight=false;
        String morningId=null;
        String afterId=null;
        String nightId=null;

        // schedule time: 1 = morning, 2 = afternoon, 3 = night
        if(info.getSchedules()!=null&&info.getSchedules().size()>0)
            for (int i=0;i<info.getSchedules().size();i++){
            // The three checks are independent and the loop goes on, so when two schedules share a
            // time code the later one wins; for example [time 1 id 5, time 1 id 9] leaves
            // morningId "9".
            if(1==info.getSchedules().get(i).getTime()){
                hasMorning=true;
                morningId= String.valueOf(info.getSchedules().get(i).getScheduleId());
            }
            if(2==info.getSchedules().get(i).getTime()){
                hasAfter=true;
                afterId= String.valueOf(info.getSchedules().get(i).getScheduleId());
            }
            if(3==info.getSchedules().get(i).getTime()){
                hasNight=true;
                nightId= String.valueOf(info.getSchedules().get(i).getScheduleId());
            }
        }else {
            // A null or empty schedule list leaves all three slots disabled.
            hasMorning=false;
            hasAfter=false;
            hasNight=false;
        }

            // Both branches set the state explicitly because row views are recycled, and a reused
            // view must not keep the enabled state of the row it showed before.
            if(hasMorning)
        tv_docter_morning.setEnabled(true);
        else
            tv_docter_morning.setEnabled(false);

            if(hasAfter)
        tv_docter_after.setEnabled(true);
        else
            tv_docter_after.setEnabled(false);

            if(hasNight)
        tv_docter_night.setEnabled(true);
        else
            tv_docter_night.setEnabled(false);

            // The intent is created on the first bind and then reused for every row and every
            // click; on a tablet each click opens a sheet of its own.
            if(DeviceUtil.isTablet(context)){
                if(regInfoFragment==null)
                    regInfoFragment=new RegInfoFragment();
            }else {
                if (intent == null) {
                    intent = new Intent();
                    intent.setClass(context, RegInfoActivity.class);
                }
            }
            if(bundle==null)
                bundle=new Bundle();

        // The ids are copied into final locals so the anonymous listeners can capture this row's
        // values.
        final String morningScheduleId=morningId;
        tv_docter_morning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putSerializable("info",info);
                bundle.putString("time","上午");
                bundle.putString("accountId",morningScheduleId);

                // On tablets the context must be a FragmentActivity whose layout contains
                // details_layout. A new sheet is replaced in and pushed on the back stack.
                if(DeviceUtil.isTablet(context)){
                    regInfoFragment=new RegInfoFragment();
                    // The fragment gets a copy of the bundle, so a later click that rewrites the
                    // shared bundle does not change this sheet's arguments.
                    regInfoFragment.setArguments(new Bundle(bundle));
                    ((FragmentActivity)context).getSupportFragmentManager().beginTransaction()
                            .addToBackStack(RegInfoFragment.class.getSimpleName())
                            .replace(AppResources.IdRes.details_layout, regInfoFragment)
                            .commit();
                }else {
                    // putExtras merges the bundle into the reused intent; the three keys are
                    // overwritten by each click, so the activity receives the values just written.
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        // Same flow as the morning slot, with the afternoon label and the afternoon schedule id.
        final String afterScheduleId=afterId;
        tv_docter_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putSerializable("info",info);
                bundle.putString("time","下午");
                bundle.putString("accountId",afterScheduleId);
                if(DeviceUtil.isTablet(context)){
                    regInfoFragment=new RegInfoFragment();
                    regInfoFragment.setArguments(new Bundle(bundle));
                    ((FragmentActivity)context).getSupportFragmentManager().beginTransaction()
                            .addToBackStack(RegInfoFragment.class.getSimpleName())
                            .replace(AppResources.IdRes.details_layout, regInfoFragment)
                            .commit();
                }else {
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        // Same flow as the morning slot, with the night label and the night schedule id.
        final String nightScheduleId=nightId;
        tv_docter_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putSerializable("info",info);
                bundle.putString("time","夜间");
                bundle.putString("accountId",nightScheduleId);
                if(DeviceUtil.isTablet(context)){
                    regInfoFragment=new RegInfoFragment();
                    regInfoFragment.setArguments(new Bundle(bundle));
                    ((FragmentActivity)context).getSupportFragmentManager().beginTransaction()
                            .addToBackStack(RegInfoFragment.class.getSimpleName())
                            .replace(AppResources.IdRes.details_layout, regInfoFragment)
                            .commit();
                }else {
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }
}
