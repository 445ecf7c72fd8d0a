/*
 * A WebView subclass that passes its scroll, touch and draw events on to optional listeners set
 * through its setters, and clears form, match and SSL data before it is destroyed. When a pager
 * listener is set, a press down calls priorSlide(false) and each later scroll change calls
 * priorSlide(true). Each forwarding method checks its listener for null first, so an unset
 * listener is simply skipped.
 */
package com.prirarix.core.agentweb;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.prirarix.core.agentweb.inter.IViewPagerListener;

public class BaseWebView extends WebView {
    private OnScrollListener mListener;
    private IViewPagerListener mViewPagerListener;
    private OnDrawListener mOnDrawListener;
    private OnCrashListener mCrashL;

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置滚动的监听
     *
     * @param listener 滚动的监听
     */
    public void setListener(OnScrollListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置是否禁止上下滚动
     *
     * @param viewPagerListener 是否禁止上下滚动
     */
    public void setTouchListener(IViewPagerListener viewPagerListener) {
        this.mViewPagerListener = viewPagerListener;
    }

    /**
     * 设置绘制的监听
     *
     * @param listener 绘制监听的监听器
     */
    public void setOnDrawListener(OnDrawListener listener) {
        this.mOnDrawListener = listener;
    }

    public void setCrashListener(OnCrashListener l) {
        this.mCrashL = l;
    }

    public OnCrashListener getCrashL() {
        return mCrashL;
    }

    /**
     * WebView滚动的监听
     */
    public interface OnScrollListener {
        /***
         *
         * @param oldY 旧Y位置的像素
         *
         * @param y 现Y位置的像素
         *
         */
        void onScroll(int oldY, int y);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Any scroll change, whether from touch or from script, reports priorSlide(true) to the
        // pager listener.
        if (mViewPagerListener != null) {
            mViewPagerListener.priorSlide(true);
        }
        if (mListener != null) {
            // The old offset comes first, matching onScroll(oldY, y); horizontal offsets are not
            // passed on.
            mListener.onScroll(oldt, t);
        }
    }

    @Override
    @Deprecated
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getPageHeight() {
        // The vertical scroll range is the full content height in pixels, not the visible height
        // of the view.
        return computeVerticalScrollRange();
    }

    public int getPageWidth() {
        return computeHorizontalScrollRange();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mViewPagerListener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mViewPagerListener.priorSlide(false);
                    break;
            }
            // While a pager listener is set, every event returns true without reaching the
            // WebView's own touch handling, so only ACTION_DOWN has any effect here.
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The listener runs after super, so it draws on top of the page content.
        if (mOnDrawListener != null)
            mOnDrawListener.onDraw(canvas);
    }

    /***
     * 把绘制东西监听回调出去
     */
    public interface OnDrawListener {
        void onDraw(Canvas canvas);
    }

    public interface OnCrashListener {
        void onCrash();
    }

    @Override
    public void destroy() {
        // Clearing happens before super.destroy(), because the WebView should not be used once it
        // is destroyed.
        clearFormData();
        clearMatches();
        clearSslPreferences();
        clearDisappearingChildren();
        super.destroy();
        freeMemory();
    }
}
