/*
 * Draws a bar chart of ChartBo values with a time label under each bar, laid out in seven equal
 * slots, four dashed grid lines and a tooltip for the selected bar. setChartBoList stores the
 * data, onLayout derives slot and step sizes, and onDraw paints the axis, grid, bars, selection
 * line and tooltip in that order. drawGridLines sets unitValue, which drawBars then uses to scale
 * bars. drawBars also rebuilds barRects, which touch handling uses for hit testing. Negative
 * values are drawn by magnitude in grey, and the last bar is selected by default once every bar
 * has a rectangle.
 */
package com.ixnolin.heji.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.ChartBo;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 最近7天销售额 - 柱形图
 */

public class ChartViewFor7DaySale2 extends View {

    public ChartViewFor7DaySale2(Context context) {
        super(context);
        initPaints();
    }

    public ChartViewFor7DaySale2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ChartViewFor7DaySale2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * One {left, top, right, bottom} array per drawn bar, in data order; cleared and refilled on
     * every onDraw, and touch handling only works while its size equals dataList's.
     */
    public final List<float[]> barRects = new ArrayList<>();
    public final int barWidth = PhoneUtils.dip2px(Cxt.getAppContext(), 6f);
    public final int barGap = PhoneUtils.dip2px(Cxt.getAppContext(), 8f);

    /**
     * Width in pixels of each of the seven bar slots, set in onLayout.
     */
    public int barStep;
    public int firstBarX;

    public int viewWidth;
    public int viewHeight;

    public Paint gridPaint;
    public Paint axisTextPaint;
    public Paint labelPaint;
    public int labelHeight;
    public int labelLeft;
    public Path gridPath;
    /**
     * Value that one grid step stands for; written by drawGridLines and read by drawBars in the
     * same onDraw, so the grid must be drawn first.
     */
    public double unitValue = 0d;
    public Paint positiveBarPaint;
    public Paint negativeBarPaint;
    public List<ChartBo> dataList;
    public ChartBo selectedBo;
    public float[] selectedRect;
    public Paint tooltipPaint;

    public int rightMargin;
    public int topMargin;
    public int bottomMargin;
    public int stepHeight;

    public int dashInterval;
    public boolean skipDraw;
    /**
     * While true, onTouchEvent ignores all touches, so the default last-bar selection cannot
     * change.
     */
    public boolean showDefault = true; //是否显示默认选中的

    public int lastTouchX;
    public int lastTouchY;

    /**
     * Replaces the data and drops old bar rectangles; the current selection is kept as is, and
     * nothing is redrawn while skipDraw is set.
     */
    public void setChartBoList(List<ChartBo> barMap) {
        this.dataList = barMap;
        barRects.clear();
        if (!skipDraw) {
            postInvalidate();
            requestLayout();
        }
    }


    /**
     * Returns the largest absolute value, so a large negative value sets the scale too; for values
     * 120, -300 and 50 it returns 300, and it returns 0 for null or empty data.
     */
    private double getBigData() {
        if (dataList != null) {
            List<Double> tempList = new ArrayList<>();
            for (ChartBo chartBo : dataList) {
                tempList.add(Math.abs(chartBo.getValue()));
            }
            if (tempList.size() > 0) {
                return Collections.max(tempList);
            }
        }
        return 0;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();

        // The plot area between the margins is split into four grid steps; at density 1 with a
        // 275px height, (275 - 45 - 30) / 4 = 50px per step.
        stepHeight = (viewHeight - bottomMargin - topMargin) / 4;

        // 52dp is held back for the value labels and right edge, and six gaps sit between seven
        // bars; at density 1 with a 360px width, (360 - 52 - 48) / 7 = 37px per slot after integer
        // division.
        barStep = (viewWidth - PhoneUtils.dip2px(Cxt.getAppContext(), 52f) - barGap * 6) / 7;

        firstBarX = PhoneUtils.dip2px(Cxt.getAppContext(), 42f);
    }

