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
        // Height is that of the child at the current item's index, measured with unlimited height
        // and the pager's own width spec.
        int height = 0;
        try {
            View view = getChildAt(getCurrentItem());
            if (view != null) {
                view.measure(w, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = view.getMeasuredHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If there is no such child or measuring throws, the pager is given exactly zero height.
        super.onMeasure(w, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
