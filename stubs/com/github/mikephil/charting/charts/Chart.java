// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.Chart), which no registry here
// serves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that keeps chart data and draws it plainly on its canvas, with a legend and a marker at
 * the highlighted entry. Offsets are set in dp and kept in pixels.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Legend legend = new Legend();
    protected T data;
    protected MarkerView marker;
    protected Highlight highlight;
    private boolean touchEnabled = true;
    private float extraLeft;
    private float extraTop;
    private float extraRight;
    private float extraBottom;

    /**
     * The colour, label and form size of each legend entry, filled by collectLegendEntries.
     */
    protected final List<Integer> legendColors = new ArrayList<>();
    protected final List<String> legendLabels = new ArrayList<>();
    protected final List<Float> legendFormSizes = new ArrayList<>();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The stand-in's description has no text, so the chart draws none.
     */
    public void setDescription(Description description) {
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /**
     * The flag is only stored, since this stub handles no touch at all; MPAndroidChart charts with
     * touch enabled highlight entries on taps and, depending on the chart type, drag and zoom on
     * gestures.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = Utils.convertDpToPixel(left);
        extraTop = Utils.convertDpToPixel(top);
        extraRight = Utils.convertDpToPixel(right);
        extraBottom = Utils.convertDpToPixel(bottom);
    }

    public void setExtraLeftOffset(float offset) {
        extraLeft = Utils.convertDpToPixel(offset);
    }

    public void setExtraBottomOffset(float offset) {
        extraBottom = Utils.convertDpToPixel(offset);
    }

    /**
     * Highlights the entry of the data set nearest to x; an index outside the data clears the
     * highlight.
     */
    public void highlightValue(float x, int dataSetIndex) {
        highlight = data != null && dataSetIndex >= 0 && dataSetIndex < data.getDataSetCount()
                ? new Highlight(x, dataSetIndex) : null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, whereas MPAndroidChart draws its no-data text in
        // the middle of the view.
        if (data == null) {
            return;
        }
        RectF content = new RectF(extraLeft, extraTop, getWidth() - extraRight, getHeight() - extraBottom);
        legendColors.clear();
        legendLabels.clear();
        legendFormSizes.clear();
        if (legend.isEnabled()) {
            collectLegendEntries();
            drawLegend(canvas, content);
        }
        drawChart(canvas, content);
    }

    /**
     * Draws the data within content.
     */
    protected abstract void drawChart(Canvas canvas, RectF content);

    /**
     * Fills legendColors, legendLabels and legendFormSizes, one entry each.
     */
    protected abstract void collectLegendEntries();

    /**
     * Draws the legend at its edge of content; unless drawn inside, content gives up its room.
     */
    private void drawLegend(Canvas canvas, RectF content) {
        paint.setTextSize(legend.getTextSize());
        paint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float gap = Utils.convertDpToPixel(4f);
        boolean horizontal = legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        float rowHeight = textHeight;
        float width = 0;
        float height = 0;
        for (int i = 0; i < legendColors.size(); i++) {
            float entryWidth = legendFormSizes.get(i) + gap + paint.measureText(legendLabels.get(i));
            rowHeight = Math.max(rowHeight, legendFormSizes.get(i));
            if (horizontal) {
                width += entryWidth + (i > 0 ? legend.getXEntrySpace() : 0);
            } else {
                width = Math.max(width, entryWidth);
            }
        }
        height = horizontal ? rowHeight : legendColors.size() * (rowHeight + legend.getYEntrySpace());
        boolean top = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float y = top ? content.top + legend.getYOffset() : content.bottom - legend.getYOffset() - height;
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? content.left : content.right - width;
        if (!legend.isDrawInsideEnabled()) {
            if (top) {
                content.top += height + legend.getYOffset();
            } else {
                content.bottom -= height + legend.getYOffset();
            }
        }
        for (int i = 0; i < legendColors.size(); i++) {
            float formSize = legendFormSizes.get(i);
            float centerY = y + rowHeight / 2;
            paint.setColor(legendColors.get(i));
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + formSize / 2, centerY, formSize / 2, paint);
            } else {
                canvas.drawRect(x, centerY - formSize / 2, x + formSize, centerY + formSize / 2, paint);
            }
            paint.setColor(legend.getTextColor());
            canvas.drawText(legendLabels.get(i), x + formSize + gap, centerY - (metrics.ascent + metrics.descent) / 2, paint);
            if (horizontal) {
                x += formSize + gap + paint.measureText(legendLabels.get(i)) + legend.getXEntrySpace();
            } else {
                y += rowHeight + legend.getYEntrySpace();
            }
        }
    }
}