    public final void initPaints() {
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_CCCCCC));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPath = new Path();
        positiveBarPaint = new Paint();
        positiveBarPaint.setAntiAlias(true);
        positiveBarPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FC5E58));
        positiveBarPaint.setStyle(Paint.Style.FILL);
        //销售额为负时柱子显示为灰色
        negativeBarPaint = new Paint();
        negativeBarPaint.setAntiAlias(true);
        negativeBarPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_CCCCCC));
        negativeBarPaint.setStyle(Paint.Style.FILL);
        axisTextPaint = new Paint();
        axisTextPaint.setAntiAlias(true);
        axisTextPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_9A9A9A));
        axisTextPaint.setTextSize(PhoneUtils.dip2px(Cxt.getAppContext(), 10f));
        axisTextPaint.setStyle(Paint.Style.FILL);


        rightMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 12f);
        PhoneUtils.dip2px(Cxt.getAppContext(), 42f);
        topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 30f);
        bottomMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 45f);
        dashInterval = PhoneUtils.dip2px(Cxt.getAppContext(), 3f);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_666666));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(PhoneUtils.dip2px(Cxt.getAppContext(), 10f));
        // Needs labelPaint's text size set first, since the height of "0" depends on it; the
        // height offsets every value label.
        measureLabelHeight();

        tooltipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tooltipPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_666666));
        tooltipPaint.setStyle(Paint.Style.FILL);
        tooltipPaint.setTextSize(PhoneUtils.dip2px(Cxt.getAppContext(), 12f));
    }

    public final void drawGridLines(Canvas canvas) {
        int startColumnHeight = viewHeight - bottomMargin;

        // The top grid line stands for four times this unit, so the tallest bar reaches at most
        // about the fourth line.
        unitValue = NumUtils.ceilLeadingDigits(getBigData() / 4);

        gridPaint.setStyle(Paint.Style.STROKE);
        gridPath.reset();

        for (int i = 0; i < 4; i++) {
            // Moves up one step per line, so line i is drawn at the axis minus (i + 1) step
            // heights.
            startColumnHeight -= stepHeight;
            double unitValue1 = (i + 1) * unitValue;
            // With no data, or only zero values, the unit is 0, so the labels fall back to 500,
            // 1000, 1500 and 2000.
            double lableValue = unitValue1 == 0 ? (i + 1) * 500 : unitValue1;
            String countWan = NumUtils.formatCountWan(lableValue);
            // Right-aligns each label so it ends at 30dp, with its baseline one label height below
            // the line so the text sits just under it.
            canvas.drawText(countWan,
                    PhoneUtils.dip2px(Cxt.getAppContext(), 30f)
                            - getTextWidth(labelPaint, countWan),
                    startColumnHeight + labelHeight, labelPaint);

            // The path is reset only before the loop, so each drawPath call redraws every earlier
            // segment as well. The start x depends on labelLeft, which is 0 until the window first
            // becomes visible.
            gridPath.moveTo(labelLeft + PhoneUtils.dip2px(Cxt.getAppContext(), 26f), startColumnHeight);
            gridPath.lineTo(viewWidth - rightMargin, startColumnHeight);

            gridPaint.setPathEffect(new DashPathEffect(new float[]{dashInterval, dashInterval}, 0));
            gridPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(gridPath, gridPaint);
        }
    }

    public final void drawBars(Canvas canvas) {
        synchronized (this) {
            if (dataList == null || dataList.size() <= 0) {
                return;
            }
            int datetextmarginandheight = PhoneUtils.dip2px(Cxt.getAppContext(), 18f);
            for (int i = 0; i < dataList.size(); i++) {
                ChartBo chartBo = dataList.get(i);
                // Center x of slot i; with firstBarX 42, gap 8 and step 37, bar 0 is at 42 + 0 +
                // 37 - 18 = 61 and bar 1 at 106, so centers are step plus gap apart.
                int offsetX = firstBarX + barGap * i + barStep * (i + 1) - barStep / 2;
                // This is the baseline of the time label, 18dp below the axis, not a bar height.
                int barHeight = viewHeight - bottomMargin + datetextmarginandheight;
                canvas.drawText(chartBo.getTime() + "", offsetX - getTextWidth(axisTextPaint, chartBo.getTime() + "") / 2, barHeight, axisTextPaint);

                double barData = chartBo.getValue();
                boolean isNegative = false;
                // A negative value is drawn by its magnitude upward from the axis, and the flag
                // turns the bar grey.
                if (barData < 0) {
                    isNegative = true;
                    barData = Math.abs(barData);
                }
                BigDecimal barDecimal = new BigDecimal(barData);
                // When the unit is 0 the time label has already been drawn but no bar or rectangle
                // is added, so barRects stays shorter than dataList. That also blocks the default
                // selection and all touch handling.
                if (unitValue <= 0) {
                    continue;
                }
                BigDecimal unitDecimal = new BigDecimal(unitValue);
                // Ratio of value to unit, rounded to six decimals; with unit 100 and value 250,
                // the ratio is 2.5 and the bar top sits 2.5 step heights above the axis.
                double barRatio = barDecimal.divide(unitDecimal, 6, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
                float top = (float) viewHeight - bottomMargin - (float) (stepHeight * barRatio);
                float left = offsetX - barWidth / 2;
                float right = left + barWidth;
                float bottom = viewHeight - bottomMargin;
                drawBar(left, top, right, bottom, canvas, isNegative);
                float[] barRect = new float[]{left, top, right, bottom};
                barRects.add(barRect);
            }
            // Picks the last bar only when nothing is selected yet and every bar produced a
            // rectangle.
            if (selectedBo == null && selectedRect == null
                    && barRects.size() == dataList.size()) {
                selectedBo = dataList.get(dataList.size() - 1);
                selectedRect = barRects.get(dataList.size() - 1);
            }
        }
    }

    public final void drawBar(float leftX, float topY, float rightX, float bottomY, Canvas canvas, boolean isNegative) {
        RectF barRectF = new RectF();
        barRectF.left = leftX;
        barRectF.top = topY;
        barRectF.right = rightX;
        barRectF.bottom = bottomY;
        // A zero value gives top equal to bottom, so nothing is painted, but the caller still
        // records the rectangle.
        if (topY >= bottomY) {
            return;
        }
        if (isNegative) {
            canvas.drawRect(barRectF, negativeBarPaint);
        } else {
            canvas.drawRect(barRectF, positiveBarPaint);
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (skipDraw) {
            return;
        }

        // Fill style for the solid axis line; drawGridLines sets stroke again for the dashed
        // lines.
        gridPaint.setStyle(Paint.Style.FILL);

        canvas.drawLine(labelLeft + PhoneUtils.dip2px(Cxt.getAppContext(), 26f), viewHeight - bottomMargin,
                viewWidth - rightMargin,
                viewHeight - bottomMargin, gridPaint);
        canvas.drawText("0", PhoneUtils.dip2px(Cxt.getAppContext(), 30f)
                        - getTextWidth(labelPaint, "0")
                , viewHeight - bottomMargin + labelHeight, labelPaint);

        drawGridLines(canvas);

        // Cleared right before drawBars so barRects matches only the bars of this frame.
        barRects.clear();
        drawBars(canvas);

        // Drawn after the bars so the selection line and tooltip appear on top of them.
        drawSelectedLine(canvas);
        drawTooltip(canvas);
    }

    /**
     * Width of the text's tight ink bounds from getTextBounds, not its advance width; 0 for null
     * or empty text.
     */
    public final int getTextWidth(Paint paint, String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int iRet = 0;
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        int width = rect.width();
        iRet = width;
        return iRet;
    }

    public final int getTextHeight(Paint paint, String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int iRet = 0;
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        int width = rect.height();
        iRet = width;
        return iRet;
    }

    /**
     * 在图表中画线
     *
     * @param canvas
     */
    public final void drawSelectedLine(Canvas canvas) {

        // Returns when there is no selection; index 3 below is the bar's bottom, which is the
        // axis.
        if (selectedRect == null || selectedRect.length <= 2) {
            return;
        }

        // Vertical line from the view's top to the axis through the bar's center, grey for a
        // negative value and red otherwise.
        if (selectedBo != null && selectedBo.getValue() < 0) {
            canvas.drawLine(selectedRect[0] + barWidth / 2, 0,
                    selectedRect[0] + barWidth / 2, selectedRect[3],
                    negativeBarPaint);
        } else {
            canvas.drawLine(selectedRect[0] + barWidth / 2, 0,
                    selectedRect[0] + barWidth / 2, selectedRect[3],
                    positiveBarPaint);
        }

    }

    public final void drawTooltip(Canvas canvas) {
        if (selectedBo == null || selectedRect == null || dataList == null || dataList.isEmpty()) {
            return;
        }
        // Shows the signed value, so a negative sale shows with its sign.
        String timeValue = "¥" + NumUtils.formatMoneyWan(selectedBo.getValue());

        int timeValueWidth = getTextWidth(tooltipPaint, timeValue);

        RectF rectF = new RectF();
        rectF.left = 0;
        // Text wider than 34dp gets 16dp of padding, otherwise the box is a fixed 50dp; at density
        // 1, 60px of text gives a 76px box.
        rectF.right = timeValueWidth > PhoneUtils.dip2px(Cxt.getAppContext(), 34f)
                ? (timeValueWidth + PhoneUtils.dip2px(Cxt.getAppContext(), 16f)) :
                PhoneUtils.dip2px(Cxt.getAppContext(), 50f);
        rectF.top = 0;
        rectF.bottom = PhoneUtils.dip2px(Cxt.getAppContext(), 22f);

        // The translate below moves only the tooltip; restoreToCount undoes it so later drawing is
        // not shifted.
        int saveCount = canvas.save();

        // Bars are matched by time, so a later bar sharing the first bar's time takes the first
        // branch. For the first bar the box starts 20dp left of the bar so it is not clipped at
        // the left edge. For the last bar both branches put the box's right edge 20dp right of the
        // bar's left edge, e.g. 30 + 50 and (16 + w - 20) + (w + 16).
        if (selectedBo.getTime().equals(dataList.get(0).getTime())) {
            canvas.translate(selectedRect[0] - PhoneUtils.dip2px(Cxt.getAppContext(), 20f), 0);
        } else if (selectedBo.getTime().equals(dataList.get(dataList.size() - 1).getTime())) {
            boolean isShort = timeValueWidth <= PhoneUtils.dip2px(Cxt.getAppContext(), 34f);
            canvas.translate(selectedRect[0] - (isShort
                            ? PhoneUtils.dip2px(Cxt.getAppContext(), 30f)
                            : PhoneUtils.dip2px(Cxt.getAppContext(), 16f) + timeValueWidth
                                    - PhoneUtils.dip2px(Cxt.getAppContext(), 20f)),
                    0);
        } else {
            // Middle bars get the box centered over the bar's center.
            canvas.translate(selectedRect[0] - rectF.right / 2 + barWidth / 2f, 0);
        }

        // The color is set again on each draw because the same paint is switched to white for the
        // text below.
        tooltipPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        canvas.drawRoundRect(rectF, PhoneUtils.dip2px(Cxt.getAppContext(), 6f),
                PhoneUtils.dip2px(Cxt.getAppContext(), 6f), tooltipPaint);
        tooltipPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        // Centers the text across the box and puts its baseline so the ink height is centered top
        // to bottom.
        canvas.drawText(timeValue, (rectF.right - timeValueWidth) / 2,
                rectF.bottom - (rectF.bottom - getTextHeight(tooltipPaint, timeValue)) / 2,
                tooltipPaint);
        canvas.restoreToCount(saveCount);

    }

    public final void measureLabelHeight() {
        Rect rect = new Rect();
        labelPaint.getTextBounds("0", 0, 1, rect);
        labelHeight = rect.height();
    }


    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            // Until the view first becomes visible labelLeft is 0, so the axis and grid lines
            // start 12dp further left.
            labelLeft = rightMargin;
        }
    }

    /**
     * Exact specs are used as given; for any other mode the view takes half of the offered size,
     * as both ratios are 1.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specMode2 = MeasureSpec.getMode(heightMeasureSpec);
        int widthRatio = 1;
        int heightRatio = 1;

        if (specMode != MeasureSpec.EXACTLY) {
            specWidth = specWidth * widthRatio / 2;
        }

        if (specMode2 != MeasureSpec.EXACTLY) {
            specHeight = specHeight * heightRatio / 2;
        }
        setMeasuredDimension(specWidth, specHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are not consumed until every bar has a rectangle from a completed draw.
        if (dataList == null
                || barRects == null
                || dataList.size() != barRects.size()) {
            return false;
        }
        if (showDefault) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;
                selectAt(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                int disX = Math.abs(lastTouchX - x);
                int disY = Math.abs(lastTouchY - y);
                // A mostly vertical drag is handed back to the parent so it can scroll, and the
                // event is not consumed. A horizontal drag stops the parent from intercepting and
                // moves the selection.
                if (disX < disY) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                selectAt(x, y);
                lastTouchX = x;
                lastTouchY = y;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Each bar's hit area is widened by one bar width on each side and spans from the view's top
     * to the axis; a bar with left 58 and right 64 at 6px width is hit for x in 52..70. The loop
     * does not stop at a hit, so when areas overlap the later bar wins.
     */
    public final void selectAt(int x, int y) {
        for (int i = 0; i < dataList.size(); i++) {
            ChartBo chartBo = dataList.get(i);
            if (barRects == null || barRects.size() < dataList.size()) {
                return;
            }
            float[] rect = barRects.get(i);
            float left = rect[0] - barWidth;
            float right = rect[2] + barWidth;
            float bottom = rect[3];
            if (x < left || left > x || x > right || y < 0 || y > bottom) {
                continue;
            }
            selectedBo = chartBo;
            selectedRect = rect;
            invalidate();
        }
    }

    /**
     * Passing false enables touch selection; the default last-bar selection still applies until
     * the user touches a bar.
     */
    public void setShowDefault(boolean showDefault) {
        this.showDefault = showDefault;
    }

}
