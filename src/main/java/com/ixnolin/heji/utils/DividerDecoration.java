/*
 * Draws a solid divider on one side of every RecyclerView item. getItemOffsets reserves a gap of
 * dividerSize on the side chosen by gravity, and onDraw fills that gap with dividerRect using
 * paint. All four fields are public and must be set before the list lays out, and onDraw needs
 * dividerRect and paint to be non-null.
 */
package com.ixnolin.heji.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述： 装饰类 设置分割线
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    public int dividerSize;
    public int gravity;

    public Rect dividerRect;
    public Paint paint;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only TOP, BOTTOM, LEFT and RIGHT reserve space; START, END and other gravities leave no
        // gap.
        super.getItemOffsets(outRect, view, parent, state);

        //我们在这里要增加一个间距出来，这个间距就用来绘制divider，所以这个要和divider的宽高相等
        if (gravity == Gravity.TOP) {
            outRect.top = dividerSize;
        } else if (gravity == Gravity.BOTTOM) {
            outRect.bottom = dividerSize;
        } else if (gravity == Gravity.LEFT) {
            outRect.left = dividerSize;
        } else if (gravity == Gravity.RIGHT) {
            outRect.right = dividerSize;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Only attached children are visited, so dividers follow what is on screen; onDraw paints
        // beneath the item views.
        int childCount = parent.getChildCount();

        // Horizontal dividers span the list's width inside its padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);

            //这里的divider即为上面我们在每个位置加的间距，然后在这个间距里面绘制divider
            if (gravity == Gravity.TOP) {
                dividerRect.top = view.getTop() - dividerSize;
                dividerRect.bottom = view.getTop();
                dividerRect.left = left;
                dividerRect.right = right;
            } else if (gravity == Gravity.BOTTOM) {
                // With BOTTOM and size 2, a child whose bottom is at 300 gets a divider from 300
                // to 302, inside the gap reserved below it.
                dividerRect.top = view.getBottom();
                dividerRect.bottom = view.getBottom() + dividerSize;
                dividerRect.left = left;
                dividerRect.right = right;
            } else if (gravity == Gravity.LEFT) {
                dividerRect.top = view.getTop();
                dividerRect.bottom = view.getBottom();
                dividerRect.left = view.getLeft() - dividerSize;
                dividerRect.right = view.getLeft();
            } else if (gravity == Gravity.RIGHT) {
                dividerRect.top = view.getTop();
                dividerRect.bottom = view.getBottom();
                dividerRect.left = view.getRight();
                dividerRect.right = view.getRight() + dividerSize;
            }

            c.drawRect(dividerRect, paint);
        }
    }
}
