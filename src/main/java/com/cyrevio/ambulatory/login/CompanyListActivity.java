/*
 * Lists the tenants in the login reply passed as the "user" extra and saves the one tapped.
 * initMenu builds the names in the same order as tenants, so a list position indexes both lists.
 * chooseTenant stores the tenant, its user id if it has one, and its consultation tabs. It then
 * either marks the user logged in and opens the main screen, or sends the login reply and phone on
 * to BindingVerifyActivity, and it finishes in both cases.
 */
package com.cyrevio.ambulatory.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.ambulatory.event.LoginEvent;
import com.cyrevio.ambulatory.util.ConsultationTabUtil;
import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.renvovik.commonlib.base.rx.RxBus;
import com.veltevik.net.bean.amb.LoginBean;

import java.util.ArrayList;

/**
 * 选择医疗机构: the account belongs to several institutions. Lists the login reply's tenants; the
 * pick is saved as SecondLoginActivity saves a single one.
 */
public class CompanyListActivity extends BaseLibTitleActivity {

    private LoginBean loginBean;
    private String phone;
    private ArrayList<LoginBean.TenantBean> tenants;

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_company_list;
    }

    @Override
    public String getTitleText() {
        return getString(AppResources.StringRes.choose_company);
    }

    @Override
    public void initMenu() {
        loginBean = (LoginBean) getIntent().getSerializableExtra("user");
        phone = getIntent().getStringExtra("phone");
        // The "user" extra must be present and hold data; nothing here handles its absence.
        tenants = loginBean.getData().getTenant();
        ArrayList<String> names = new ArrayList<>();
        for (LoginBean.TenantBean tenant : tenants) {
            names.add(tenant.getTenantName());
        }
        ListView listView = findViewById(AppResources.IdRes.lv_company);
        listView.setAdapter(new ArrayAdapter<>(this, AppResources.LayoutRes.item_company, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseTenant(tenants.get(position));
            }
        });
    }

    /**
     * 保存所选机构，然后进入主界面；账号还没有userId时先去绑定
     */
    private void chooseTenant(LoginBean.TenantBean tenantBean) {
        UserPrefs.getInstance().saveTenant(tenantBean);
        // An empty or null tenant user id leaves any previously stored one untouched.
        if (!TextUtils.isEmpty(tenantBean.getUserId())) {
            UserPrefs.getInstance().setTwoUserId(tenantBean.getUserId());
        }
        ConsultationTabUtil.saveConsultationTabs(this, tenantBean);
        // This branch checks the account's userId from the login reply, not the userId of the
        // chosen tenant.
        if (!TextUtils.isEmpty(loginBean.getData().getUserId())) {
            UserPrefs.getInstance().setLoggedIn(true);
            startActivity(AppUtils.createPhoneIntent(this));
            // LoginEvent is posted after the main screen is started; screens subscribed to it,
            // such as LonginActivity, close themselves when they receive it.
            RxBus.getInstance().post(new LoginEvent());
        } else {
            Intent intent = new Intent(this, BindingVerifyActivity.class);
            Bundle bundle = new Bundle();
            // The binding screen gets the same "user" and "phone" keys this screen read.
            bundle.putSerializable("user", loginBean);
            bundle.putString("phone", phone);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        finish();
    }
}
