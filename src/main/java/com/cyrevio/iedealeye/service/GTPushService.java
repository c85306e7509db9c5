package com.cyrevio.iedealeye.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.GTServiceManager;

/**
 * 将服务的生命周期交给个推 SDK 处理
 */
public class GTPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return GTServiceManager.getInstance().onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each lifecycle callback calls super first and then hands over to GTServiceManager.getInstance().
        GTServiceManager.getInstance().onCreate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GTServiceManager.getInstance().onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GTServiceManager.getInstance().onLowMemory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // The start mode from super is discarded; GTServiceManager.getInstance() decides the returned one.
        return GTServiceManager.getInstance().onStartCommand(this, intent, flags, startId);
    }
}
