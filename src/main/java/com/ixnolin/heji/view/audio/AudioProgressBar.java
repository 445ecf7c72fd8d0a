/*
 * Draws a thin horizontal playback bar with round caps: a translucent track across the full width
 * and a white fill from the left edge in proportion to position over duration. The view's height
 * is fixed at the stroke width, and its width comes from the measure spec. setProgress stores the
 * values and schedules a redraw.
 */
package com.ixnolin.heji.view.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.PhoneUtils;

/**
 * 播放进度
 */

public class AudioProgressBar extends View {

    public final Context context;

    public Paint paint;

    /**
     * Cached from the width measure spec in onMeasure; until the first measure it is 0 and only a
     * dot-length track is drawn.
     */
    public int width;// 宽度
    public int barHeight;// 高度

    public int duration;
    public int position;

    /**
     * Round caps reach half the stroke past each endpoint, so the lines are inset by this much to
     * keep the caps inside the view; integer division rounds down, e.g. a 3 px bar gives 1.
     */
    public int halfStroke;

    public AudioProgressBar(final Context context) {
        this(context, null);
    }

    public AudioProgressBar(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioProgressBar(final Context context, final AttributeSet attrs,
                            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        // Overwritten on every draw, so this initial color never appears on screen.
        paint.setColor(ContextCompat.getColor(context, R.color.color_F10D3B));
        barHeight = PhoneUtils.dp2px(context, 2.0F);
        halfStroke = barHeight / 2;
        paint.setStrokeWidth(barHeight);// 画笔宽度
        paint.setStrokeCap(Paint.Cap.ROUND);// 帽子的类型
        paint.setStyle(Paint.Style.STROKE);// 画笔的模式:空心、实心、空心实心
        paint.setStrokeJoin(Paint.Join.ROUND);// 笔刷图形样式
    }

    public void setProgress(int duration, int position) {
        this.duration = duration;
        this.position = position;
        // postInvalidate only schedules the redraw, so this may be called from a thread other than
        // the UI thread.
        postInvalidate();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(ContextCompat.getColor(context, R.color.color_7FFFFFFF));
        canvas.drawLine(halfStroke, halfStroke, width - halfStroke, halfStroke, paint);
        // With a duration of 0 or less only the track is drawn, which also avoids dividing by
        // zero.
        if (duration > 0) {
            paint.setColor(ContextCompat.getColor(context, R.color.white));
            float s = position / (float) duration;
            // For example, width 300, barHeight 4, position 30000 and duration 60000 give s = 0.5
            // and endX = 0.5 * 296 + 2 = 150; position is not clamped, so a value above duration
            // draws past the track end.
            float endX = s * (width - barHeight) + halfStroke;
            canvas.drawLine(halfStroke, halfStroke, endX, halfStroke, paint);
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored, and the width is taken as the spec size whatever its mode,
        // so an UNSPECIFIED width can measure as 0.
        width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, barHeight);
    }


}
