/*
 * Feeds payloads through the real push path and inspects the notifications that result. push
 * registers the app with the push SDK, has it deliver a message, and runs HJGTPushIntentService on
 * the delivery intent. It then returns whatever service that run started, or null. The first test
 * checks title, text, channel and a tap intent for NFReceiveActivity that carries from=1 and the
 * raw payload. The second checks that three payloads produce no notification while an unparsed one
 * does. NFReceiveActivityTest reuses push and notifications.
 */
package com.ixnolin.heji.hjpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pushed message becomes a notification whose tap opens NFReceiveActivity. */
@RunWith(RobolectricTestRunner.class)
public class HJGTPushIntentServiceTest {

    /** The push server hands a message to the app's registered intent service (registered as MainActivity does). */
    public static Intent push(String payload) {
        // initPush is called on every push, so each test needs no separate setup step.
        Context app = RuntimeEnvironment.getApplication();
        HJPushUtils.initPush(app);
        // The message id is built from the payload's hash, so different payloads get different
        // ids.
        assertTrue(PushManager.getInstance().deliverMessage(app, "task-1", "msg-" + payload.hashCode(), payload.getBytes(StandardCharsets.UTF_8)));
        // The SDK delivers by starting a service; that started intent is taken and handed to the
        // intent service built below.
        Intent delivery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // create then handleIntent runs onHandleIntent synchronously on this thread, so
        // notifications exist when push returns.
        Robolectric.buildIntentService(HJGTPushIntentService.class, delivery).create().handleIntent();
        // Returns a second started service if handling started one; both current callers ignore
        // it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /**
     * Notifications are read from the application's NotificationManager, the same one the service
     * posts to.
     */
    public static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aPushShowsANotificationThatOpensTheReceiver() {
        String payload = "{\"msgType\": \"heji_msgtype_jump_h5\", \"title\": \"新活动\", \"content\": \"点击查看\","
                + " \"body\": {\"liveAddress\": \"http://127.0.0.1/h5/index.html\", \"style\": 2}}";
        push(payload);

        assertEquals(1, shadowOf(notifications()).size());
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        // From Android 8 on, a notification is shown only on a channel the app created.
        assertNotNull(notifications().getNotificationChannel(notification.getChannelId()));
        assertEquals("新活动", shadowOf(notification).getContentTitle().toString());
        assertEquals("点击查看", shadowOf(notification).getContentText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NFReceiveActivity.class.getName(), tap.getComponent().getClassName());
        // from=1 marks the tap as coming from a notification, and content holds the exact payload
        // so the receiver can route by it.
        assertEquals(1, tap.getIntExtra("from", 0));
        assertEquals(payload, tap.getStringExtra("content"));
    }

    @Test
    public void testPayloadsAndServiceMessagesShowNoNotification() {
        // None of the first three payloads may produce a notification; the count is checked only
        // after all three.
        push("android_123456");
        push("{\"msgType\": \"uploadLog\"}");
        push("{\"throughMsg\": 1, \"msgType\": \"award_task_challenge\"}");
        assertEquals(0, shadowOf(notifications()).size());
        // A payload that is not JSON still produces a notification, making the count 1.
        push("not json");
        assertEquals(1, shadowOf(notifications()).size());
    }
}
