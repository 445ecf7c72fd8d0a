/*
 * RecyclerView item decoration that spaces a grid evenly by setting each item's offset rectangle
 * from its column. The left and right offsets of each column are split so that every gap, with or
 * without the outer edges, adds up to one spacing. Only the top row or only the non-top rows get
 * vertical spacing, depending on includeEdge.
 */
package com.ixnolin.heji.hotstyle.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridtemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount; //列数
    private int spacing; //与左边右边等的间距
    /**
     * When true, the outer left, right and top edges also get a full spacing. When false, spacing
     * is only put between items.
     */
    private boolean includeEdge;

    public GridtemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Assumes every item takes one span. Items with a larger span would put the column numbers
        // off.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Integer math with spanCount 3 and spacing 30: the columns get left/right offsets of
            // 30/10, 20/20 and 10/30. That gives 30 at each edge and 10+20 = 30 between columns.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Without edges, the same grid gives 0/20, 10/10 and 20/0. The outer sides are 0 and
            // each gap between columns is 20+10 = 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only items below the first row get a top offset, so the rows are spaced and the top
            // edge is not.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
