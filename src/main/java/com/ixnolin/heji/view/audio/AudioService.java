/*
 * Plays one course's audio through a single MediaPlayer as a service that is both started and
 * bound. A start intent carrying CurrentAudioBo and AudioFloatsBo either resumes the same course,
 * matched by courseId, or prepares a new URL. Bound clients use AudioBind to read progress and to
 * pause, resume or stop, and they register OnAudioListener callbacks for prepared, completion,
 * error, toggle and play-state events. The static playState string moves stop → start (set when
 * preparation finishes) → pause/start → completion, and releasePlayer resets it to stop.
 * Notification buttons reach the service as broadcasts, and any AudioFloatsBo posted on EventBus
 * shuts the service down.
 */
package com.ixnolin.heji.view.audio;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.entity.bo.AudioFloatsBo;
import com.ixnolin.heji.entity.bo.CurrentAudioBo;
import com.ixnolin.heji.module.college.ACT_LukSchCourseDetails;
import com.ixnolin.heji.utils.ActivityManagers;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.log.KLog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程音频播放服务
 */
public class AudioService extends Service {

    public static final String TAG = AudioService.class.getSimpleName();

    public MediaPlayer mediaPlayer;
    ////音频播放状态
    public static String playState = "audio_state_stop";
    /**
     * 音频播放工具类监听
     */
    public final CopyOnWriteArrayList<OnAudioListener> listeners = new CopyOnWriteArrayList<>();
    public CurrentAudioBo currentAudio;
    public AudioFloatsBo floatsBo;
    ///播放状态接收器
    public XmlyBroacastReceiver receiver;

    /**
     * 音频播放接口
     */
    public interface OnAudioListener {

        void onAudioCompletion();

        void onAudioPrepared();

        void onAudioError();

        void onOtherPlayerStarted();

        void onPlayingChanged(boolean isPlaying);

        void onToggle();

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, and every binder works on the same service state.
        return new AudioBind();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //注册广播监听通知栏事件
        registerNoisyReceiver();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        //释放播放器资源
        releasePlayer();
        super.onDestroy();
    }

    public class AudioBind extends Binder {

