// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.LineChart), which no registry
// here serves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Lines through the entries of each data set, over an x axis and a left and a right y axis, with
 * grid lines at the labels. A tap highlights the nearest entry.
 */
public class LineChart extends Chart<LineData> implements LineDataProvider {
    /**
     * Each end of the y range gets this share of the data's range as room.
     */
    private static final float Y_SPACE = 0.1f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;
    private boolean drawBorders;
    private float minOffset = Utils.convertDpToPixel(15f);
    private final Path path = new Path();

    /**
     * The content area and value ranges of the last draw, which taps are read against.
     */
    private final RectF plot = new RectF();
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;
    private float downX;
    private float downY;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getLineData() {
        return data;
    }

    /**
     * Whether the content area behind the lines is painted light grey.
     */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /**
     * Whether a border is drawn round the content area.
     */
    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /**
     * Sets the smallest gap, in dp, between the view's edges and the content with its labels.
     */
    public void setMinOffset(float offset) {
        minOffset = Utils.convertDpToPixel(offset);
    }

    /**
     * The stand-in's chart does not zoom.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * The stand-in's chart does not scale.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * The stand-in's chart does not zoom.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Only one y axis gets a range, grid lines and labels: the left one, unless only the right one
     * is enabled. MPAndroidChart scales and labels each enabled y axis separately.
     */
    private YAxis valueAxis() {
        return axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight;
    }

    @Override
    protected void collectLegendEntries() {
        for (ILineDataSet set : data.getDataSets()) {
            LineDataSet line = (LineDataSet) set;
            legendColors.add(line.getColor(0));
            legendLabels.add(line.getLabel() == null ? "" : line.getLabel());
            legendFormSizes.add(Float.isNaN(line.getFormSize()) ? legend.getFormSize() : line.getFormSize());
        }
    }

