/*
 * Drives a floating mini player view from a bound audio service. play() starts and binds the
 * service. Then onServiceConnected stores the binder, registers serviceListener and wires the
 * view's clicks. From that point, service callbacks and user clicks keep the icons, the playing
 * flag and the notification in step. A Handler polls duration and position every 500 ms to move
 * the progress bar. The static AudioService.playState string decides what the view shows on resume
 * and while scrolling.
 */
package com.ixnolin.heji.view.audio;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;

import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.dialog.LoadingDialog;
import com.ixnolin.heji.entity.bo.AudioFloatsBo;
import com.ixnolin.heji.entity.bo.CurrentAudioBo;
import com.ixnolin.heji.module.college.ACT_LukSchCourseDetails;
import com.ixnolin.heji.utils.ActivityManagers;
import com.ixnolin.heji.utils.CommonToast;
import com.prirarix.utils.EmptyUtils;

/**
 * @Description 音频管理类
 */
public class AudioFloatsManager {
    /**
     * The what value of the progress message. The handler ignores every other value.
     */
    private static final int MSG_UPDATE_PROGRESS = 1;
    public final Activity activity;
    public final AudioFloatsView floatsView;
    public AudioService.AudioBind audioBind;
    public boolean bound;
    public boolean playing;
    public boolean floatsHidden;

    public OnAudioListener audioListener;
    public AudioNotifyManager notifyManager;
    public LoadingDialog loadingDialog;
    public AudioFloatsBo floatsBo;

    /**
     * Each progress message reads the total and current position from the binder, passes them to
     * the view and posts itself again 500 ms later. The loop runs until its messages are removed
     * or the binder or view is null.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_PROGRESS) {
                if (audioBind != null && floatsView != null) {
                    int total = audioBind.getDuration();
                    int current = audioBind.getCurrentPosition();
                    floatsView.setProgress(total,current);
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS,500);
                }
            }
            // Returning false lets the Handler also run its own handleMessage.
            return false;
        }
    });

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on the service returning its AudioBind from onBind.
            audioBind = (AudioService.AudioBind) service;
            if (audioBind == null) {
                CommonToast.showShortToast("播放失败");
                return;
            }
            // bound gates unbindAudioService, so it is set only once a usable binder has arrived.
            bound = true;
            audioBind.registerListener(serviceListener);
            // This runs after the binder is stored because refreshFloatsState and the click
            // handlers read it.
            setupListeners();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;
        }
    };

    public final AudioService.OnAudioListener serviceListener = new AudioService.OnAudioListener() {
        @Override
        public void onToggle() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Reaching this callback means playback has started, so the dialog closes and the
            // pause icon is shown.
            playing = true;
            if (floatsView != null) {
                floatsView.showPauseIcon();
            }
            updateNotification();
        }

        @Override
        public void onOtherPlayerStarted() {
            if (floatsView != null) {
                floatsView.setVisibility(View.GONE);
            }
            showNotification();
        }

        @Override
        public void onAudioPrepared() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (audioBind != null) {
                showFloatsView();
            }
            updateNotification();
        }

        @Override
        public void onAudioError() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            CommonToast.showShortToast("播放失败");
            playing = false;
            if (floatsView != null) {
                floatsView.showPlayIcon();
            }
            showNotification();
        }

        @Override
        public void onPlayingChanged(boolean playing) {
            // The argument is the state before the toggle: true pauses and false resumes.
            toggleFromNotification(playing);
        }

        @Override
        public void onAudioCompletion() {
            // Stops the progress loop so the bar keeps the reset value set below.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            updateNotification();
            playing = false;
            if (floatsView != null) {
                floatsView.resetProgress();
                floatsView.showPlayIcon();
            }
            // onStop tells the page that playback reached its end.
            if (audioListener != null) {
                audioListener.onStop();
            }
        }
    };

    public AudioFloatsManager(Activity activity, AudioFloatsView view) {
        this.activity = activity;
        this.floatsView = view;
    }

    /**
     * startService keeps the service running beyond the binding, and binding delivers audioBind
     * through onServiceConnected. The pause icon is shown before the service reports anything. The
     * dialog is dismissed by onToggle, onAudioPrepared or onAudioError.
     */
    public void play(CurrentAudioBo audio, AudioFloatsBo audioData) {
        // Without an activity the service cannot be started or bound, so nothing happens.
        if (activity == null) {
            return;
        }
        // Stored so updateNotification can use this data before the binder connects.
        floatsBo = audioData;
        showLoadingDialog();
        Intent intent = new Intent(activity, AudioService.class);
        // The audio and its display data reach the service as intent extras under these two keys.
        intent.putExtra("CurrentAudioBo", audio);
        intent.putExtra("AudioFloatsBo", audioData);
        activity.startService(intent);
        bindAudioService();
        playing = true;
        if (floatsView != null) {
            floatsView.showPauseIcon();
            floatsView.setAudioData(audioData);
        }
    }