        /**
         * 获取音频长度
         */
        public int getDuration() {
            // While stopped or preparing, a duration of 100 and a position of 0 let a progress
            // view draw an empty bar without querying a player that is not yet prepared.
            if ("audio_state_stop".equals(playState)) {
                return 100;
            }
            try {
                if (mediaPlayer != null) {
                    return mediaPlayer.getDuration();
                } else {
                    return 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * 获取当前播放位置
         */
        public int getCurrentPosition() {
            if ("audio_state_stop".equals(playState)) {
                return 0;
            }
            try {
                if (mediaPlayer != null) {
                    return mediaPlayer.getCurrentPosition();
                } else {
                    return 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * 音频显示信息
         */
        public AudioFloatsBo getFloatsBo() {
            return floatsBo;
        }

        /**
         * 音频信息
         */
        public CurrentAudioBo getCurrentAudio() {
            return currentAudio;
        }

        /**
         * 判断是否在播放
         */
        public boolean isPlaying() {
            if (mediaPlayer == null) {
                return false;
            }
            try {
                return mediaPlayer.isPlaying();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * 暂停播放
         */
        public void pause() {
            AudioService.this.pause();
        }

        /**
         * 继续播放
         */
        public void resume() {
            AudioService.this.start();
        }

        /**
         * 停止并关闭播放器
         */
        public void stopAndClose() {
            // releasePlayer also clears currentAudio, so the audio is dropped either way before
            // the service stops itself.
            if (currentAudio != null) {
                currentAudio = null;
            }
            releasePlayer();
            stopSelf();
        }

        /**
         * 把接口注册到service
         */
        public void registerListener(OnAudioListener listener) {
            // Duplicates are ignored, so registering twice still gives a single callback per
            // event.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }


        /**
         * 从service取消注册接口
         */
        public void unregisterListener(OnAudioListener listener) {
            listeners.remove(listener);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    public final void handleIntent(final Intent intent) {
        if (intent == null) {
            return;
        }
        //当前音频
        final CurrentAudioBo currentAudioT = intent.getParcelableExtra("CurrentAudioBo");
        // A missing CurrentAudioBo never matches, so it goes to the new-audio branch, where
        // prepareAndPlay returns at once because currentAudio is null and any current playback
        // continues.
        if (isSameCourse(currentAudioT)) {//相同音频
            // start() returns early while already playing or still preparing, and restarts from
            // the beginning after completion; listeners still get onToggle in every case.
            start();
            if (listeners != null && listeners.size() > 0) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onToggle();
                }
            }
        } else {//新增音频
            currentAudio = currentAudioT;
            floatsBo = intent.getParcelableExtra("AudioFloatsBo");
            prepareAndPlay();
        }
    }

    /**
     * 判断是否为相同音频
     */
    public final boolean isSameCourse(final CurrentAudioBo currentAudioT) {
        if (currentAudioT == null || currentAudio == null) {
            return false;
        }
        // Courses are matched only by courseId, so a new intent for the same course keeps the
        // earlier floatsBo and its URL.
        return TextUtils.equals(currentAudioT.courseId, currentAudio.courseId);
    }

    /**
     * 准备开始播放
     */
    public final void prepareAndPlay() {
        try {
            // After releasePlayer has cleared currentAudio this returns without preparing, so play
            // requests do nothing until a new start intent arrives.
            if (currentAudio == null || floatsBo == null) {
                return;
            }
            String url = floatsBo.audioUrl;
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // Set to stop before preparing so that AudioBind reports the default duration and
            // position, and start() does not call the player, until onPrepared runs.
            playState = "audio_state_stop";
            // setDataSource is valid only in the idle state, so the reused player is reset first.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(floatsBo.audioUrl);
            mediaPlayer.prepareAsync();
            // 添加监听
            //播放错误监听
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    if (listeners != null && listeners.size() > 0) {
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).onAudioError();
                        }
                    }
                    // Returning false makes MediaPlayer go on to call the completion listener, so
                    // listeners hear onAudioError followed by onAudioCompletion.
                    return false;
                }
            });
            //播放完成监听
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Listeners hear onAudioCompletion only once until the state changes again.
                    if ("audio_state_completion".equals(playState)) {
                        return;
                    }
                    playState = "audio_state_completion";
                    if (listeners != null && listeners.size() > 0) {
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).onAudioCompletion();
                        }
                    }

                }
            });
            //音频准备好了，可以播放了
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        // Set before the listeners run so that calls they make back through
                        // AudioBind already see a playing state and the real duration.
                        playState = "audio_state_start";
                        if (listeners != null && listeners.size() > 0) {
                            for (int i = 0; i < listeners.size(); i++) {
                                listeners.get(i).onAudioPrepared();
                            }
                        }
                        AudioService.this.mediaPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义播放状态接收器
     */
    public class XmlyBroacastReceiver extends BroadcastReceiver {

        private XmlyBroacastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (!action.equals("luck_school_audio")) {
                return;
            }
            // A missing extra reads as 0, which falls to the default branch like id 5.
            final int id = intent.getIntExtra("notify_audio_id", 0);
            switch (id) {
                case 1://上一个
                    break;
                case 3://下一个
                case 4://关闭
                    break;
                default://通知主体
                    // The audio's url field is what gets passed to openCourseDetails; an empty
                    // value opens nothing but still collapses the panel.
                    if (currentAudio != null) {
                        String courseId = currentAudio.url;
                        if (!EmptyUtils.isEmpty(courseId)) {
                            //判断当前界面
                            Activity activity = ActivityManagers.getInstance().getTopActivity();
                            // If the details screen is on top, it is finished and a fresh one is
                            // opened for the current audio, then the method returns after
                            // collapsing the panel.
                            if (activity != null && activity instanceof ACT_LukSchCourseDetails) {
                                activity.finish();
                                ACTLaunch.getInstance().openCourseDetails(courseId, false, 0);
                                collapseStatusBar();
                                return;
                            }
                            ACTLaunch.getInstance().openCourseDetails(courseId, false, 0);
                        }
                    } else {
                        // With no current audio, a tap on the notification body opens the
                        // /main/Main route.
                        ARouter.getInstance().build("/main/Main").navigation();
                    }
                    collapseStatusBar();
                    break;
                case 2://播放暂停
                    // The service does not toggle the player here; it only reports the current
                    // state, and listeners decide what to do with it.
                    broadcastPlayingState();
                    break;
            }
        }
    }

