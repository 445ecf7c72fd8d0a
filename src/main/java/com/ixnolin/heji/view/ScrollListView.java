/*
 * A ListView that measures to the full height of all its rows instead of scrolling within a
 * limited height.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollListView extends ListView {

    public ScrollListView(Context context) {
        super(context);
    }

    public ScrollListView(Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListView(Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // With AT_MOST, the list sizes itself to all its items. Shifting Integer.MAX_VALUE right
        // by 2 keeps the size well inside the 30 bits that MeasureSpec leaves for it.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
