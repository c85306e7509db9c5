package com.cyrevio.iedealeye.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.a_2;

/**
 * 将服务的生命周期交给个推 SDK 处理
 */
public class GTPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return a_2.a().a(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each lifecycle callback calls super first and then hands over to a_2.a().
        a_2.a().a(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        a_2.a().c();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        a_2.a().b();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // The start mode from super is discarded; a_2.a() decides the returned one.
        return a_2.a().a(this, intent, flags, startId);
    }
}
