// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.PieChart), which no registry
// here serves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * A pie of the first data set's entries, each slice as large as its share of the total, going
 * clockwise from the rotation angle, with an optional hole in the middle.
 */
public class PieChart extends Chart<PieData> {
    private float holeRadiusPercent = 50f;
    private boolean drawHole = true;
    private float rotationAngle = 270f;
    private boolean usePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the hole's radius as a percentage of the pie's.
     */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /**
     * Sets where the first slice starts, in degrees clockwise from three o'clock.
     */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /**
     * Whether slice values are shown as percentages of the total.
     */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /**
     * The stand-in sets no centre text, so there is none to draw.
     */
    public void setDrawCenterText(boolean enabled) {
    }

    /**
     * The stand-in's entries have no labels, so there are none to draw.
     */
    public void setDrawEntryLabels(boolean enabled) {
    }

    /**
     * The stand-in's pie is not turned by touch.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    private PieDataSet dataSet() {
        return data.getDataSetByIndex(0);
    }

    @Override
    protected void collectLegendEntries() {
        PieDataSet set = dataSet();
        if (set == null) {
            return;
        }
        for (int i = 0; i < set.getEntries().size(); i++) {
            legendColors.add(set.getColor(i));
            legendLabels.add("");
            legendFormSizes.add(Float.isNaN(set.getFormSize()) ? legend.getFormSize() : set.getFormSize());
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        PieDataSet set = dataSet();
        if (set == null) {
            return;
        }
        List<PieEntry> entries = set.getEntries();
        float total = 0;
        for (PieEntry entry : entries) {
            total += Math.abs(entry.getY());
        }
        float radius = Math.min(content.width(), content.height()) / 2;
        if (total <= 0 || radius <= 0) {
            return;
        }
        float centerX = content.centerX();
        float centerY = content.centerY();
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float gap = entries.size() > 1 ? (float) Math.toDegrees(set.getSliceSpace() / radius) : 0f;
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * Math.abs(entries.get(i).getY()) / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2, Math.max(0f, sweep - gap), true, paint);
            angle += sweep;
        }
        float holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(centerX, centerY, holeRadius, paint);
        }
        if (set.isDrawValuesEnabled()) {
            drawValues(canvas, set, total, centerX, centerY, (radius + holeRadius) / 2);
        }
    }

    /**
     * Writes each slice's value halfway across the slice's ring.
     */
    private void drawValues(Canvas canvas, PieDataSet set, float total, float centerX, float centerY, float textRadius) {
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(set.getValueTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        float angle = rotationAngle;
        for (PieEntry entry : set.getEntries()) {
            float value = Math.abs(entry.getY());
            float sweep = 360f * value / total;
            double middle = Math.toRadians(angle + sweep / 2);
            String text = usePercentValues ? AxisBase.formatPlain(value / total * 100f) + " %" : AxisBase.formatPlain(entry.getY());
            canvas.drawText(text, centerX + (float) Math.cos(middle) * textRadius,
                    centerY + (float) Math.sin(middle) * textRadius, paint);
            angle += sweep;
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
