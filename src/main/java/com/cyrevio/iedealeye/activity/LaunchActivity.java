/*
 * Launch screen. When AppUtils.isFirstLaunch() reports false, it shows a two-image guide pager and
 * goes on when the start button is pressed. Otherwise it goes on by itself. Going on waits one
 * second, then opens login unless both a valid session exists and the flag reports true, in which
 * case it opens the intent from AppUtils.createPhoneIntent. The activity is registered with
 * PageManager from creation to destruction and finishes itself once the next screen starts.
 */
package com.cyrevio.iedealeye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.ambulatory.login.LonginActivity;
import com.cyrevio.ambulatory.view.CountdownView;
import com.cyrevio.iedealeye.R;
import com.renvovik.commonlib.base.PageManager;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.indicator.NormalIndicator;
import com.zhengsr.viewpagerlib.view.GlideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于首次启动程序时的活动
 *
 */
public class LaunchActivity extends AppCompatActivity {

    /**
     * 首次启动引导图片
     */
    private static final int[] IMAGES = {
            R.drawable.one,
            R.drawable.two,
    };

    private CountdownView countdownView;

    private void initViewPager() {
        GlideViewPager viewPager = (GlideViewPager) findViewById(R.id.splase_viewpager);
        NormalIndicator normalIndicator = (NormalIndicator) findViewById(R.id.splase_bottom_layout);
        Button btn = (Button) findViewById(R.id.splase_start_btn);
        // The order of IMAGES sets the page order; each item is a drawable resource id.
        List list = new ArrayList();
        for (int i = 0; i < IMAGES.length; i++) {
            list.add(IMAGES[i]);
        }
        // The builder ties the indicator and the start button to the pages. Each page inflates
        // image_layout, and getItemView sets its image from the Integer item.
        viewPager.setPageListener(new PageBean.Builder<Integer>().setDataObjects(list).setIndicator(normalIndicator).setOpenView(btn).builder(), R.layout.image_layout, new com.zhengsr.viewpagerlib.callback.PageHelperListener() {
            @Override
            public void getItemView(View view, Object o) {
                ImageView imageView = (ImageView) view.findViewById(R.id.icon);
                imageView.setImageResource((Integer) o);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startNextScreen();
            }
        });
    }

    private void startNextScreen() {
        // The Handler is created on the main thread, where both onCreate and the button click run,
        // so the message is handled there after the 1000 ms delay.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                Intent intent;
                UserPrefs userPrefs = UserPrefs.getInstance();
                // Example: with a valid session and the flag true, the phone intent opens; if
                // either is false, login opens.
                if (!userPrefs.isSessionValid() || !AppUtils.isFirstLaunch()) {
                    intent = new Intent(LaunchActivity.this, LonginActivity.class);
                } else {
                    intent = AppUtils.createPhoneIntent(LaunchActivity.this);
                }
                startActivity(intent);
                // Finishing keeps Back from returning to the launch screen. Returning false lets
                // the Handler also run its own handleMessage, which does nothing by default.
                finish();
                return false;
            }
        });
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        PageManager.pushPage(this);

        if (!AppUtils.isFirstLaunch()) {
            initViewPager();
            // The flag is written as soon as the guide is built, before the user presses start.
            AppUtils.setFirstLaunch(true);
        } else {
            startNextScreen();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with pushPage in onCreate so PageManager stops tracking this activity.
        PageManager.removePage(this);
    }


}
