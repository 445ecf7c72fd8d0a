/*
 * Draws a ring gauge with a percentage and a fixed label under it: the constructor reads colors,
 * widths, max, style and the text flag from BillingRateBar styleable attributes with defaults, and
 * onDraw paints the outer ring, a filled inner disc, a progress arc starting at the top, then the
 * text. setProgress clamps its value into 0..max and posts an invalidate, so it can be called off
 * the UI thread; max and progress have synchronized accessors.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;

/**
 * 自定义圆形进度条
 */
public class BillingRateBar extends View {
    /**
     * 画笔对象
     */
    public Paint paint;
    /**
     * 圆环的颜色
     */
    public int roundColor;
    /**
     * 圆环进度的颜色
     */
    public int roundProgressColor;
    /**
     * 中间背景的颜色
     */
    public final int backgroundColor;
    /**
     * 圆环的宽度
     */
    public float roundWidth;
    /**
     * 中间进度百分比的字符串的颜色
     */
    public int textColor;
    /**
     * 中间进度百分比的字符串的字体大小
     */
    public float textSize;

    /**
     * Label size of 10dp, not read from attributes.
     */
    public final float smallTextSize;

    /**
     * Color of the label under the percentage.
     */
    public final int hintTextColor;

    /**
     * 最大进度
     */
    public float max;

    /**
     * 当前进度
     */
    public float progress = 0;

    /**
     * 是否显示中间的进度
     */
    public boolean displayText;

    /**
     * 进度的风格，实心或者空心
     */
    public int style;

    /**
     * 用于定义的圆弧的形状和大小的界限
     */
    public final RectF arcRect = new RectF();
    public String billingRateText;

