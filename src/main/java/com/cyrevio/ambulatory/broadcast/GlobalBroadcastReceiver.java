package com.cyrevio.ambulatory.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrevio.ambulatory.hospt.doctor.PayResultActivity;

public class GlobalBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.setClass(context, PayResultActivity.class);
        context.startActivity(intent);
    }
}