    public void setAudioBind(AudioService.AudioBind bind) {
        this.audioBind = bind;
    }

    /**
     * Requires a non-null floatsView, and setupListeners and onActivityResume check for that
     * before calling. The start and pause states both show the view and restart the progress loop,
     * differing only in the flag and the icon. Completion shows the play icon with an empty bar
     * and starts no loop. Any other state, such as stop, leaves visibility and icons as they are.
     */
    public final void refreshFloatsState() {
        if ("audio_state_start".equals(AudioService.playState)) { //刷新播放状态
            floatsView.setVisibility(View.VISIBLE);
            playing = true;
            floatsView.showPauseIcon();
            startProgressUpdates(); //恢复进度更新
        } else if ("audio_state_pause".equals(AudioService.playState)) { //刷新暂停状态
            floatsView.setVisibility(View.VISIBLE);
            playing = false;
            floatsView.showPlayIcon();
            startProgressUpdates();
        } else if ("audio_state_completion".equals(AudioService.playState)) { //刷新播放完成状态
            floatsView.setVisibility(View.VISIBLE);
            playing = false;
            floatsView.showPlayIcon();
            floatsView.resetProgress();
        }
        // With a binder connected, the title and thumbnail come from the binder's data.
        if (audioBind !=null){
            floatsView.setAudioData(audioBind.getFloatsBo());
        }
    }

    public final void showFloatsView() {
        if (floatsView == null || activity == null) {
            return;
        }
        floatsView.setVisibility(View.VISIBLE);
        // resetPosition clears the scroll-hidden state, so scroll hiding starts again from a shown
        // view.
        floatsView.resetPosition();
        startProgressUpdates(); //恢复进度更新
    }

    public final void showLoadingDialog() {
        // One dialog instance is reused across plays.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setMessage("加载中...");
        loadingDialog.show();
    }

    public void updateNotification() {
        // floatsBo from play() takes priority, with the binder's data as fallback. With neither,
        // nothing is shown.
        if (floatsBo != null) {
            updateNotificationData(floatsBo);
        } else if (audioBind != null) {
            updateNotificationData(audioBind.getFloatsBo());
        }
    }

    public void updateNotificationData(AudioFloatsBo audioData) {
        if (audioData != null) {
            // The notify manager is created with the first data seen. Later calls pass fresh data
            // to showNotification.
            if (notifyManager == null) {
                notifyManager = new AudioNotifyManager(audioData, this);
            }
            notifyManager.showNotification(audioData);
        }
    }

    /**
     * Unlike togglePlay, this takes the direction from the argument rather than from the binder's
     * isPlaying.
     */
    public final void toggleFromNotification(boolean isPlaying) {
        if (audioBind == null || floatsView == null) {
            return;
        }
        if (isPlaying) {
            pausePlayback();
            playing = false;
        } else {
            playing = true;
            audioBind.resume();
            floatsView.showPauseIcon();
            if (audioListener != null) {
                audioListener.onResume();
            }
        }
        updateNotification();
    }

    public final void pausePlayback() {
        // Both the binder and the view are required, so a pause before the service connects is
        // ignored.
        if (audioBind == null || floatsView == null) {
            return;
        }
        audioBind.pause();
        playing = false;
        floatsView.showPlayIcon();
        if (audioListener != null) {
            audioListener.onPause();
        }
        updateNotification();
    }

    public void pause() {
        pausePlayback();
    }


    /**
     * The play button's handler. It asks the binder whether audio is playing and flips that state,
     * then refreshes the notification either way.
     */
    public final void togglePlay() {
        if (audioBind == null || floatsView == null) {
            return;
        }
        if (audioBind.isPlaying()) {
            pausePlayback();
            playing = false;
        } else {
            playing = true;
            audioBind.resume();
            floatsView.showPauseIcon();
            if (audioListener != null) {
                audioListener.onResume();
            }
        }
        updateNotification();
    }