    /**
     * Only this two-argument constructor exists, so the view is built from XML or with attrs
     * passed in explicitly.
     */
    public BillingRateBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.BillingRateBar);

        //获取自定义属性和默认值
        roundColor = mTypedArray.getColor(R.styleable.BillingRateBar_billingRoundColor,
          ContextCompat.getColor(context,R.color.color_FC827B));
        roundProgressColor = mTypedArray.getColor(R.styleable.BillingRateBar_billingRoundProgressColor,
          ContextCompat.getColor(context,R.color.color_FECB71));
        backgroundColor = mTypedArray.getColor(R.styleable.BillingRateBar_billingBackgroundColor,
          ContextCompat.getColor(context,R.color.color_FFF8F5));
        // Ring stroke width, 6dp by default.
        roundWidth = mTypedArray.getDimension(R.styleable.BillingRateBar_billingRoundWidth,
          PhoneUtils.dip2px(Cxt.getAppContext(),6));
        textColor = mTypedArray.getColor(R.styleable.BillingRateBar_billingTextColor,
          ContextCompat.getColor(context,R.color.color_333333));
        textSize = mTypedArray.getDimension(R.styleable.BillingRateBar_billingTextSize,
          PhoneUtils.dip2px(context,16));
        smallTextSize = PhoneUtils.dip2px(context,10);
        hintTextColor = ContextCompat.getColor(context,R.color.color_999999);
        // Read as an integer with 100 as default, then held as a float.
        max = mTypedArray.getInteger(R.styleable.BillingRateBar_billingMax, 100);
        // 0 draws a stroked arc with text, and 1 draws a filled wedge with no text.
        style = mTypedArray.getInt(R.styleable.BillingRateBar_billingStyle, 0);
        displayText = mTypedArray.getBoolean(R.styleable.BillingRateBar_billingDisplayText, true);
        // The TypedArray is recycled only after every attribute has been read.
        mTypedArray.recycle();
    }

    public String getBillingRateText() {
        return billingRateText;
    }

    public synchronized float getMax() {
        return max;
    }

    public Paint getPaint() {
        return paint;
    }

    public synchronized float getProgress() {
        return progress;
    }

    public int getRoundColor() {
        return roundColor;
    }

    public int getRoundProgressColor() {
        return roundProgressColor;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public int getStyle() {
        return style;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only the width sets the radius: a 200px width with a 12px stroke gives center 100 and
        // radius 94, so the stroke's outer edge meets the view edge.
        int xCenter = getWidth() / 2;
        int yCenter = getHeight() / 2;

        //画圆环
        int radius = (int) (xCenter - this.roundWidth / 2f);
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);

        canvas.drawCircle(xCenter, yCenter, radius, paint);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The inner disc's radius is the ring's radius less half the stroke, 94 - 6 = 88 in that
        // example, so it fills up to the ring's inner edge.
        canvas.drawCircle(xCenter, yCenter, radius - this.roundWidth / 2f, paint);

        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundProgressColor);
        // The arc's bounds match the ring's circle, so the arc lies exactly over the ring.
        arcRect.set(xCenter - radius, yCenter - radius, radius + xCenter, radius
                + yCenter);

        // 0: 空心, 1: 实心
        switch (style) {
            case 0:{
                paint.setStyle(Paint.Style.STROKE);
                // -90 starts at the top and the sweep runs clockwise; 25 of max 100 sweeps 90
                // degrees.
                canvas.drawArc(arcRect, -90, 360 * progress / max, false, paint);
                break;
            }
            case 1:{
                paint.setStyle(Paint.Style.FILL);
                // A filled wedge is skipped at zero progress.
                if (progress != 0)
                    canvas.drawArc(arcRect, -90, 360 * progress / max, true, paint);
                break;
            }
            // Any other style draws no arc.
            default:{
                break;
            }
        }

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // For example, progress 37.8 of 100 gives 37.8.
        float percent = progress / max * 100;
        try {
            // Values below 1 keep two decimals through NumUtils.roundToTwoPlaces, and the rest are
            // cut to whole numbers; if parsing fails, the raw value is kept.
            if(percent < 1){
                percent = Float.parseFloat(NumUtils.roundToTwoPlaces(percent,false));
            }else{
                percent = (int) percent * 1f;
            }
        }catch (Exception e){

        }
        // Values above 1 or exactly 0 print as whole numbers, such as "37%"; values in (0, 1]
        // print as floats, such as "0.5%", and exactly 1 prints "1.0%".
        String text = (percent > 1 || percent == 0) ? ((int)percent + "%") : (percent + "%");
        float textWidth = paint.measureText(text);//测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        paint.setTextSize(smallTextSize);
        String tag = "开单率";
        // The label is measured at the small size, so its centering matches how it is drawn.
        float textWidth2 = paint.measureText(tag);//测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        // Text appears only in stroke style with displayText on.
        if (displayText && style == 0) {
            paint.setTextSize(textSize);
            // The percentage is centered horizontally, with its baseline 2dp above the center.
            canvas.drawText(text, xCenter - textWidth / 2, yCenter - PhoneUtils.dip2px(Cxt.getAppContext(),2), paint); //画出进度百分比
            paint.setTextSize(smallTextSize);
            paint.setColor(hintTextColor);
            // The label's baseline sits one small text size plus 2dp below the center, drawn in
            // the hint color.
            canvas.drawText(tag, xCenter - textWidth2 / 2, yCenter + smallTextSize + PhoneUtils.dip2px(Cxt.getAppContext(),2), paint); //画出开单率文字
        }


    }

    public void setBillingRateText(String billingRateText) {
        this.billingRateText = billingRateText;
    }

    public void setDisplayText(boolean displayText) {
        this.displayText = displayText;
    }

    /**
     * Negative values throw; the new max is stored without a redraw.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max must more than 0");
        }
        this.max = max;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     * @param progress
     *            the progress to set
     */
    public synchronized void setProgress(float progress) {
        // Out-of-range values are clamped: with max 100, -5 becomes 0 and 150 becomes 100.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate can be called from any thread, so the redraw is scheduled on the UI
            // thread.
            postInvalidate();
        }

    }

    /**
     * These setters only store the value; it shows on the view's next draw.
     */
    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }

    public void setRoundProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }


}
