// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base.GSYVideoView), which no
// registry here serves.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

/**
 * A player view: it keeps the URL of its video and its state, shows the picture in its
 * surface_container view and tells the callbacks what happens. Its layout comes from getLayoutId,
 * and the library's views are found by their id names.
 */
public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final long PROGRESS_INTERVAL_MILLIS = 300;

    /**
     * -1 until a state is first set.
     */
    protected int mCurrentState = -1;
    protected Context mContext;
    /**
     * The URL played, and the URL as given.
     */
    protected String mUrl;
    protected String mOriginUrl;
    protected boolean mLooping;
    protected boolean mStartAfterPrepared = true;
    protected ViewGroup mTextureViewContainer;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Surface surface;
    private int pausedPosition;

    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                    || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                GSYVideoManager manager = GSYVideoManager.instance();
                int position = manager.getCurrentPosition();
                int duration = manager.getDuration();
                int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
                setProgressAndTime(progress, manager.getBufferedPercentage(), position, duration);
                if (mGSYVideoProgressListener != null) {
                    mGSYVideoProgressListener.onProgress(progress, manager.getBufferedPercentage(), position, duration);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MILLIS);
            }
        }
    };

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    /**
     * Inflates the layout and finds the views. Runs from the constructor.
     */
    protected void init(Context context) {
        mContext = context;
        inflate(context, getLayoutId(), this);
        mTextureViewContainer = findViewByName("surface_container");
    }

    /**
     * The view of the layout with that id name, or null.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    /**
     * Sets the state and shows the views that go with it.
     */
    protected abstract void setStateAndUi(int state);

    /**
     * Starts playing from the beginning: loads the video and plays it once loaded.
     */
    public abstract void startPlayLogic();

    /**
     * Sets the video to play and shows the player as not started; playback going on stops.
     */
    public void setUp(String url) {
        handler.removeCallbacks(progressUpdate);
        GSYVideoManager.instance().releaseMediaPlayer(this);
        mOriginUrl = url;
        mUrl = url;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void prepareVideo() {
        addTextureView();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        GSYVideoManager.instance().prepare(mContext, mUrl, mLooping, this);
        if (surface != null) {
            GSYVideoManager.instance().setDisplay(surface);
        }
    }

    /**
     * Puts a fresh picture view into the surface container.
     */
    private void addTextureView() {
        if (mTextureViewContainer == null) {
            return;
        }
        mTextureViewContainer.removeAllViews();
        releaseSurface();
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (GSYVideoManager.instance().isPlayingFor(GSYVideoView.this)) {
                    GSYVideoManager.instance().setDisplay(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (GSYVideoManager.instance().isPlayingFor(GSYVideoView.this)) {
                    GSYVideoManager.instance().setDisplay(null);
                }
                releaseSurface();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                onSurfaceUpdated(surface);
            }
        });
        mTextureViewContainer.addView(textureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void releaseSurface() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    /**
     * Called each time a new frame is on the surface.
     */
    protected void onSurfaceUpdated(Surface surface) {
    }

    /**
     * The video is loaded: tells the callback and plays it, unless told to wait.
     */
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, this);
        }
        if (mStartAfterPrepared) {
            startAfterPrepared();
        }
    }

    protected void startAfterPrepared() {
        GSYVideoManager.instance().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        handler.removeCallbacks(progressUpdate);
        handler.post(progressUpdate);
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, this);
        }
    }

    public void onError(int what, int extra) {
        GSYVideoManager.instance().releaseMediaPlayer(this);
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    /**
     * Shows buffering while the player waits for data.
     */
    public void onInfo(int what) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * Shows the progress in the player's own views.
     */
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
    }

    /**
     * Pauses a playing video.
     */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            pausedPosition = GSYVideoManager.instance().getCurrentPosition();
            GSYVideoManager.instance().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /**
     * Plays a paused video on; with seek, from where it was paused.
     */
    public void onVideoResume(boolean seek) {
        if (mCurrentState != CURRENT_STATE_PAUSE || !GSYVideoManager.instance().isPlayingFor(this)) {
            return;
        }
        if (seek && pausedPosition > 0) {
            GSYVideoManager.instance().seekTo(pausedPosition);
        }
        GSYVideoManager.instance().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        handler.removeCallbacks(progressUpdate);
        handler.post(progressUpdate);
    }

    /**
     * Stops playback and shows the player as not started.
     */
    public void release() {
        handler.removeCallbacks(progressUpdate);
        GSYVideoManager.instance().releaseMediaPlayer(this);
        if (mTextureViewContainer != null) {
            mTextureViewContainer.removeAllViews();
        }
        releaseSurface();
        pausedPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void seekTo(long position) {
        if (GSYVideoManager.instance().isPlayingFor(this)) {
            GSYVideoManager.instance().seekTo(position);
        }
    }

    /**
     * The video's length in milliseconds, or 0 while it is not loaded.
     */
    public int getDuration() {
        return GSYVideoManager.instance().isPlayingFor(this) && mCurrentState != CURRENT_STATE_PREPAREING
                && isInPlayingState() ? GSYVideoManager.instance().getDuration() : 0;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Whether the video is loading, playing, buffering or paused.
     */
    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    /**
     * Whether a loaded video plays at once.
     */
    public void setStartAfterPrepared(boolean startAfterPrepared) {
        mStartAfterPrepared = startAfterPrepared;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(progressUpdate);
        handler.post(progressUpdate);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(progressUpdate);
        super.onDetachedFromWindow();
    }
}
