/*
 * Shows the signed-in user's name and masked phone number and offers two exits: the settings
 * button opens SettingActivity and the source row returns to the main page. initMenu looks up the
 * views first and then fills them and attaches the click listeners. Both later steps depend on
 * those views and on the application reference set just before them.
 */
package com.cyrevio.ambulatory.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevio.StaffApplication;
import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.persion.SettingActivity;
import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.renvovik.commonlib.base.PageManager;
import com.renvovik.commonlib.database.DatabaseManager;
import com.renvovik.commonlib.util.CommonUtils;

public class PersonCenterActivity extends BaseLibTitleActivity {

    private ImageView avatarView;
    private TextView nameView;
    private TextView phoneView;
    private ImageView settingView;

    private RelativeLayout sourceLayout;

    private StaffApplication app;
    @Override
    public String getTitleText() {
        return getString(R.string.person_center);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_center;
    }

    @Override
    public void initMenu() {

        // The application object supplies the user info read in bindNavigationClick, so it must be
        // assigned before that call.
        app = (StaffApplication) getApplication();
        sourceLayout = findViewById(R.id.rl_my_source);
        avatarView = findViewById(R.id.sdv_person);
        nameView = findViewById(R.id.tv_name);
        phoneView = findViewById(R.id.tv_tel);
        settingView = findViewById(R.id.image_setting);
        bindNavigationClick();
        bindListeners();

    }
    private void bindNavigationClick() {
        // Both texts come from the user info of a network config that the application creates. The
        // phone number goes through CommonUtils.maskPhone before it is displayed.
        nameView.setText(app.createNetworkConfig().getUserInfo().getName());
        phoneView.setText(CommonUtils.maskPhone(app.createNetworkConfig().getUserInfo().getPhone()));
    }

    private void bindListeners() {
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings screen on top of this one; nothing is finished, so back
                // returns here.
                Intent intent = new Intent();
                intent.setClass(PersonCenterActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });
        sourceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the database as initialized before returning through PageManager.goBack,
                // which starts the main page from this screen (no new task is asked for).
                DatabaseManager.getInstance().setInitialized(true);
                PageManager.goBack(PersonCenterActivity.this);
            }
        });
    }
}