    public final void unbindAudioService() {
        if (activity == null) {
            return;
        }
        // Unbinds only after a connection was made. Any exception from unbindService is printed
        // and ignored.
        if (!bound) {
            return;
        }
        try {
            activity.unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindAudioService() {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AudioService.class);
        try {
            // BIND_AUTO_CREATE creates the service if needed. The binder arrives later through
            // onServiceConnected.
            activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops polling, tells the page to release, ends playback through stopAndClose and slides the
     * view out. floatsHidden records the slide so that onActivityResume can put the view back. The
     * service stays bound.
     */
    public void onActivityPause() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (audioListener != null){
            audioListener.onRelease();
        }
        if(audioBind != null){
            audioBind.stopAndClose();
        }
        if(floatsView != null){
            floatsHidden = true;
            floatsView.slideOut();
        }

    }

    public void onActivityResume() {
        if (floatsView == null || activity == null) {
            return;
        }
        // In the stop state the view is hidden and no bind is made.
        if ("audio_state_stop".equals(AudioService.playState)) { //刷新stop状态
            floatsView.setVisibility(View.GONE);
        } else { //刷新状态，但当前悬浮窗隐藏未复位时也要刷新
            if (floatsHidden) {
                floatsHidden = false;
                floatsView.resetPosition();
            }
            // Rebinding lets onServiceConnected refresh the state and wire the listeners again.
            bindAudioService();
        }
        // With a binder already known, the view refreshes at once. In the stop state
        // refreshFloatsState matches no branch, so the view stays gone.
        if(audioBind != null){
            refreshFloatsState();
        }
    }

    /**
     * The close button's action. The flag goes false, onActivityPause ends playback and slides the
     * view out, and showNotification cancels the notification.
     */
    public void stop() {
        playing = false;
        onActivityPause();
        showNotification();
    }

    public void setAudioListener(OnAudioListener listener) {
        this.audioListener = listener;
    }

    public final void startProgressUpdates() {
        if (handler != null) {
            // Removing pending messages first keeps a single loop, so repeated calls do not poll
            // faster than every 500 ms.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        }
    }

    public CurrentAudioBo getCurrentAudio() {
        // Returns null until the service connects.
        if (audioBind == null) {
            return null;
        }
        return audioBind.getCurrentAudio();
    }

    public final void showNotification() {
        // Falls back to the data last given to the view when play() never set floatsBo.
        if (floatsBo == null && floatsView != null) {
           floatsBo =  floatsView.audioData;
        }
        if (notifyManager == null) {
            notifyManager = new AudioNotifyManager(floatsBo,this);
        }
        notifyManager.cancelNotification();
    }

    public final void setupListeners() {
        if (floatsView == null) {
            return;
        }
        // Syncs the icons and progress with the service's current state before the clicks are
        // wired.
        refreshFloatsState();
        floatsView.setFloatsLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (floatsView == null) {
                    return;
                }
                // A tap does nothing unless there is a current audio with a non-empty url.
                if (audioBind.getCurrentAudio() == null){
                    return;
                }
                String currentUrl = audioBind.getCurrentAudio().url;

                if (EmptyUtils.isEmpty(currentUrl)){
                    return;
                }
                Activity topActivity = ActivityManagers.getInstance().getTopActivity();
                // If the top page is a course details page for the same url, nothing opens. For a
                // different url, the new details page opens and the old one finishes, so only one
                // such page stays.
                if (topActivity != null && topActivity instanceof ACT_LukSchCourseDetails){
                    String detailUrl =((ACT_LukSchCourseDetails) topActivity).getDetailUrl();
                    if (!EmptyUtils.isEmpty(detailUrl) && detailUrl.equals(currentUrl)){
                        //如果当前已经在播放详情页，不打开相同的详情页面
                        return;
                    }
                    ACTLaunch.getInstance().openCourseDetails(currentUrl,false,0);

                    topActivity.finish();
                }else {
                    ACTLaunch.getInstance().openCourseDetails(currentUrl,false,0);
                }
            }
        });
        floatsView.setPlayLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        floatsView.setCancelLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
            }
        });
    }

    /**
     * Returns the manager's own flag, which is set by play, the toggles, the callbacks and stop.
     * It does not query the service.
     */
    public boolean isPlaying() {
        return playing;
    }

    public void destroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (audioBind != null) {
            // The listener is unregistered before the service is unbound.
            audioBind.unregisterListener(serviceListener);
        }
        unbindAudioService();
    }

    /**
     * A growing scroll Y hides the view and a shrinking one shows it. For example, 200 to 300
     * hides, 300 to 200 shows, and equal values do nothing.
     */
    public void onScrollChanged(int currentScrollY, int oldScrollY) {
        if ("audio_state_stop".equals(AudioService.playState)) { //刷新stop状态
            return; //停止状态，不再响应滑动
        }
        if (floatsView == null || floatsView.getVisibility() == View.GONE) {
            return;
        }
        if (currentScrollY > oldScrollY) { //向上滑动
            floatsView.hide();
        } else if (currentScrollY < oldScrollY) { //向下滑动
            floatsView.show();
        }
    }

    /**
     * onStop follows completion, onResume a resume, onPause a pause, and onRelease
     * onActivityPause.
     */
    public interface OnAudioListener {
        void onStop();

        void onResume();

        void onRelease();

        void onPause();
    }
}
