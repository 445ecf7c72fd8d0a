package com.ixnolin.heji.view.loadview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.ixnolin.heji.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * This class plays an animated GIF.
 */
public class GifView extends View {
    /** The GIF resource that will be played. */
    public int gifResource;
    /** The movie for the view. */
    public Movie movie;
    /** The scaling factor for the GIF image. */
    public float scale;
    /** The left offset to draw the GIF at. */
    public float offsetX;
    /** The top offset to draw the GIF at. */
    public float offsetY;
    /** The scaled width of the GIF. */
    public int scaledWidth;
    /** The scaled height of the GIF. */
    public int scaledHeight;
    /** The time (ms) at which the animation of the GIF started. */
    public long startTime;
    /** The amount of time (ms) into the animating GIF. */
    public int currentTime;
    /** Indicate whether the GIF is visible or not. */
    public boolean visible = true;
    /** Indicate whether the GIF is paused or not. */
    public volatile boolean paused;

    /**
     * movieCache is a HashMap that caches the decoded GIF resources so they
     * do not have to be decoded again later on.
     */

    public static final HashMap<Integer, Movie> movieCache = new HashMap<>();
    public GifViewPlayEndCallBack playEndCallBack;
    /** Whether the play-end callback has already been notified for the current play. */
    private boolean playEndNotified;

    @SuppressLint("NewApi")
    public final void init(Context context, AttributeSet attrs, int defStyle) {

        // Movie drawing is not supported on a hardware-accelerated canvas, so the view uses a
        // software layer. The version check guards setLayerType, which exists only from Honeycomb
        // on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GifView, defStyle, R.style.Widget_GifView);
        gifResource = array.getResourceId(R.styleable.GifView_android_src, -1);
        // When the attribute is absent the view starts paused and shows a still frame until
        // resume() is called.
        paused = array.getBoolean(R.styleable.GifView_freezesAnimation, true);

        if (gifResource != -1) {
            setGifResource(gifResource);
        }
        // Recycle only after every attribute has been read; the array must not be touched
        // afterwards.
        array.recycle();
    }

    /**
     * A construction method that creates an GifView from within the code.
     *
     * @param context
     *            The context for the GifView.
     */
    public GifView(Context context) {
        this(context, null);
    }

    /**
     * A construction method that creates an GifView from within the code.
     *
     * @param context
     *            The context for the GifView.
     * @param attrs
     *            An attribute set for this class.
     */
    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A construction method that creates an GifView from within the code.
     *
     * @param context
     *            The context for the GifView.
     * @param attrs
     *            An attribute set for this class.
     * @param defStyle
     *            The default style to apply to this view. If 0, no style will
     *            be applied (beyond what is included in the theme). This may
     *            either be an attribute resource, whose value will be retrieved
     *            from the current theme, or an explicit style resource.
     */
    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Return the gif resource identifier
     *
     * @return the gif resource identifier
     */
    public int getGifResource() {
        return gifResource;
    }

    public void setGifViewPlayEndCallBack(GifViewPlayEndCallBack playEndCallBack) {
        this.playEndCallBack = playEndCallBack;
    }

    /**
     * Compute the current time into the animation and notify the callback
     * once a full play has elapsed.
     */
    public final void updateFrameTime() {
        final long now = SystemClock.uptimeMillis();

        // A startTime of 0 means the clock is not running yet, so the first animated frame anchors
        // it.
        if (startTime == 0) {
            startTime = now;
        }

        final int duration = movie.duration();
        // A movie with duration 0 (a single frame) is treated as a 1000 ms loop, so the modulo
        // below never divides by zero.
        final int loopDuration = duration == 0 ? 1000 : duration;

        // For example, with startTime 5000, now 7300 and duration 1000, currentTime is 300.
        currentTime = (int) ((now - startTime) % loopDuration);

        // This compares the total elapsed time, not currentTime, which wraps back to 0 on every
        // loop.
        if (!playEndNotified && now - startTime >= loopDuration) {
            playEndNotified = true;
            if (playEndCallBack != null) {
                playEndCallBack.onPlayEnd();
            }
        }
    }

    /**
     * Draw the current frame.
     *
     * @param canvas
     *            The canvas to draw on.
     */
    @SuppressLint("WrongConstant")
    public final void drawFrame(Canvas canvas) {
        movie.setTime(currentTime);
        // Save and restore keep the scale from affecting anything drawn on this canvas later.
        canvas.save();
        canvas.scale(scale, scale);
        // The canvas is already scaled, so offsets are divided by scale to land at view pixels.
        // With scale 0.5 and offsetX 20, the movie is drawn at 40, which lands at 20.
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
    }

