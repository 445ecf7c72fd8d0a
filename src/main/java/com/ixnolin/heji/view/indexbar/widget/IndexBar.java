/*
 * Draws a column of index tags and scrolls a list to the tag under the user's finger.
 * setSourceData sorts the entries through the data helper and picks the tags: the chosen tags when
 * needRealIndex is set, otherwise A to Z and "#". onDraw gives each tag an equal share of the
 * padded height, and scrollToIndexAt uses the same split to map a touch back to a tag. The tap
 * scrolls only once source data and a layout manager are both set; the flag must be set before
 * setSourceData, which is where it is read.
 */
package com.ixnolin.heji.view.indexbar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnolin.heji.view.indexbar.bean.BaseIndexPinyinBean;
import com.ixnolin.heji.view.indexbar.helper.IndexBarDataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical strip of index tags beside a list. Touching a tag scrolls the list's layout manager to
 * the first entry with that tag.
 */
public class IndexBar extends View {
    private static final List<String> ALL_INDEXES = Arrays.asList("A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z", "#");
    /**
     * Translucent black shown while a finger is down on the bar, cleared on up or cancel.
     */
    private static final int PRESSED_BACKGROUND = 0x39000000;

    private final IndexBarDataHelper dataHelper = new IndexBarDataHelper();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts as the full A to Z and "#" list, so the bar draws tags before any data is set.
     */
    private List<String> indexDatas = new ArrayList<>(ALL_INDEXES);
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private LinearLayoutManager layoutManager;
    /**
     * Shows only the tags the data has, instead of A to Z and "#".
     */
    private boolean needRealIndex;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public IndexBarDataHelper getDataHelper() {
        return dataHelper;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /**
     * The list entries, in the order the list shows them: sorted here (A to Z by pinyin, entries
     * without pinyin such as a hot group first).
     */
    public IndexBar setSourceData(List<? extends BaseIndexPinyinBean> sourceDatas) {
        dataHelper.sortSourceData(sourceDatas);
        this.sourceDatas = sourceDatas;
        // The flag is read only here, so changing it later has no effect until the data is set
        // again.
        indexDatas = needRealIndex ? dataHelper.getSortedIndexDatas(sourceDatas) : new ArrayList<>(ALL_INDEXES);
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexDatas.isEmpty()) {
            return;
        }
        // Equal slots over the padded height; for example a 270 px tall bar with no padding and 27
        // tags gives 10 px per tag.
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexDatas.size();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean puts the glyphs'
        // visual middle at the slot's middle instead of resting them on its top edge.
        float baselineOffset = itemHeight / 2 - (metrics.ascent + metrics.descent) / 2;
        // The tags are drawn centred on this x, since the paint is set to centre alignment.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < indexDatas.size(); i++) {
            canvas.drawText(indexDatas.get(i), x, getPaddingTop() + itemHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Returning true on down makes the view receive the move and up events of the same
            // gesture.
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(PRESSED_BACKGROUND);
                scrollToIndexAt(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollToIndexAt(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollToIndexAt(float y) {
        if (indexDatas.isEmpty() || sourceDatas == null || layoutManager == null) {
            return;
        }
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexDatas.size();
        // Same split as onDraw: with 10 px slots, y = 55 gives slot 5, which is "F" in the full
        // list.
        int index = (int) ((y - getPaddingTop()) / itemHeight);
        // A finger dragged above or below the bar still picks the first or last tag instead of
        // going out of range.
        index = Math.max(0, Math.min(indexDatas.size() - 1, index));
        String tag = indexDatas.get(index);
        // Linear search from the top; since the data was sorted in setSourceData, the first match
        // is the start of that tag's group. A tag with no entries scrolls nothing.
        for (int position = 0; position < sourceDatas.size(); position++) {
            if (tag.equals(sourceDatas.get(position).getBaseIndexTag())) {
                // Offset 0 puts the matched entry at the top of the list rather than just bringing
                // it into view.
                layoutManager.scrollToPositionWithOffset(position, 0);
                return;
            }
        }
    }
}
