package com.ixnolin.heji.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a horizontally scrolling child. Dragging on past the child's end pulls it along (at half
 * the finger's distance) and reports the pull to the callback while it lasts: negative past the
 * right end, positive past the left end. The child springs back on release, or at once when the
 * callback takes the pull.
 */
public class OverScrollLayout extends FrameLayout {
    private final int touchSlop;
    private OverScrollCallback overScrollCallback;
    private float downX;
    private float downY;
    private boolean pulling;
    private boolean consumed;

    public OverScrollLayout(Context context) {
        this(context, null);
    }

    public OverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOverScrollCallback(OverScrollCallback overScrollCallback) {
        this.overScrollCallback = overScrollCallback;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                consumed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (content != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    pulling = dx < 0 ? !content.canScrollHorizontally(1) : !content.canScrollHorizontally(-1);
                    if (pulling) {
                        downX = ev.getX();
                    }
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pulling && !consumed) {
                    float distance = (event.getX() - downX) / 2;
                    content.setTranslationX(distance);
                    if (overScrollCallback != null && overScrollCallback.onOverScroll(distance)) {
                        consumed = true;
                        springBack(content);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                springBack(content);
                return true;
            default:
                return true;
        }
    }

    private void springBack(View content) {
        content.animate().translationX(0).setDuration(200).start();
    }

    public static class OverScrollCallback {
        /**
         * distance: how far the child is pulled past its end, in pixels. Returns true to take the
         * pull, which ends it.
         */
        public boolean onOverScroll(float distance) {
            return false;
        }
    }
}
