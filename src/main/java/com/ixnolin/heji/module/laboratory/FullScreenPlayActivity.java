/*
 * Plays one video in a locked full-screen player. start packs the video URL, cover URL and a
 * UserTextBo into the launch intent under fixed keys, and initViews reads them back into fields.
 * initToolbar then calls playVideo, which depends on videoUrl and coverUrl having been read by
 * initViews first. playVideo shows the cover, configures the player through GSYVideoOptionBuilder,
 * forwards progress callbacks to the player's own UI and starts playback. The player is released
 * when a back press finishes the activity and again in onDestroy.
 */
package com.ixnolin.heji.module.laboratory;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.UserTextBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.view.YJMatterPictureView;
import com.ixnolin.heji.view.video.FullScreenPlayVideoPlayer;

/*
*  视频界面-横屏播放
* */
public class FullScreenPlayActivity extends BaseActivityNew {

    @BindView(R.id.videoPlayer)
    public FullScreenPlayVideoPlayer mVideoPlayer;
    @BindView(R.id.iv_cancel)
    public ImageView mIvCancel;
    /**
     * Filled from the launch intent in initViews and read by playVideo.
     */
    public String videoUrl, coverUrl;

    @Override
    public int getLayoutId() {
        return R.layout.act_fullscreen_play;
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        // No presenter is created because this screen loads nothing beyond what arrives in the
        // intent.
        return null;
    }


    /**
     * The extra keys here must match the ones read in initViews; the UserTextBo is read back with
     * getSerializableExtra.
     */
    public static void start(Context context, String videoUrl, String coverUrl, UserTextBo userTextBo) {
        Intent intent = new Intent(context, FullScreenPlayActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("coverUrl", coverUrl);
        intent.putExtra("userTextBo", userTextBo);
        context.startActivity(intent);
    }


    @Override
    public void initViews() {
        super.initViews();
        videoUrl = getIntent().getStringExtra("videoUrl");
        UserTextBo userTextBo = (UserTextBo) getIntent().getSerializableExtra("userTextBo");
        coverUrl = getIntent().getStringExtra("coverUrl");
    }

    @Override
    public void initListeners() {
        // The close button goes through onBackPressed, so it uses the same release path as the
        // system back key.
        CommonTools.setThrottledClickListener(mIvCancel, 1, v -> onBackPressed());
    }

    @Override
    public void initToolbar() {
        // Playback starts from here, after initViews has already filled videoUrl and coverUrl.
        playVideo(coverUrl);
    }


    //播放视频
    public final void playVideo(String coverUrl) {
        // The cover and a reset UI are set before options are applied, so the player shows the
        // cover until playback begins.
        mVideoPlayer.loadCover(coverUrl);
        mVideoPlayer.resetUi();

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();

        // Turns off touch gestures, auto-rotation, looping and the Wi-Fi prompt, locks landscape,
        // caches while playing, starts at position 0 and tags the playback with
        // YJMatterPictureView's simple class name.
        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setSetUpLazy(false)
                .setLockLand(true)
                .setThumbPlay(false)
                .setPlayTag(YJMatterPictureView.class.getSimpleName())
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setLooping(false)
                .setPlayPosition(0)
                .setNeedShowWifiTip(false)
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        if (null != mVideoPlayer) {
                            // Progress values come from the player engine and are passed to the
                            // custom player so it can redraw its own progress UI.
                            mVideoPlayer.updateProgress(progress, currentPosition, duration);
                        }

                    }
                })
                .build(mVideoPlayer);


        // Called after build has applied the options to mVideoPlayer, so playback uses them.
        mVideoPlayer.startPlayLogic();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases only when the back press actually ends the activity, not when the superclass
        // handles it some other way.
        if (isFinishing()) {
            if (mVideoPlayer != null) {
                mVideoPlayer.release();
            }
        }

    }

    @Override
    public void onDestroy() {
        // Releases here too so the player is freed when the activity is destroyed without going
        // through onBackPressed.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
        super.onDestroy();
    }
}
