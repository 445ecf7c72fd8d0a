/*
 * Builds and posts one ongoing audio-control notification, and re-posts or cancels it under a
 * single fixed id. showNotification makes sure the channel exists, then buildNotification attaches
 * two custom RemoteViews. Each RemoteViews is filled by bindViewData, which sets the play icon,
 * title and an asynchronously loaded cover, and by bindClickIntents, which wires the buttons to
 * broadcasts that AudioService receives. postedNotification is the shared state: it is cleared
 * before each build, set after a successful notify, read by the cover callback to re-post, and
 * cleared on cancel.
 */
package com.ixnolin.heji.view.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.AudioFloatsBo;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;

import io.reactivex.functions.Consumer;

public class AudioNotifyManager implements AudioNotifyChangeListener {

    public AudioFloatsBo audioFloatsBo;
    public final NotificationManager notificationManager;
    public final AudioFloatsManager floatsManager;
    /**
     * The notification last handed to notify; it is null while none is shown or while one is being
     * built, and the cover callback re-posts only this object.
     */
    private Notification postedNotification;

    /**
     * The manager supplies the play state for the play/pause icon; a null manager leaves the three
     * button icons at the layout defaults.
     */
    public AudioNotifyManager(AudioFloatsBo audioFloatsBo, AudioFloatsManager manager) {
        this.audioFloatsBo = audioFloatsBo;
        this.notificationManager = (NotificationManager) Cxt.getAppContext().
                getSystemService(Context.NOTIFICATION_SERVICE);
        floatsManager = manager;
    }

