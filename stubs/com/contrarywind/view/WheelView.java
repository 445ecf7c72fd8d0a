// Stand-in for Android-PickerView's wheel view (com.contrarywind.view.WheelView), which no
// registry here serves.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel of text items. The selected item sits between two divider lines in the middle;
 * dragging turns the wheel, and on release it settles on the nearest item and tells the listener.
 */
public class WheelView extends View {
    /**
     * Items shown above and below the selected one.
     */
    private static final int ITEMS_EACH_SIDE = 2;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private int selectedItem;
    private boolean cyclic = true;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    /**
     * How far the wheel is turned past the selected item, in pixels; positive shows later items.
     */
    private float offset;
    private float lastTouchY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int currentItem) {
        selectedItem = currentItem;
        offset = 0;
        invalidate();
    }

    /**
     * The selected index, kept within the adapter's items.
     */
    public int getCurrentItem() {
        int count = itemsCount();
        if (count == 0) {
            return 0;
        }
        return cyclic ? Math.floorMod(selectedItem, count) : Math.max(0, Math.min(selectedItem, count - 1));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /**
     * Sets the text size in dp.
     */
    public void setTextSize(float size) {
        if (size > 0) {
            textPaint.setTextSize(size * getResources().getDisplayMetrics().density);
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    /**
     * Sets each item's height as a multiple of the text height, between 1 and 4.
     */
    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, Math.min(4f, multiplier));
        requestLayout();
        invalidate();
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return (metrics.descent - metrics.ascent) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * (ITEMS_EACH_SIDE * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int turned = Math.round(offset / itemHeight);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        for (int i = turned - ITEMS_EACH_SIDE - 1; i <= turned + ITEMS_EACH_SIDE + 1; i++) {
            int index = selectedItem + i;
            if (cyclic) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            textPaint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? textColorCenter : textColorOut);
            // Items fade towards the top and bottom edges.
            float distance = Math.min(1f, Math.abs(y - centerY) / (centerY + itemHeight / 2));
            textPaint.setAlpha((int) (Color.alpha(textPaint.getColor()) * (1f - distance)));
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y + baselineShift, textPaint);
        }
    }

    /**
     * Touch here only drags and settles: on release the wheel stops at once on the nearest item,
     * whereas the library's wheel keeps turning after a fling, animates the settle, and moves to
     * an item above or below the middle when that item is tapped.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = itemsCount();
        if (count == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastTouchY - event.getY();
                lastTouchY = event.getY();
                if (!cyclic) {
                    float itemHeight = itemHeight();
                    int current = getCurrentItem();
                    offset = Math.max(-current * itemHeight, Math.min((count - 1 - current) * itemHeight, offset));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return true;
        }
    }

    /**
     * Stops on the item nearest the middle and reports it.
     */
    private void settle() {
        int turned = Math.round(offset / itemHeight());
        selectedItem = getCurrentItem() + turned;
        // getCurrentItem wraps or clamps the turned index into the items.
        selectedItem = getCurrentItem();
        offset = 0;
        invalidate();
        // The listener is called straight from the touch event, whereas the library's wheel posts
        // this call to run after a short delay.
        if (listener != null) {
            listener.onItemSelected(selectedItem);
        }
    }
}