    /**
     * 收缩通知栏
     */
    public static void collapseStatusBar() {
        try {
            Object statusBarService = Cxt.getAppContext().getSystemService("statusbar");
            if (statusBarService == null) {
                return;
            }
            Method collapse;
            // The panel-collapse method is named collapse up to Jelly Bean and collapsePanels
            // after it; getMethod throws rather than returning null when a name is missing, and
            // the catch below swallows that.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = statusBarService.getClass().getMethod("collapse");
            } else {
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            }
            if (collapse == null) {
                return;
            }
            collapse.setAccessible(true);
            collapse.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册通知
     */
    public final void registerNoisyReceiver() {
        receiver = new XmlyBroacastReceiver();
        IntentFilter intentFilterrNoisy = new IntentFilter();
        // Listens for the action that the notification buttons broadcast.
        intentFilterrNoisy.addAction("luck_school_audio");
        this.registerReceiver(receiver, intentFilterrNoisy);
    }

    /**
     * 通知监听者当前播放状态
     */
    public final void broadcastPlayingState() {
        try {
            // A null player throws here, and the exception is caught, so no listener is notified.
            final boolean isPlaying = mediaPlayer.isPlaying();
            if (listeners != null && listeners.size() > 0) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onPlayingChanged(isPlaying);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停播放
     */
    public final void pause() {
        try {
            // In the stop state, which also covers an unfinished prepare, pause re-prepares the
            // current URL instead of pausing.
            if ("audio_state_stop".equals(playState)) {
                prepareAndPlay();
                return;
            }
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playState = "audio_state_pause";
            }
            // The course's status is set to "pause" even when the player was not actually playing.
            if (null != currentAudio) {
                //设置为两种状态
                currentAudio.audioPlayStatus = "pause";
            }
        } catch (Exception e) {
            e.printStackTrace();
            KLog.error(TAG, e.getMessage());
        }
    }

    /**
     * 取消暂停，继续播放
     */
    public final void start() {
        try {
            // After completion, start prepares the same URL again so playback restarts from the
            // beginning.
            if ("audio_state_completion".equals(playState)) {
                prepareAndPlay();
                return;
            }
            if ("audio_state_start".equals(playState)) {
                return;
            }
            // While stopped or preparing, onPrepared starts the player itself.
            if ("audio_state_stop".equals(playState)) {
                return;
            }
            // Only the pause state reaches this point, and here start resumes from the paused
            // position.
            if (mediaPlayer != null) {
                mediaPlayer.start();
                playState = "audio_state_start";
            }
            if (null != currentAudio) {
                //设置为两种状态
                currentAudio.audioPlayStatus = "play";
            }
        } catch (Exception e) {
            e.printStackTrace();
            KLog.error(TAG, e.getMessage());
        }
    }

    /**
     * 释放播放器资源
     */
    public final void releasePlayer() {
        try {
            // The state is reset and the audio cleared before touching the player, so an exception
            // during stop or release still leaves the service looking stopped.
            playState = "audio_state_stop";
            currentAudio = null;
            // The player is stopped if it is playing, then released in any state.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                // Setting the field to null makes the next prepareAndPlay create a new player.
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //----------------Event处理--------------------
    ///其他界面播放音频,其他界面先释放音频播放
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherUiPlayMedia(AudioFloatsBo bean) {
        //释放播放器资源
        releasePlayer();
        ///其他播放停止监听
        if (listeners != null && listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onOtherPlayerStarted();
            }
        }
        stopSelf();
    }

    public static void postAudioFloatsEvent() {
        // Only the event type matters to otherUiPlayMedia, so an empty instance is enough to make
        // any running AudioService shut down.
        EventBus.getDefault().post(new AudioFloatsBo());
    }
}
