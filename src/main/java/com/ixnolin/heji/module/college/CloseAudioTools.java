/*
 * Stops audio on the activity at the top of the ActivityManagers stack, provided it is a
 * LuckySchoolAudio, and asks the user first when audio is playing. stopAudioOnBack chooses, based
 * on the previous activity, between just finishing the screen and the confirmed stop. The single
 * shared instance holds the one open confirmation dialog in its dialog field.
 */
package com.ixnolin.heji.module.college;

import android.app.Activity;

import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.utils.ActivityManagers;

public class CloseAudioTools {
    public static CloseAudioTools instance;

    /**
     * Lazily creates the shared instance, taking the class lock only while instance is still null.
     */
    public static CloseAudioTools getInstance() {
        if (instance == null) {
            synchronized (CloseAudioTools.class) {
                if (instance == null) {
                    instance = new CloseAudioTools();
                }
            }
        }
        return instance;
    }

    private CloseAudioTools() {
    }

    public void stopCurrentAudio() {
        Activity activity = ActivityManagers.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        // Non-audio screens are ignored; stopAudio(false) is called with no prompt.
        if (!(activity instanceof LuckySchoolAudio)) {
            return;
        }

        LuckySchoolAudio luckySchoolAudio = (LuckySchoolAudio) activity;
        luckySchoolAudio.stopAudio(false);
    }

    public YJDialog dialog;

    public void stopAudioOnBack(final LuckySchoolAudio luckyAudio) {
        Activity previousActivity = ActivityManagers.getInstance().getPreviousActivity();
        // Example: going back to LuckySchoolMainActivity only finishes the audio screen. Going
        // back to any other screen, or having no previous activity, goes through the forced,
        // confirmed stop.
        if (previousActivity != null) {
            //进入切换，不强制销毁
            if (previousActivity instanceof ACT_LukSchCourseDetails
                    || previousActivity instanceof LuckySchoolDetailActivity
                    || previousActivity instanceof LuckySchoolMainActivity
                    || previousActivity instanceof LuckySchoolActiveListActivity) {
                luckyAudio.finishActivity();
            } else {
                forceStopAudio();
            }
        } else {
            forceStopAudio();
        }
    }

    public final void forceStopAudio() {
        getInstance().stopAudioWithConfirm(true, null);
    }

    public void stopAudioWithConfirm(final boolean forceDestroy,
                                     final YJDialog.OnDialagClickListener listener) {
        Activity topActivity = ActivityManagers.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }
        if (!(topActivity instanceof LuckySchoolAudio)) {
            return;
        }

        final LuckySchoolAudio luckyAudio = (LuckySchoolAudio) topActivity;
        // While audio plays, the stop waits for the dialog; otherwise it stops at once and then
        // reports onConfirm to the listener.
        if (luckyAudio.isAudioPlaying()) {
            // Closing an earlier dialog first keeps at most one confirmation on screen, since the
            // field is overwritten below.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new YJDialog(topActivity);
            dialog.setStyle(YJDialog.Style.Style4);
            dialog.setTitleString("提示");
            dialog.setContentText("离开当前页面后音频将停止播放，确定离开么？");
            dialog.setConfirmText(" 确定");
            dialog.setCancelText("取消");
            dialog.setClickListener(new YJDialog.OnDialagClickListener() {
                @Override
                public void onConfirm() {
                    // On this dialog path the listener runs before stopAudio, the reverse of the
                    // order on the not-playing path.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    if (luckyAudio != null) {
                        luckyAudio.stopAudio(forceDestroy);
                    }
                    dialog = null;
                }

                @Override
                public void onCancel2() {
                    if (listener != null) {
                        listener.onCancel2();
                    }
                    dialog = null;
                }
            });
            dialog.show();
        } else {
            luckyAudio.stopAudio(forceDestroy);
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }
}
