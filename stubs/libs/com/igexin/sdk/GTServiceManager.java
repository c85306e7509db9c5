// Stand-in for the Getui push SDK's com.igexin.sdk.GTServiceManager: the app's push service
// (com.cyrevio.iedealeye.service.GTPushService) hands its lifecycle to it. No push connection
// exists here; it keeps the running service and asks to be restarted like the real one.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class GTServiceManager {
    private static final String TAG = "GTServiceManager";
    private static final GTServiceManager INSTANCE = new GTServiceManager();

    private Service service;

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate(Service service) {
        this.service = service;
        Log.d(TAG, "push service created: " + service.getClass().getName());
    }

    public int onStartCommand(Service service, Intent intent, int flags, int startId) {
        this.service = service;
        return Service.START_STICKY;
    }

    public void onDestroy() {
        service = null;
    }

    public void onLowMemory() {
        Log.d(TAG, "low memory, push service " + (service != null ? "running" : "stopped"));
    }
}
