/*
 * Reserves divider space in getItemOffsets and paints that same space in onDraw. onDraw calls
 * getItemOffsets again for each visible child, so the reserved and painted areas agree. setColor
 * and setDividerSize (pixels) should be called before the list draws.
 */
package com.ixnolin.heji.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间的分割线：横向列表画在项的右边，竖向列表画在项的下边，网格两边都画；最后一列、最后一行不画
 */
public class ItemDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private int dividerSize;

    public void setColor(int colorRes) {
        paint.setColor(Cxt.getColor(colorRes));
    }

    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION, for example a view being removed, gets no offsets.
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // Example: spanCount 3 and count 7. Position 2 is the last column (2 % 3 == 2).
            // Position 6 is in row 6 / 3 = 2, which equals (7 - 1) / 3 = 2, so it is the last row.
            // Positions 3 to 5 keep a bottom divider.
            boolean lastColumn = position % spanCount == spanCount - 1;
            boolean lastRow = position / spanCount == (count - 1) / spanCount;
            outRect.set(0, 0, lastColumn ? 0 : dividerSize, lastRow ? 0 : dividerSize);
        } else if (position < count - 1) {
            if (layoutManager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
                outRect.set(0, 0, dividerSize, 0);
            } else {
                outRect.set(0, 0, 0, dividerSize);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // getItemOffsets leaves the rect unchanged for the last item and for unbound views, so
            // it is cleared first to avoid reusing the previous child's values.
            offsets.setEmpty();
            getItemOffsets(offsets, child, parent, state);
            if (offsets.right > 0) {
                // The right strip extends down to the bottom divider's edge, filling the corner
                // where the two meet in a grid.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right,
                        child.getBottom() + offsets.bottom, paint);
            }
            if (offsets.bottom > 0) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(),
                        child.getBottom() + offsets.bottom, paint);
            }
        }
    }
}