    /**
     * 展示通知
     */
    public void showNotification(AudioFloatsBo audioFloatsBo) {
        try {
            // Replaced before building because bindViewData reads the title and cover URL from
            // this field.
            this.audioFloatsBo = audioFloatsBo;
            // Channels exist only from Android O; creating a channel whose id already exists does
            // not add a second one, so repeating this on every show is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("channel_audio_id", "audio", NotificationManager.IMPORTANCE_LOW);
                channel.enableVibration(false);
                notificationManager.createNotificationChannel(channel);
            }
            // Cleared before building so a cover callback that fires during the build cannot
            // re-post the previous notification; it is set again only after a successful notify.
            postedNotification = null;
            Notification notification = buildNotification();
            // buildNotification returns null when it catches an exception, and then nothing is
            // posted and postedNotification stays null.
            if (notification != null) {
                // The cover re-post and cancelNotification use this same id, so each show replaces
                // the previous notification instead of adding another.
                notificationManager.notify(538511408, notification);
                postedNotification = notification;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建通知
     */
    public final Notification buildNotification() {
        try {
            // The single-argument Builder carries no channel, so the channel id is set below to
            // match the one created in showNotification.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(Cxt.getAppContext());
            Intent intent = new Intent(Cxt.getAppContext(), MainActivity.class);
            // A tap outside the custom views opens MainActivity; request code 0 with
            // FLAG_UPDATE_CURRENT reuses one PendingIntent across builds and refreshes its extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(Cxt.getAppContext(),
                    0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.heji_logo)
                    .setWhen(System.currentTimeMillis())
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setCustomContentView(buildDarkLockViews())
                    .setCustomBigContentView(buildDarkViews())
                    .setChannelId("channel_audio_id")
                    .setPriority(NotificationCompat.PRIORITY_HIGH);
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 暗色通知栏和锁屏样式(小)
     */
    public final RemoteViews buildDarkLockViews() {
        RemoteViews darkRemoteViews = new RemoteViews(Cxt.getAppContext().getPackageName(),
                R.layout.audio_notification_dark_lock);
        bindViewData(darkRemoteViews);
        bindClickIntents(darkRemoteViews);
        return darkRemoteViews;
    }

    /**
     * 暗色通知栏样式(大,有封面)
     */
    public final RemoteViews buildDarkViews() {
        //创建自定义的RemoteViews对象
        RemoteViews darkRemoteViews = new RemoteViews(Cxt.getAppContext().getPackageName(),
                R.layout.audio_notification_dark);
        bindViewData(darkRemoteViews);
        bindClickIntents(darkRemoteViews);
        return darkRemoteViews;
    }

    /**
     * 为控件绑定事件
     */
    public final void bindClickIntents(RemoteViews remoteViews) {
        //播放,暂停
        Intent buttonIntent = new Intent("luck_school_audio");
        // All buttons broadcast the same action and differ only in the notify_audio_id extra;
        // Android ignores extras when it compares PendingIntents, so each one uses its id as the
        // request code to stay distinct, e.g. play/pause is extra 2 with request code 2.
        buttonIntent.putExtra("notify_audio_id", 2);
        PendingIntent playStopPending =
                PendingIntent.getBroadcast(Cxt.getAppContext(),
                        2,
                        buttonIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.audio_notif_play_iv, playStopPending);
        // 上一P
        Intent lastButtonIntent = new Intent("luck_school_audio");
        lastButtonIntent.putExtra("notify_audio_id", 1);
        PendingIntent lastPending =
                PendingIntent.getBroadcast(Cxt.getAppContext(),
                        1,
                        lastButtonIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.audio_notif_play_last, lastPending);
        ///下一P
        Intent nextButtonIntent = new Intent("luck_school_audio");
        nextButtonIntent.putExtra("notify_audio_id", 3);
        PendingIntent nextPending =
                PendingIntent.getBroadcast(Cxt.getAppContext(),
                        3,
                        nextButtonIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.audio_notif_play_next, nextPending);
        //关闭
        Intent closeIntent = new Intent("luck_school_audio");
        closeIntent.putExtra("notify_audio_id", 4);
        PendingIntent closeBtnPending = PendingIntent.getBroadcast(Cxt.getAppContext(),
                4,
                closeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.xmly_notif_close, closeBtnPending);
        //通知主体
        Intent rootIntent = new Intent("luck_school_audio");
        // AudioService's receiver treats id 2 as a play-state broadcast, gives 1, 3 and 4 no
        // action, and sends every other value, including this 5, to opening the course details.
        rootIntent.putExtra("notify_audio_id", 5);
        PendingIntent closeRootPending = PendingIntent.getBroadcast(Cxt.getAppContext(),
                5,
                rootIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The root and both inner containers share one PendingIntent, so a tap anywhere outside
        // the buttons acts the same.
        remoteViews.setOnClickPendingIntent(R.id.xmly_notif_root, closeRootPending);
        remoteViews.setOnClickPendingIntent(R.id.xmly_notif_ly, closeRootPending);
        remoteViews.setOnClickPendingIntent(R.id.xmly_notif_control_ly, closeRootPending);
    }

    /**
     * 为控件设置数据
     */
    public final void bindViewData(RemoteViews remoteViews) {
        //播放
        if (floatsManager != null) {
            // The icon shows the state at build time; it changes only when the notification is
            // built again, for example through showNotification.
            if (floatsManager.isPlaying()) {
                remoteViews.setImageViewResource(R.id.audio_notif_play_iv, R.mipmap.audio_stop_icon);
            } else {
                remoteViews.setImageViewResource(R.id.audio_notif_play_iv, R.mipmap.audio_play_icon);
            }
            // Previous and next always get their "no" icons here, whatever the playback state.
            remoteViews.setImageViewResource(R.id.audio_notif_play_last, R.mipmap.audio_play_last_no_icon);
            remoteViews.setImageViewResource(R.id.audio_notif_play_next, R.mipmap.audio_play_next_no_icon);
        }
        //数据
        if (audioFloatsBo != null) {
            String coverUrl = audioFloatsBo.thumbnail;
            String title = audioFloatsBo.title;
            remoteViews.setTextViewText(R.id.audio_notif_title, title);
            // The cover arrives through a callback. If it lands after the notification was posted,
            // the posted notification is posted again so the cover appears.
            GlideUtils.loadBitmap(Cxt.getAppContext(),
                    coverUrl, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Bitmap bitmap = (Bitmap) o;
                            // A null bitmap leaves the cover slot unset and triggers no re-post;
                            // because each RemoteViews loads separately, one build can re-post
                            // twice.
                            if (bitmap != null && remoteViews != null) {
                                remoteViews.setImageViewBitmap(R.id.audio_notif_icon, bitmap);
                                // The field is read once into a local so that a concurrent cancel
                                // cannot null it between the check and the notify call.
                                Notification posted = postedNotification;
                                if (posted != null) {
                                    notificationManager.notify(538511408, posted);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 取消通知
     */
    public void cancelNotification() {
        if (notificationManager != null) {
            // Cleared before cancelling, so a cover that finishes loading later finds nothing to
            // re-post and cannot bring back the cancelled notification.
            postedNotification = null;
            notificationManager.cancel(538511408);
        }
    }
}
