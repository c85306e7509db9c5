// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager. No push server is reached:
// initialize makes a random client id once per process and starts the app's push service;
// each time the app registers its intent service (it does so on every screen's resume), the
// client id is delivered to it (onReceiveClientId) the way the SDK does on each start, by
// starting that service. Pass-through messages reach the app only when the run hands one to
// deliverTransmitMessage (a method of this stand-in only).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.push.core.f_2;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, Class userPushService) {
        this.context = context.getApplicationContext();
        if (TextUtils.isEmpty(f_2.r_2)) {
            f_2.a = readAppId(this.context);
            f_2.e = this.context.getPackageName();
            f_2.r_2 = UUID.randomUUID().toString().replace("-", "");
        }
        if (userPushService != null) {
            this.context.startService(new Intent(this.context, userPushService));
        }
        deliverClientId();
    }

    public synchronized void registerPushIntentService(Context context, Class userIntentService) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        intentService = userIntentService;
        deliverClientId();
    }

    /** Records the receipt of a pass-through message; false when the ids or the client id are missing. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (TextUtils.isEmpty(f_2.r_2) || TextUtils.isEmpty(taskId) || TextUtils.isEmpty(messageId)) {
            return false;
        }
        Log.d(TAG, "feedback " + actionId + " for task " + taskId + ", message " + messageId);
        return true;
    }

    /**
     * Stand-in only: hands a pass-through message with this payload to the registered intent
     * service, as a push from the server would. Returns false before initialize/register.
     */
    public synchronized boolean deliverTransmitMessage(byte[] payload) {
        if (context == null || intentService == null || TextUtils.isEmpty(f_2.r_2)) {
            return false;
        }
        String taskId = UUID.randomUUID().toString().replace("-", "");
        String messageId = UUID.randomUUID().toString().replace("-", "");
        Intent intent = new Intent(context, intentService)
                .putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_MESSAGE_DATA)
                .putExtra(GTIntentService.EXTRA_VALUE, new GTTransmitMessage(taskId, messageId, payload));
        context.startService(intent);
        return true;
    }

    private void deliverClientId() {
        if (context == null || intentService == null || TextUtils.isEmpty(f_2.r_2)) {
            return;
        }
        context.startService(new Intent(context, intentService)
                .putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_CLIENT_ID)
                .putExtra(GTIntentService.EXTRA_VALUE, f_2.r_2));
    }

    private static String readAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta != null && meta.get("PUSH_APPID") != null ? String.valueOf(meta.get("PUSH_APPID")) : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
