/*
 * A small custom view that draws a stroked arc with a bitmap centred inside it. Layout computes
 * the centre and radius. setProgress sets how much of the ring the arc covers, out of maxProgress.
 * setCurrentStatus picks the mode: in Refreshing or Loading the arc starts at animatedOffset,
 * which startAnimator sweeps through a full turn every 500 ms. Any other status uses a fixed start
 * angle. Finish states and detaching cancel the animation.
 */
package com.ixnolin.heji.view.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.ixnolin.heji.R;

public class RefreshCircleView extends View {
    /**
     * These are set in onLayout from the current width and height.
     */
    public int centerX, centerY;
    /**
     * This equals centerX minus half the stroke, so the stroke stays inside the view's width.
     */
    public int radius;
    /**
     * This is always clamped by setProgress to the range 0..maxProgress.
     */
    public int progress;
    /**
     * Read from the refreshMaxProgress attribute with a default of 100. drawRing divides by it, so it must not be
     * 0.
     */
    public final int maxProgress;
    public Paint paint;
    public int color;
    /**
     * This defaults to 1 dp when the attribute is absent.
     */
    public final float strokeWidth;
    public int viewWidth;
    public int viewHeight;
    public Bitmap ringBitmap;
    public boolean showIcon = true;
    /**
     * This is null until setCurrentStatus runs, and drawRing treats null like any non-spinning
     * state.
     */
    public RefreshState currentStatus;
    public ValueAnimator animator;
    /**
     * This is the arc's start angle while spinning. It is 0 before the first update and reset to
     * -100 when the animation ends.
     */
    public int animatedOffset;

    public RefreshCircleView(Context context) {
        this(context, null);
    }

    public RefreshCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RefreshCircleHeaderView);
        color = typedArray.getColor(R.styleable.RefreshCircleHeaderView_refreshColor,
                ContextCompat.getColor(context, R.color.color_666666));

        strokeWidth = typedArray.getDimension(R.styleable.RefreshCircleHeaderView_refreshStrokeWidth,
                dpToPx(1));

        maxProgress = typedArray.getInteger(R.styleable.RefreshCircleHeaderView_refreshMaxProgress,
                100);

        ringBitmap = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(R.styleable.RefreshCircleHeaderView_refreshRingImage,
                R.mipmap.refresh_down_arrow_gray));

        typedArray.recycle();
        // This must follow the attribute reads, because the paint takes the colour and stroke
        // width from them.
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        // The STROKE style draws the arc as an outline. The bitmap is drawn with this same paint.
        paint.setStyle(Paint.Style.STROKE);
    }

    public int dpToPx(int dp) {
        // The value is rounded to the nearest pixel. For example, 30 dp at density 2.0 gives 60.5,
        // which becomes 60.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // The ring is drawn first, so the icon sits on top of it.
        drawRing(canvas);
        drawIcon(canvas);
    }

    public final void drawIcon(Canvas canvas) {
        if (showIcon) {
            // The bitmap is centred using integer halves of its size.
            canvas.drawBitmap(ringBitmap, centerX - ringBitmap.getWidth() / 2, centerY - ringBitmap.getHeight() / 2, paint);
        }
    }

    public final void drawRing(Canvas canvas) {
        //确定外切矩形范围
        RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        if (currentStatus == RefreshState.Refreshing || currentStatus == RefreshState.Loading) {
            //画圆弧
            canvas.drawArc(rectF, animatedOffset, progress * -380 / maxProgress, false, paint);
        } else {
            // The fixed start of -100 degrees is 10 degrees counter-clockwise from the top, the
            // same angle where the spinner begins.
            canvas.drawArc(rectF, -100, progress * -380 / maxProgress, false, paint);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The animator is cancelled before detaching, so it stops posting invalidates for a view
        // that is off screen.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // For example, a width of 60 px and a stroke of 2 gives a centre of 30 and a radius of 29.
        radius = (int) (centerX - strokeWidth / 2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An AT_MOST spec, as with wrap_content, gets 30 dp. EXACTLY and UNSPECIFIED use the spec
        // size, which can be 0 for UNSPECIFIED.
        if (widthMode == MeasureSpec.AT_MOST) {
            viewWidth = dpToPx(30);
        } else {
            viewWidth = widthSize;
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            viewHeight = dpToPx(30);
        } else {
            viewHeight = heightSize;
        }

        // This replaces the size set by super.onMeasure.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public RefreshState getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(RefreshState state) {
        currentStatus = state;

        // Only the two finish states stop the spinner. Other states leave a running animator
        // alone.
        if (RefreshState.RefreshFinish == state || RefreshState.LoadFinish == state) {
            cancelAnimator();
        }
    }

    public synchronized void setProgress(int progress) {
        // For example, with a max of 100, 120 becomes 100 and -5 becomes 0. postInvalidate allows
        // calls from any thread.
        this.progress = progress < 0 ? 0 : (progress >= maxProgress ? maxProgress : progress);
        postInvalidate();
    }

    public synchronized void setIsShowIcon(boolean isShow) {
        this.showIcon = isShow;
    }

    public void setRingProgressColor(int color) {
        try {
            // Any exception from the paint is swallowed, and the stored colour is updated only on
            // success.
            paint.setColor(color);
            this.color = color;
        } catch (Exception ignore) {
        }
    }

    public void setRingImage(int resId) {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            // decodeResource returns null for a resource it cannot decode, so the default arrow is
            // used instead.
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.refresh_down_arrow_gray);
            }
            ringBitmap = bitmap;
        } catch (Exception e) {
            ringBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.refresh_down_arrow_gray);
        }

    }

    public void startAnimator() {
        // Any running animator is stopped first, so only one animator drives animatedOffset at a
        // time.
        cancelAnimator();
        // The range from -100 to 260 covers exactly 360 degrees. Each 500 ms cycle turns the arc
        // once, starting from the same angle as the fixed ring.
        animator = ValueAnimator.ofInt(-100, 260);
        animator.setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object value = animation.getAnimatedValue();
                // The instanceof check already excludes null. Only Integer values are applied.
                if (value != null && value instanceof Integer) {
                    animatedOffset = (int) value;
                    postInvalidate();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A cancel also triggers this end callback, so a stopped spinner always resets to
                // the fixed start angle.
                animatedOffset = -100;
            }
        });

        animator.start();
    }

    public final void cancelAnimator() {
        // Only a running animator is cancelled, and the reference is kept.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }
}
