/*
 * A ViewPager that sets its height from its current page instead of from the parent's height.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScrollViewPager extends ViewPager {

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int w, int h) {
        // Height is that of the page child laid out nearest the current scroll position (the current
        // item), measured with unlimited height and the pager's own width spec.
        int height = 0;
        try {
            View view = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Decor views are not pages, so they are skipped.
                if (((ViewPager.LayoutParams) child.getLayoutParams()).isDecor) continue;
                if (view == null || Math.abs(child.getLeft() - getPaddingLeft() - getScrollX())
                        < Math.abs(view.getLeft() - getPaddingLeft() - getScrollX())) {
                    view = child;
                }
            }
            if (view != null) {
                // An UNSPECIFIED height lets the page report its natural height. For example, a
                // page whose content needs 480px makes 480 the pager's height.
                view.measure(w, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = view.getMeasuredHeight();
            }
        } catch (Exception e) {
            // If measuring fails, height stays 0 and the pager is measured 0 tall.
            e.printStackTrace();
        }
        // EXACTLY forces the chosen height, regardless of the height spec the parent passed in.
        super.onMeasure(w, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
