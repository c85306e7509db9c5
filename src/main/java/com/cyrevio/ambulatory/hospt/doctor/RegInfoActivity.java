package com.cyrevio.ambulatory.hospt.doctor;

import android.content.Intent;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.RegInfoFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.veltevik.net.bean.amb.HospitalPatientbBean;

public class RegInfoActivity extends BaseLibActivity {
    /**
     * Kept as a field so onActivityResult can pass search results into the fragment.
     */
    private RegInfoFragment regInfoFragment;
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        regInfoFragment= new RegInfoFragment();
        // The slot's extras (info, time, accountId) are the fragment's arguments, as on a pad.
        regInfoFragment.setArguments(getIntent().getExtras());
        transaction.add(AppResources.IdRes.layout, regInfoFragment);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment started the patient search itself, so the result comes with the fragment's
        // index in the request code and super hands it to the fragment's onActivityResult. Only a
        // plain request 1025 with RESULT_OK and type "search" fills the form here. The "info"
        // extra must be a HospitalPatientbList.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            if (resultCode == RESULT_OK) {
                if("search".equals(data.getStringExtra("type"))) {
                    HospitalPatientbBean.HospitalPatientbList bean= (HospitalPatientbBean.HospitalPatientbList) data.getSerializableExtra("info");
                    regInfoFragment.fillPatientInfo(bean);
                }
            }
        }
    }
}
