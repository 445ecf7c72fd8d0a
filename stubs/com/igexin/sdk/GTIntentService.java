// Stand-in for the Getui push SDK (com.igexin.sdk.GTIntentService), which no registry here serves.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * The app's receiver of push events. PushManager starts it with an intent that carries either a
 * client id or a message, and it calls the matching method on its worker thread.
 */
public abstract class GTIntentService extends IntentService {
    static final String EXTRA_APP_ID = "com.igexin.sdk.appid";
    static final String EXTRA_CLIENT_ID = "com.igexin.sdk.clientid";
    static final String EXTRA_TASK_ID = "com.igexin.sdk.taskid";
    static final String EXTRA_MESSAGE_ID = "com.igexin.sdk.messageid";
    static final String EXTRA_PAYLOAD = "com.igexin.sdk.payload";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String clientId = intent.getStringExtra(EXTRA_CLIENT_ID);
        if (intent.hasExtra(EXTRA_MESSAGE_ID)) {
            onReceiveMessageData(this, new GTTransmitMessage(intent.getStringExtra(EXTRA_APP_ID),
                    intent.getStringExtra(EXTRA_TASK_ID), intent.getStringExtra(EXTRA_MESSAGE_ID),
                    intent.getByteArrayExtra(EXTRA_PAYLOAD), getPackageName(), clientId));
        } else if (clientId != null) {
            onReceiveClientId(this, clientId);
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);
}
