/*
 * Draws a two-state switch from three bitmaps and lets the user flip it by touch. The constructors
 * load the bitmaps and cache their sizes, and onMeasure sizes the view to the "on" bitmap.
 * onTouchEvent tracks the finger in touching and touchX and flips checked on release; onDraw reads
 * those same fields to place the slipper. setCurrentState changes the state without calling the
 * listener, while a touch release calls it when clickEnabled is set.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixnolin.heji.R;

/**
 * 类描述：切换
 */

public class SwitchButton extends View {
    /**
     * Called from onTouchEvent on each release: with the new state when the view is enabled, or
     * with the unchanged state when it is disabled.
     */
    public OnChangedListener listener;
    public boolean checked = false;
    public Bitmap onBitmap;        //开的图片
    public Bitmap offBitmap;       //关的图片
    public Bitmap slipperBitmap;//滑块的图片
    public boolean touching = false;
    /**
     * Last finger x in view pixels, read by onDraw only while touching is true.
     */
    public int touchX;
    public int onWidth, onHeight, slipperWidth;
    public boolean clickEnabled = true;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Both shorter constructors chain here, so the bitmaps are loaded on every construction path.
     */
    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBitmaps();
    }

    /**
     * 初始化，读取参数
     */
    public final void loadBitmaps() {
        slipperBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_switch_slipper);
        onBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_switch_on);
        offBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_switch_off);
        // The view's width and height come from the "on" bitmap, and the other two bitmaps are
        // drawn at its origin with no scaling.
        slipperWidth = slipperBitmap.getWidth();
        onWidth = onBitmap.getWidth();
        onHeight = onBitmap.getHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size computed from the parent's measure spec with the bitmap's size,
        // whatever spec was given.
        setMeasuredDimension(onWidth, onHeight);//设定值为Bitmap位图宽高
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isChecked;
        if (isEnabled()) {
            switch (event.getAction()) {//滑块滑动事件
                case MotionEvent.ACTION_DOWN:
                    touching = true;
                    touchX =
                            (int) event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchX =
                            (int) event.getX();

                    break;
                case MotionEvent.ACTION_CANCEL:
                    touching = false;
                    break;
                case MotionEvent.ACTION_UP:
                    touching = false;
                    // Any release flips the state, however far the finger moved. The
                    // listener gets the new state before checked is updated, so getCurrentState()
                    // inside the callback still returns the old value.
                    isChecked = !checked;
                    if (listener != null && clickEnabled)
                        listener.onStateChanged(isChecked);
                    checked = isChecked;
                    break;
            }
            invalidate();
        } else {
            // When disabled, nothing changes and nothing is redrawn, but a release still reports
            // the current, unchanged state to the listener.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (listener != null && clickEnabled)
                    listener.onStateChanged(checked);
            }
        }
        // Returning true for every event, even while disabled, keeps the move and release events
        // of the gesture coming to this view.
        return true;
    }

    public boolean getCurrentState() {
        return checked;
    }

    /**
     * 切换开关状态
     */
    public void setCurrentState(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    /**
     * 是否开启开关点击状态
     */
    public void setClickSwitch(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    /**
     * 开关切换监听
     */
    public void setOnChangedListener(OnChangedListener onChangedListener) {
        this.listener = onChangedListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float x;
        if (touching) {//控制滑块滑动界限
            // Centres the slipper on the finger and clamps it to the track. With onWidth 100 and
            // slipperWidth 40, touchX 90 gives 70, clamped to 60, and touchX 10 gives -10, clamped
            // to 0.
            x = touchX - slipperWidth / 2;
            if (x < 0) {//左界限
                x = 0;
            } else if (x > onWidth - slipperWidth) {//右界限
                x = onWidth - slipperWidth;
            }
            // During a drag the "off" background is drawn whatever checked is.
            canvas.drawBitmap(offBitmap, 0, 0, null);
            canvas.drawBitmap(slipperBitmap, x, 0, null);
        } else {//设置指定图片位置
            if (checked) {
                canvas.drawBitmap(onBitmap, 0, 0, null);
                canvas.drawBitmap(slipperBitmap, onWidth - slipperWidth, 0, null);
            } else {
                canvas.drawBitmap(offBitmap, 0, 0, null);
                canvas.drawBitmap(slipperBitmap, 0, 0, null);
            }
        }
        super.onDraw(canvas);
    }

    public interface OnChangedListener {
        void onStateChanged(boolean state);
    }
}
