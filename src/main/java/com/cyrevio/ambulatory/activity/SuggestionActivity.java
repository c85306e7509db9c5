/*
 * Shows a submit button that, when pressed, displays a message and closes the screen one second
 * later.
 */
package com.cyrevio.ambulatory.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.cyrevio.ambulatory.AppResources;
import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.renvovik.commonlib.paint.util.MessageHelper;

public class SuggestionActivity extends BaseLibTitleActivity {

    private Button bt_submit;

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_suggestion;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void initMenu() {
        bt_submit = (Button) this.findViewById(AppResources.IdRes.bt_submit);

        //设置按钮的监听器---提交数据
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageHelper.show(SuggestionActivity.this, "");

                // The Handler is created on the main thread, so its callback runs there. Each
                // press schedules another delayed finish. Returning false lets Handler's own
                // handleMessage run afterwards, and that method does nothing here.
                Handler handler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                       finish();
                        return false;
                    }
                });

                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }
}
