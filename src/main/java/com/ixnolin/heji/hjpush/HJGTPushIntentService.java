/*
 * Receives the push service's callbacks and turns each pass-through payload into app actions.
 * onReceiveMessageData first acknowledges the message. It then broadcasts the raw payload on
 * EventBus through handlePayload. After that it either routes the payload directly (to
 * PushParseUtils, SaleMsgHandlerService or LogcatService) or posts a system notification whose tap
 * opens NFReceiveActivity, which parses the same payload again. The static notificationCount is
 * shared by every delivery and serves as both the notification id and the PendingIntent request
 * code. onReceiveClientId hands off to HJPushUtils, which binds the shop alias.
 */
package com.ixnolin.heji.hjpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.eventbus.PushMsgEventBus;
import com.ixnolin.heji.service.LogcatService;
import com.ixnolin.heji.service.SaleMsgHandlerService;
import com.ixnolin.heji.utils.Cxt;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 */
public class HJGTPushIntentService extends GTIntentService {

    /**
     * 推送通知栏的显示管理
     */
    public static NotificationManager notificationManager;
    /*
     * 推送通知栏的ID
     */
    public static int notificationCount;


    /**
     * Wraps the payload text in a PushMsgEventBus and posts it on the default EventBus, so every
     * registered subscriber sees each non-null payload before any of the routing in
     * onReceiveMessageData.
     */
    public static void handlePayload(String payload) {
        PushMsgEventBus eventBus = new PushMsgEventBus();
        eventBus.content = payload;
        EventBus.getDefault().post(eventBus);
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        String msg = "onReceiveClientId -> " + "clientid = " + clientid;
        // The cid itself is not forwarded; onCidSuccess rebinds the shop alias each time a client
        // id arrives.
        HJPushUtils.onCidSuccess(context);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String messageObj;
        try {
            String appid = msg.getAppid();
            String taskid = msg.getTaskId();
            String messageid = msg.getMessageId();
            byte[] payload = msg.getPayload();
            String pkg = msg.getPkgName();
            String cid = msg.getClientId();

            // Acknowledges the task and message to the push service with action code 90001 before
            // the payload is checked, so messages without a payload are acknowledged too.
            boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
            String feedbackResult = "call sendFeedbackMessage = " + (result ? "success" : "failed");


            String data = "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                    + pkg + "\ncid = " + cid;
            // A message without a payload ends here, with nothing broadcast or shown.
            if (payload == null) {
                return;
            }
            // Decodes the bytes with the platform default charset, which is UTF-8 on Android.
            messageObj = new String(payload);
            String logString = "receiver payload = " + messageObj;
            handlePayload(messageObj);
            // Caps the counter at 100: from 0 the first message gets id 1, from 99 it becomes 100,
            // and at 100 it stays put, so from then on every notification reuses id 100 and
            // replaces the previous one.
            if (notificationCount <= 99) {
                notificationCount += 1;
            }
        } catch (Exception e) {
            // Any failure while reading the message abandons it; returning here also guarantees
            // that messageObj is assigned for the steps below.
            return;
        }

        try {
            // Payloads equal, ignoring case, to either literal go straight to PushParseUtils with
            // this service as context and source 1, and get no notification; because the context
            // is not an Activity, the parser's Activity-only branches do nothing for them.
            if (messageObj.equalsIgnoreCase("android_123456") || messageObj.equalsIgnoreCase("android_123456G")) {
                PushParseUtils.parsePushMessage(HJGTPushIntentService.this, 1, messageObj);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String title = "";
            String content = "";
            try {
                // A payload that is not a JSON object throws here; the catch below leaves title
                // and content empty, and a blank notification is still posted.
                JSONObject jsonObject = new JSONObject(messageObj);
                String msgType = "";
                if (jsonObject.has("msgType")) {
                    msgType = jsonObject.getString("msgType");
                }
                // Only when throughMsg is exactly 1 and msgType is award_task_challenge is the raw
                // payload handed to SaleMsgHandlerService under NORMAL_KEY instead of being shown.
                if (jsonObject.has("throughMsg") && jsonObject.getInt("throughMsg") == 1 && "award_task_challenge".equals(msgType)) {
                    // 交给 SaleMsgHandlerService 处理该消息
                    Intent service = new Intent();
                    service.setClass(Cxt.getAppContext(), SaleMsgHandlerService.class);
                    service.putExtra("NORMAL_KEY", messageObj);
                    Cxt.getAppContext().startService(service);
                    return;
                }
                // An uploadLog command starts log collection and shows nothing.
                if ("uploadLog".equals(msgType)) {
                    LogcatService.start(this);
                    return;
                }
                if (jsonObject.has("title")) {
                    title = jsonObject.getString("title");
                }
                if (jsonObject.has("content")) {
                    content = jsonObject.getString("content");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Stores the manager in the static field, overwriting it on every notification.
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "hj_push";
            // Channels exist only from API 26; creating a channel whose id already exists leaves
            // that channel unchanged, so repeating this for each message has no further effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, "推送通知", NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

            builder.setContentTitle(title)
                    .setAutoCancel(true)
                    .setContentText(content)
                    .setTicker("通知")
                    .setWhen(System.currentTimeMillis())
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_VIBRATE)

                    .setSmallIcon(R.mipmap.heji_logo);

            // 创建通知的点击操作
            Intent intent = new Intent();
            // A tap opens NFReceiveActivity, which passes from and content to PushParseUtils with
            // itself as an Activity context.
            intent.setClass(context, NFReceiveActivity.class);
            intent.putExtra("from", 1);
            intent.putExtra("content", messageObj);
            // The notification's id as request code gives each notification its own PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationCount, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            // Uses the same counter as the PendingIntent request code; once it sticks at 100,
            // FLAG_UPDATE_CURRENT rewrites that intent's extras, so the replacing notification
            // opens the newest payload.
            notificationManager.notify(notificationCount, notification);


        } catch (Exception e) {
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

}
