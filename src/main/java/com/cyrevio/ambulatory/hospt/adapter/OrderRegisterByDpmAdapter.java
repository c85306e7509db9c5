/*
 * Binds department rows in a BaseQuickAdapter list and opens the tapped department's doctors. The
 * department id and name go into a bundle under "type" and "name". On a tablet, the bundle becomes
 * the arguments of an OfficeDoctorFragment that replaces the details pane. Otherwise it is sent as
 * extras to OfficeDoctorActivity.
 */
package com.cyrevio.ambulatory.hospt.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.hospt.doctor.OfficeDoctorActivity;
import com.cyrevio.ambulatory.padfragment.OfficeDoctorFragment;
import com.renvovik.commonlib.util.DeviceUtil;
import com.veltevik.net.bean.amb.HospitalDpmBean;
import com.veltevik.net.util.Logger;

import java.util.List;

//科室adapter
public class OrderRegisterByDpmAdapter extends BaseQuickAdapter {
    /**
     * Used for the tablet check, the fragment manager and starting activities. The tablet branch
     * casts it to FragmentActivity, so there it must be one.
     */
    private Context context;
    public OrderRegisterByDpmAdapter(int layoutResId, List data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object rawItem, int position) {
        // Every item in the data list must be a HospitalDpmBean.HospitalDpmList, or this cast
        // throws ClassCastException.
        final HospitalDpmBean.HospitalDpmList item = (HospitalDpmBean.HospitalDpmList) rawItem;
        TextView tv_dpm = helper.getView(AppResources.IdRes.tv_dpm);
        // A null department name clears the text view.
        if (item.getDeptName()!=null) {
            tv_dpm.setText(item.getDeptName());
        } else {
            tv_dpm.setText("");
        }

        // A new listener is set on each bind, so a recycled row opens the department it currently
        // shows.
        tv_dpm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                Logger.logValueTagged("OrderRegisterByDpmAdapter","title="+item.getDeptName()+item.getDeptId());

                Intent intent=new Intent();
                Bundle bundle =new Bundle();
                bundle.putString("type",item.getDeptId());
                bundle.putString("name",item.getDeptName());
                if (DeviceUtil.isTablet(context)){
                    // 平板模式
                    OfficeDoctorFragment officeDoctor = new OfficeDoctorFragment();
                    officeDoctor.setArguments(bundle);
                    FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                    // addToBackStack lets Back undo the replace and restore the earlier content of
                    // details_layout.
                    fm.beginTransaction().addToBackStack(OfficeDoctorFragment.class.getSimpleName()).replace(AppResources.IdRes.details_layout, officeDoctor).commit();
                }else {
                    intent.setClass(context, OfficeDoctorActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }


            }
        });


    }
}
