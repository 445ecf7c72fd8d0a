/*
 * Works as a RecyclerView item decoration over a list of index beans. startsGroup decides, from
 * the bean at a position and the one before it, whether a row begins a new tag group.
 * getItemOffsets reserves a gap of title height above such rows, and onDraw fills that gap with
 * the tag title. onDrawOver paints the tag of the first visible row over the top of the list. One
 * Paint serves both background and text, so drawTitle resets its color each time.
 */
package com.ixnolin.heji.view.indexbar.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.view.indexbar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Draws a title bar with the suspension tag above the first row of each group, and keeps the
 * title of the group at the top of the list pinned there. Adapter positions match the data list.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    /**
     * Must be indexed like the adapter. setData swaps the list but does not redraw the
     * RecyclerView.
     */
    private List<? extends BaseIndexPinyinBean> datas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final int titleHeight;
    private int titleBackgroundColor = Color.parseColor("#FFDFDFDF");
    private int titleFontColor = Color.parseColor("#FF999999");
    private int titlePadding;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        this.datas = datas;
        // The title bar height is 30 dp and the title text 16 sp, both converted to pixels.
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setData(List<? extends BaseIndexPinyinBean> datas) {
        this.datas = datas;
        return this;
    }

    public SuspensionDecoration setTitleFontColor(int titleFontColor) {
        this.titleFontColor = titleFontColor;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        // Takes pixels, not sp, because Paint text size is in pixels.
        paint.setTextSize(titleFontSize);
        return this;
    }

    public SuspensionDecoration setTitleBackgroundColor(int titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
        return this;
    }

    public SuspensionDecoration setTitlePadding(int titlePadding) {
        this.titlePadding = titlePadding;
        return this;
    }

    private boolean startsGroup(int position) {
        // Positions outside the list, such as NO_POSITION (-1) for a row being removed, never
        // start a group.
        if (datas == null || position < 0 || position >= datas.size()) {
            return false;
        }
        BaseIndexPinyinBean bean = datas.get(position);
        if (!bean.isShowSuspension() || bean.getSuspensionTag() == null) {
            return false;
        }
        // Tags A, A, B make positions 0 and 2 group starts; the first row always starts a group.
        return position == 0 || !bean.getSuspensionTag().equals(datas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (startsGroup(parent.getChildAdapterPosition(view))) {
            // Leaves room above the row for its title; other rows get no offset.
            outRect.set(0, titleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The title ends just above the row and its top margin, inside the gap reserved by
                // getItemOffsets.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(canvas, parent, bottom - titleHeight, datas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0 || datas == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        // The pinned title follows the topmost laid-out child, even one that is partly scrolled
        // off.
        if (position < 0 || position >= datas.size() || !datas.get(position).isShowSuspension()) {
            return;
        }
        String tag = datas.get(position).getSuspensionTag();
        if (tag != null) {
            // Drawn at the top padding after the rows are drawn, so it covers whatever scrolls
            // under it.
            drawTitle(canvas, parent, parent.getPaddingTop(), tag);
        }
    }

    private void drawTitle(Canvas canvas, RecyclerView parent, int top, String tag) {
        paint.setColor(titleBackgroundColor);
        canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, paint);
        paint.setColor(titleFontColor);
        paint.getTextBounds(tag, 0, tag.length(), textBounds);
        // Centers the text vertically. A 90 px title with text bounds 40 px high puts the baseline
        // at top + 45 + 20 = top + 65.
        canvas.drawText(tag, parent.getPaddingLeft() + titlePadding, top + titleHeight / 2f + textBounds.height() / 2f, paint);
    }
}