    /**
     * Takes the x and y ranges from the entries; false when there are none.
     */
    private boolean computeRanges() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry entry : ((LineDataSet) set).getEntries()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        if (xMin > xMax) {
            return false;
        }
        xAxis.setCalculatedMinimum(xMin);
        xMin = xAxis.getAxisMinimum();
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        float room = (yMax - yMin) * Y_SPACE;
        if (room == 0) {
            room = Math.max(1f, Math.abs(yMax) * Y_SPACE);
        }
        YAxis axis = valueAxis();
        axis.setCalculatedMinimum(yMin - room);
        yMin = axis.getAxisMinimum();
        yMax = Math.max(yMax + room, yMin + 1);
        return true;
    }

    /**
     * The values at which an axis shows labels: forced, evenly spread over min to max; otherwise
     * round steps of at least the granularity.
     */
    private static float[] labelValues(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + (max - min) * i / (count - 1);
            }
            return values;
        }
        double rough = Math.max((max - min) / (count - 1), axis.getGranularity());
        double magnitude = Math.pow(10, Math.floor(Math.log10(rough)));
        double step = rough / magnitude > 5 ? 10 * magnitude : rough / magnitude > 2 ? 5 * magnitude
                : rough / magnitude > 1 ? 2 * magnitude : magnitude;
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step) + 1;
        float[] values = new float[Math.max(0, n)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    private float px(float x) {
        return plot.left + (x - xMin) / (xMax - xMin) * plot.width();
    }

    private float py(float y) {
        return plot.bottom - (y - yMin) / (yMax - yMin) * plot.height();
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        if (!computeRanges()) {
            return;
        }
        YAxis valueAxis = valueAxis();
        float[] yLabels = labelValues(valueAxis, yMin, yMax);
        float[] xLabels = labelValues(xAxis, xMin, xMax);
        float labelGap = Utils.convertDpToPixel(5f);
        paint.setTextSize(valueAxis.getTextSize());
        float yLabelWidth = 0;
        for (float value : yLabels) {
            yLabelWidth = Math.max(yLabelWidth, paint.measureText(valueAxis.getFormattedLabel(value)));
        }
        paint.setTextSize(xAxis.getTextSize());
        Paint.FontMetrics xMetrics = paint.getFontMetrics();
        float xLabelHeight = xAxis.isEnabled() ? xMetrics.descent - xMetrics.ascent + xAxis.getYOffset() : 0;
        boolean xAtBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        plot.set(content.left + minOffset + (axisLeft.isEnabled() ? yLabelWidth + labelGap : 0),
                content.top + minOffset + (xAtBottom ? 0 : xLabelHeight),
                content.right - minOffset - (axisRight.isEnabled() ? yLabelWidth + labelGap : 0),
                content.bottom - minOffset - (xAtBottom ? xLabelHeight : 0));
        if (plot.width() <= 0 || plot.height() <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            // The background colour is fixed here. MPAndroidChart takes it from
            // setGridBackgroundColor, whose default is this same grey.
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, paint);
        }
        drawGrid(canvas, valueAxis, yLabels, xLabels);
        int saved = canvas.save();
        canvas.clipRect(plot);
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, (LineDataSet) set);
        }
        canvas.restoreToCount(saved);
        drawLabels(canvas, valueAxis, yLabels, xLabels, labelGap);
        drawHighlight(canvas);
    }

    private void drawGrid(Canvas canvas, YAxis valueAxis, float[] yLabels, float[] xLabels) {
        paint.setStyle(Paint.Style.STROKE);
        if (valueAxis.isEnabled() && valueAxis.isDrawGridLinesEnabled()) {
            setLinePaint(valueAxis.getGridColor(), valueAxis.getGridLineWidth());
            paint.setPathEffect(valueAxis.getGridDashPathEffect());
            for (float value : yLabels) {
                drawLine(canvas, plot.left, py(value), plot.right, py(value));
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            setLinePaint(xAxis.getGridColor(), xAxis.getGridLineWidth());
            paint.setPathEffect(xAxis.getGridDashPathEffect());
            for (float value : xLabels) {
                drawLine(canvas, px(value), plot.top, px(value), plot.bottom);
            }
        }
        paint.setPathEffect(null);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            setLinePaint(xAxis.getAxisLineColor(), xAxis.getAxisLineWidth());
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? plot.bottom : plot.top;
            canvas.drawLine(plot.left, y, plot.right, y, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            setLinePaint(axisLeft.getAxisLineColor(), axisLeft.getAxisLineWidth());
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            setLinePaint(axisRight.getAxisLineColor(), axisRight.getAxisLineWidth());
            canvas.drawLine(plot.right, plot.top, plot.right, plot.bottom, paint);
        }
        if (drawBorders) {
            // The border is always black at 1 dp here. MPAndroidChart takes its colour and width
            // from setBorderColor and setBorderWidth.
            setLinePaint(Color.BLACK, Utils.convertDpToPixel(1f));
            canvas.drawRect(plot, paint);
        }
    }

    /**
     * Draws a line as a path, so that a dash effect applies.
     */
    private void drawLine(Canvas canvas, float startX, float startY, float stopX, float stopY) {
        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(stopX, stopY);
        canvas.drawPath(path, paint);
    }

    private void setLinePaint(int color, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        buildLinePath(set, entries);
        if (set.isDrawFilledEnabled()) {
            float fillValue = set.getFillFormatter() != null ? set.getFillFormatter().getFillLinePosition(set, this) : yMin;
            Path fill = new Path(path);
            fill.lineTo(px(entries.get(entries.size() - 1).getX()), py(fillValue));
            fill.lineTo(px(entries.get(0).getX()), py(fillValue));
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int saved = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) plot.left, (int) plot.top, (int) plot.right, (int) plot.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(saved);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(0));
                // The fill always uses the line's colour at alpha 85. MPAndroidChart instead uses
                // the set's own fill colour and fill alpha, which are set with setFillColor and
                // setFillAlpha.
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        setLinePaint(set.getColor(0), set.getLineWidth());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (Entry entry : entries) {
            float x = px(entry.getX());
            float y = py(entry.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius(), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    // The circle hole is always white here. MPAndroidChart takes its colour from
                    // LineDataSet.setCircleHoleColor.
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, set.getCircleRadius() / 2, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(set.getValueTextSize());
                paint.setTextAlign(Paint.Align.CENTER);
                // Values are always written by formatPlain. MPAndroidChart formats them with the
                // data set's value formatter.
                canvas.drawText(AxisBase.formatPlain(entry.getY()), x, y - set.getCircleRadius() - Utils.convertDpToPixel(4f), paint);
                paint.setTextAlign(Paint.Align.LEFT);
            }
        }
    }

    /**
     * Puts the line through the entries into path, straight or curved as the set's mode says.
     */
    private void buildLinePath(LineDataSet set, List<Entry> entries) {
        path.reset();
        path.moveTo(px(entries.get(0).getX()), py(entries.get(0).getY()));
        for (int i = 1; i < entries.size(); i++) {
            float x = px(entries.get(i).getX());
            float y = py(entries.get(i).getY());
            float previousX = px(entries.get(i - 1).getX());
            float previousY = py(entries.get(i - 1).getY());
            switch (set.getMode()) {
                case HORIZONTAL_BEZIER: {
                    float middleX = (previousX + x) / 2;
                    path.cubicTo(middleX, previousY, middleX, y, x, y);
                    break;
                }
                case CUBIC_BEZIER: {
                    // Control points follow the slope through the neighbouring points.
                    Entry before = entries.get(Math.max(0, i - 2));
                    Entry after = entries.get(Math.min(entries.size() - 1, i + 1));
                    // The intensity is fixed at 0.2. MPAndroidChart reads it from the set's cubic
                    // intensity, which defaults to 0.2 and can be changed with setCubicIntensity.
                    float intensity = 0.2f;
                    path.cubicTo(previousX + (x - px(before.getX())) * intensity, previousY + (y - py(before.getY())) * intensity,
                            x - (px(after.getX()) - previousX) * intensity, y - (py(after.getY()) - previousY) * intensity, x, y);
                    break;
                }
                default:
                    path.lineTo(x, y);
                    break;
            }
        }
    }

    private void drawLabels(Canvas canvas, YAxis valueAxis, float[] yLabels, float[] xLabels, float labelGap) {
        paint.setStyle(Paint.Style.FILL);
        if (valueAxis.isEnabled()) {
            paint.setColor(valueAxis.getTextColor());
            paint.setTextSize(valueAxis.getTextSize());
            Paint.FontMetrics metrics = paint.getFontMetrics();
            boolean left = valueAxis == axisLeft;
            paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (float value : yLabels) {
                canvas.drawText(valueAxis.getFormattedLabel(value), left ? plot.left - labelGap : plot.right + labelGap,
                        py(value) - (metrics.ascent + metrics.descent) / 2, paint);
            }
        }
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(xAxis.getTextSize());
            paint.setTextAlign(Paint.Align.LEFT);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? plot.bottom + xAxis.getYOffset() - metrics.ascent : plot.top - xAxis.getYOffset() - metrics.descent;
            for (int i = 0; i < xLabels.length; i++) {
                String label = xAxis.getFormattedLabel(xLabels[i]);
                float width = paint.measureText(label);
                float left = px(xLabels[i]) - width / 2;
                if (xAxis.isAvoidFirstLastClippingEnabled() && (i == 0 || i == xLabels.length - 1)) {
                    left = Math.max(0, Math.min(getWidth() - width, left));
                }
                canvas.drawText(label, left, baseline, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Marks the highlighted entry with its set's indicator lines and draws the marker there.
     */
    private void drawHighlight(Canvas canvas) {
        if (highlight == null) {
            return;
        }
        LineDataSet set = (LineDataSet) data.getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null || !set.isHighlightEnabled() || set.getEntries().isEmpty()) {
            return;
        }
        Entry nearest = set.getEntries().get(0);
        for (Entry entry : set.getEntries()) {
            if (Math.abs(entry.getX() - highlight.getX()) < Math.abs(nearest.getX() - highlight.getX())) {
                nearest = entry;
            }
        }
        float x = px(nearest.getX());
        float y = py(nearest.getY());
        setLinePaint(set.getHighLightColor(), set.getHighlightLineWidth());
        if (set.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(x, plot.top, x, plot.bottom, paint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(plot.left, y, plot.right, y, paint);
        }
        if (marker != null) {
            marker.refreshContent(nearest, highlight);
            marker.draw(canvas, x, y);
        }
    }

    /**
     * A tap highlights the entry nearest to it, within the data drawn last.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a tap is handled, and it highlights an entry. MPAndroidChart's line chart also
        // drags, scales and zooms by touch.
        if (!isTouchEnabled() || data == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) < slop
                && Math.abs(event.getY() - downY) < slop && plot.width() > 0) {
            highlightNearest(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    private void highlightNearest(float touchX, float touchY) {
        int nearestSet = -1;
        Entry nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        List<ILineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = (LineDataSet) sets.get(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (Entry entry : set.getEntries()) {
                double distance = Math.hypot(px(entry.getX()) - touchX, py(entry.getY()) - touchY);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = entry;
                    nearestSet = i;
                }
            }
        }
        if (nearest != null) {
            highlightValue(nearest.getX(), nearestSet);
        }
    }
}
