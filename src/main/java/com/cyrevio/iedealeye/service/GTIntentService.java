/*
 * Receives push SDK callbacks and passes their data into the app. A pass-through message is
 * acknowledged to the push service, and its JSON payload is read for a session number, member name
 * and member id. When a session number is present, a NewMsgEvent is posted on the default
 * EventBus, 500 ms late if the activity stack is empty. A new client id is forwarded on RxBus as a
 * StringEvent; the other callbacks do nothing or only log.
 */
package com.cyrevio.iedealeye.service;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.c.e;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.renvovik.commonlib.base.rx.RxBus;
import com.renvovik.commonlib.event.StringEvent;
import com.renvovik.commonlib.util.ActivityStack;
import com.veltevik.net.bean.record.NewMsgEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收来自个推的透传消息、clientid 和命令回执
 */

public class GTIntentService extends com.igexin.sdk.GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg)  {
        final String cid = msg.getTaskId();
        final String taskId = msg.getMessageId();

        // Sends feedback for this message with action 90001, using the two ids read just above;
        // the boolean result is only logged.
        boolean ret = com.igexin.sdk.PushManager.getInstance().sendFeedbackMessage(context, cid, taskId, 90001);

        Log.d("GTIntentService", "call sendFeedbackMessage = " + (ret ? "success" : "failed"));

        byte[] payload = msg.getPayload();

        if (payload != null) {
            // The bytes are decoded with the platform default charset before being parsed as a
            // JSON object.
            String data = new String(payload);
            JSONObject obj = JSONObject.parseObject(data);

            final String sessionNo = obj.getString("session_no");
            final String memberName = obj.getString("member_name");
            final String memberId = obj.getString("member_id");

            // A payload with no session_no value produces no event.
            if (!TextUtils.isEmpty(sessionNo)) {
                if (ActivityStack.getInstance().getStackSize() == 0) {//app死了
                        // The post waits 500 ms on a Handler of the current thread; a non-sticky
                        // EventBus post reaches only subscribers that are registered when it runs.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new NewMsgEvent(sessionNo,memberName,memberId));
                            }
                        },500L);

                }else{//app未被杀死
                    EventBus.getDefault().post(new NewMsgEvent(sessionNo,memberName,memberId));
                }
            }
        }
    }


    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
        // Subscribers to StringEvent on RxBus receive the raw client id string.
        RxBus.getInstance().post(new StringEvent(clientid));
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdResult) {
        Log.e("GTIntentService", "onReceiveCommandResult ->" + "messageContent = " + cmdResult.getAction());
    }

    @Override
    public void onNotificationMessageArrived(Context context, e msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, e msg) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
