/*
 * Wraps ViewPager so that, with scrolling switched off, a drag that is mostly horizontal with the
 * finger moving right is swallowed before ViewPager sees it, while other drags pass through.
 * onInterceptTouchEvent and onTouchEvent both measure each move against a shared baseline in
 * beforeX/beforeY, which is set at ACTION_DOWN. With scrolling on, both simply delegate to
 * ViewPager.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CanotSlidingLeftViewpager extends ViewPager {
    /*
     * true: scrolls normally; false: horizontal drags to the right are blocked
     */
    private boolean isCanScroll = true;

    /*
     * last touch position X
     */
    private float beforeX;

    private float beforeY;


    public boolean isScrollble() {
        return isCanScroll;
    }

    /*
     * set whether normal scrolling is allowed
     */
    public void setScrollble(boolean isCanScrollbyPass) {
        isCanScroll = isCanScrollbyPass;
    }

    public CanotSlidingLeftViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (isCanScroll) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beforeX = ev.getX();
                beforeY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float afterY;

                // Example: down at (100, 50) and a move to (120, 55) give dx 20, which beats |dy|
                // 5 and is positive, so the event never reaches ViewPager. A move to (90, 52)
                // passes through and becomes the new baseline.
                float lengthX = ev.getX() - beforeX;
                float lengthY = ev.getY() - beforeY;
                if (Math.abs(lengthX) > Math.abs(lengthY) && lengthX > 0) {
                    // The baseline advances only on moves that pass through, so a blocked drag
                    // keeps being measured from the last allowed position.
                    return true;
                } else {
                    afterY = ev.getY();
                    beforeX = ev.getX();
                    beforeY = afterY;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public CanotSlidingLeftViewpager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isCanScroll) {
            return super.onInterceptTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beforeX = ev.getX();
                beforeY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float afterX;
                float afterY;

                float lengthX = ev.getX() - beforeX;
                float lengthY = ev.getY() - beforeY;
                // Returning true takes the gesture from child views, and the later moves then
                // arrive in onTouchEvent, where they face the same test.
                if (Math.abs(lengthX) > Math.abs(lengthY) && lengthX > 0) {
                    return true;
                } else {
                    afterX = ev.getX();
                    afterY = ev.getY();
                    beforeX = afterX;
                    beforeY = afterY;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }


        return super.onInterceptTouchEvent(ev);
    }


}
