/*
 * Shows the signed-in doctor's name, department and post from UserPrefs and fetches the hospitals
 * the account is bound to, putting a hospital name in the working field. Its button opens
 * BindSecondActivity to add another binding. initMenu looks up all views first and only then runs
 * the three steps, so the setters inside them have their targets.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.UserBindTenant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindFistActivity extends BaseLibTitleActivity {

    /**
     * All are looked up in initMenu, before any method writes to them.
     */
    private TextView tvName,tvIdentity,tvTitle,tvWorking;
    private Button addHospitalButton;
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_hospital_bind_first;
    }

    @Override
    public String getTitleText() {
        return getString(AppResources.StringRes.hospital_bind);
    }

    @Override
    public void initMenu() {
        tvName=(TextView)findViewById(AppResources.IdRes.tv_name);
        tvIdentity=(TextView)findViewById(AppResources.IdRes.tv_identity);
        tvTitle=(TextView)findViewById(AppResources.IdRes.tv_title);
        tvWorking=(TextView)findViewById(AppResources.IdRes.tv_working);
        addHospitalButton=(Button) findViewById(AppResources.IdRes.bt_add_hospital);

        initExtras();
        loadBindTenants();
        bindNavigationClick();
    }

    private  void initExtras() {
        // The signed-in doctor as the hospital knows them: name, department, post.
        tvName.setText(UserPrefs.getInstance().getUserName());
        tvIdentity.setText(UserPrefs.getInstance().getDeptName());
        tvTitle.setText(UserPrefs.getInstance().getUserPost());
    }

    /**
     * The request runs on the io scheduler and its result arrives on the main thread, where the
     * TextView may be set; the subscription goes into the base class's disposables.
     */
    private void loadBindTenants(){

        disposables.add(
                RetrofitFactory.createDefaultService(this).listUserTenants()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new GTObserver() {
                                    @Override
                                    public void onNext(Object o) {
                                        handleTenant((UserBindTenant) o);
                                    }

                                    public void handleTenant(UserBindTenant userBindTenant) {
                                        // Only status "000" counts as success; any other status
                                        // leaves the working field as the layout set it.
                                        if(userBindTenant.getStatus().equals("000")){
                                            // Each pass writes the entry at index 0, so for a list
                                            // of any length the field shows the first hospital;
                                            // for bound hospitals A and B it shows A.
                                            if(userBindTenant.getData().size()>0)
                                             for (int i=0;i<userBindTenant.getData().size();i++) {
                                                 tvWorking.setText(userBindTenant.getData().get(0).getName());
                                             }
                                        }
                                    }


                                    @Override
                                    public void onError(Throwable throwable) {
                                        // Error handling is left to GTObserver.
                                        super.onError(throwable);
                                    }

                                }
                        ));
    }

    private void bindNavigationClick(){

        // Starts the second step as a new activity, with no result expected back here.
        addHospitalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(BindFistActivity.this,BindSecondActivity.class);
                startActivity(intent);
            }
        });
    }
}
