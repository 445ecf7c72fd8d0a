/*
 * Grid item decoration that reserves a gap around each cell of a GridLayoutManager list and paints
 * the public divider drawable into those gaps. getItemOffsets uses the column and row tests to
 * choose, per adapter position, which sides get a gap the size of the divider. onDraw then paints
 * horizontal bars, then vertical bars, over the visible children. divider is the only field and
 * must be assigned before any layout or draw, since every method reads its intrinsic width and
 * height.
 */
package com.ixnolin.heji.module.materialselect.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerGridDecoration extends RecyclerView.ItemDecoration {

    /**
     * Width sets the left and right gaps and bar thickness; height sets the top and bottom gaps
     * and bar thickness.
     */
    public Drawable divider;

    /**
     * Returns -1 for any non-grid layout manager; the tests below repeat the instanceof check
     * before their modulo, so -1 never reaches a division.
     */
    public final int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * First column when (pos + 1) % spanCount is 1, e.g. positions 0, 3 and 6 with 3 spans. With
     * one span the remainder is always 0, so no position qualifies.
     */
    public final boolean isFirstColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Last column when (pos + 1) % spanCount is 0, e.g. positions 2, 5 and 8 with 3 spans; with
     * one span every position matches.
     */
    public final boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Lowers childCount to the start of the last row: 7 items and 3 spans leave remainder 1, so
     * position 6 alone is last row; 6 items leave remainder 0, a whole row is subtracted and
     * positions 3 to 5 match.
     */
    public final boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // 最后一行的项数：不满一行时为余数，否则为整行
            int remainder = childCount % spanCount;
            childCount = childCount - (remainder != 0 ? remainder : spanCount);
            if (pos >= childCount) {
                // 最后一行
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the visible child index i rather than the adapter position, so after scrolling the
     * first spanCount children on screen get a bar at the canvas top. Every child gets a bar under
     * its bottom margin; first and middle columns widen it by a divider width to cover the
     * vertical gap, the last column does not.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 第一行
            if (i < getSpanCount(parent)) {
                int top = 0;
                int bottom = top + divider.getIntrinsicHeight();
                int left = child.getLeft();
                int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            // 是否是第一列
            if (isFirstColumn(parent, i, getSpanCount(parent), childCount)) {
                int left = child.getLeft();
                int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else if (isLastColumn(parent, i, getSpanCount(parent), childCount)) {
                int left = child.getLeft();
                int right = child.getRight();
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else {
                // 非第一列, 非最后一列, 在中间
                int left = child.getLeft();
                int right = child.getRight() + divider.getIntrinsicWidth();
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Paints a bar right of each child's right margin, spanning the child's height; first-row bars
     * start below the top padding and last-row bars end above the bottom padding. Rows are judged
     * by visible index and count, not by adapter position.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 第一行
            if (i < getSpanCount(parent)) {
                int top = child.getTop() + child.getPaddingTop();
                int bottom = child.getBottom();
                int left = child.getRight() + params.rightMargin;
                int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                // 是最后一行
            } else if (isLastRow(parent, i, getSpanCount(parent), childCount)) {
                int top = child.getTop();
                int bottom = child.getBottom() - child.getPaddingBottom();
                int left = child.getRight() + params.rightMargin;
                int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                // 非最后一行
            } else {
                int top = child.getTop();
                int bottom = child.getBottom();
                int left = child.getRight() + params.rightMargin;
                int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

        }
    }

    /**
     * Left gap only in the first column, top gap only for positions below spanCount, right gap
     * always, no bottom gap on the last row: with 3 spans and 7 items, position 6 gets only left
     * and right gaps. Reads the adapter's item count, so an adapter must be attached.
     */
    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        // 如果是最后一行，则不需要绘制底部


        int paddingLeft = isFirstColumn(parent, position, getSpanCount(parent), childCount)?
                this.divider.getIntrinsicWidth() : 0;

        int paddingTop = (position < getSpanCount(parent))?
                this.divider.getIntrinsicHeight() : 0;

        int paddingRight = divider.getIntrinsicWidth();

        int paddingBottom = (isLastRow(parent, position, spanCount, childCount))
                ? 0 : this.divider.getIntrinsicHeight();

        outRect.set(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Vertical bars are drawn after horizontal ones, so they paint on top where the two meet.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }
}