    /**
     * Invalidate the view if it is visible, as tracked by the
     * <code>visible</code> flag.
     */
    @SuppressLint("NewApi")
    public final void invalidateIfVisible() {
        if (visible) {
            // postInvalidateOnAnimation ties redraws to the next display frame and is only
            // available from API 16.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    /**
     * Set the gif resource to the given identifier.
     *
     * @param resId
     *            The identifier to the new gif resource.
     */
    public void setGifResource(final int resId) {
        gifResource = resId;

        // A cached movie is reused at once. requestLayout is needed because the measured size
        // depends on the movie.
        if (movieCache.containsKey(resId)) {
            movie = movieCache.get(gifResource);
            requestLayout();
        } else {
            new AsyncTask<Integer, Void, Movie>() {
                public Resources resources;

                @Override
                public void onPreExecute() {
                    // Resources are fetched in onPreExecute, which runs on the main thread before
                    // the background decode.
                    resources = getResources();
                }

                @Override
                public Movie doInBackground(Integer... params) {
                    final InputStream stream = resources.openRawResource(gifResourceOf(GifView.this));
                    try {
                        return Movie.decodeStream(stream);
                    } finally {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

                @Override
                public void onPostExecute(Movie movie) {
                    // onPostExecute runs on the main thread. The cache key is the view's
                    // gifResource when the decode finishes, not the id that was passed in.
                    getMovieCache().put(gifResourceOf(GifView.this), movie);
                    movieOf(GifView.this, movie);
                    requestLayout();
                }
            }.execute(resId);
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            // Backdating startTime by currentTime continues from the frame shown while paused
            // instead of restarting. If paused at 400 and resumed at 10000, startTime becomes
            // 9600.
            startTime = SystemClock.uptimeMillis() - currentTime;
            invalidate();
        }
    }

    /**
     * Stops on the first frame; the play-end callback stays silent until play runs again.
     */
    public void reset() {
        paused = true;
        playEndNotified = false;
        startTime = 0;
        currentTime = 0;
        invalidate();
    }

    /**
     * Plays on from the frame shown (the first one after reset).
     */
    public void play() {
        paused = false;
        playEndNotified = false;
        startTime = SystemClock.uptimeMillis() - currentTime;
        invalidate();
    }

    public void replay() {
        reset();
        play();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (movie != null) {
            // While paused the frozen frame is drawn and no further invalidate is scheduled.
            if (!paused) {
                updateFrameTime();
                drawFrame(canvas);
                // Invalidating after every frame keeps the animation running. The loop stops while
                // the view is not visible.
                invalidateIfVisible();
            } else {
                drawFrame(canvas);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This centres the movie. A view 300 wide with scaledWidth 200 gives offsetX 50.
        offsetX = (getWidth() - scaledWidth) / 2.0f;
        offsetY = (getHeight() - scaledHeight) / 2.0f;
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            final int movieWidth = movie.width();
            final int movieHeight = movie.height();
            final int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);

            float scaleH = 1.0f;
            float scaleW = 1.0f;

            // scaleW and scaleH are shrink ratios of at least 1. UNSPECIFIED sets no limit, so the
            // ratio stays 1. A movie 400 wide with a limit of 200 gives scaleW 2.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                scaleW = movieWidth > maximumWidth ? movieWidth / (float) maximumWidth : 1.0f;
            }

            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                final int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                scaleH = movieHeight > maximumHeight ? movieHeight / (float) maximumHeight : 1.0f;
            }

            // The larger ratio wins, so both sides fit and the aspect ratio is kept. scale is
            // never above 1, so the movie is never enlarged. For example, 400x300 into 200x200
            // gives scale 0.5 and a size of 200x150.
            scale = 1.0f / Math.max(scaleW, scaleH);
            scaledWidth = (int) (movieWidth * scale);
            scaledHeight = (int) (movieHeight * scale);

            setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            // With no movie decoded yet, the minimum size is used until setGifResource triggers a
            // new layout.
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Turning the screen off clears visible, which stops the invalidate loop in onDraw.
        visible = screenState == SCREEN_STATE_ON;
        invalidateIfVisible();
    }

    @SuppressLint("NewApi")
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == VISIBLE;
        invalidateIfVisible();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        invalidateIfVisible();
    }

    public interface GifViewPlayEndCallBack {
        void onPlayEnd();
    }

    public static int gifResourceOf(GifView view) {
        return view.gifResource;
    }

    public static HashMap getMovieCache() {
        return movieCache;
    }

    public static Movie movieOf(GifView view, Movie movie) {
        return view.movie = movie;
    }
}
