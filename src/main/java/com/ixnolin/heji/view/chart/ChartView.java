/*
 * Draws a bar chart of ChartBo values over six grid rows above a zero baseline, with a value label
 * on alternate rows, a time label under each bar, grow-in animation, a triangle marker over the
 * selected bar and touch hit-testing. initPaints fixes the dp-based sizes, and onLayout derives
 * the row height and the starting animation step. setChartBoList resets the per-data state and
 * schedules a redraw. Each onDraw runs drawGrid first, because it computes axisStep, and then
 * drawBars, which scales bars by axisStep and records their hit boxes in barRects for
 * onTouchEvent. The listener hears once per data set when every bar is fully drawn, and again on
 * each bar tap.
 */
package com.ixnolin.heji.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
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

public class ChartView extends View {
    public Paint gridPaint;
    public Paint labelPaint;
    public Paint barPaint;
    public Paint timePaint;
    public Paint markerPaint;
    public Paint arcPaint;  /*柱形圆角*/
    public Paint bitmapPaint;

    public int width;
    public int height;

    public int padding;
    public int xOffset;
    public int stepHeight;
    public float leftLabelWidth = 0;


    public int labelOffset;

    /**
     * While true, onDraw draws nothing at all, and bars skip the animation and go straight to full
     * height.
     */
    public boolean recyclerViewScrolling;
    public List<ChartBo> chartBoList;

    public Path gridPath;

    /**
     * Each entry is {left, top, right, baseline} of a bar drawn at full height in the current
     * frame; it is cleared at the start of every onDraw.
     */
    public final List<float[]> barRects = new ArrayList<>();

    public OnChartClicklistener listener;

    public int dashGap;
    public int barWidth;

    public int topPadding;  /*Y轴顶部边界*/
    public int bottomPadding; /*X轴底部边界*/

    /**
     * Value represented by one grid row; drawGrid sets it and drawBars divides by it, so drawGrid
     * must run first.
     */
    public double axisStep;
    public int startX;
    public float markerOffset;
    public ChartBo selectedBo;

    /**
     * Pixel height the animated bar top sits above the baseline; it is shared by all bars and
     * doubles each frame.
     */
    public int animOffset = 10;
    public boolean drawing;
    /**
     * Lets onDrawFinished fire only once per data set; setChartBoList re-arms it.
     */
    public boolean notifyPending = true;

    public ChartView(Context context) {
        super(context);
        initPaints();
    }

    public ChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 获取最大值
     */
    private double getBigData() {
        // Returns the largest value, or 0 when the list is null or empty; with only negative
        // values it returns that negative maximum.
        double bigData = 0;
        if (chartBoList != null) {
            List<Double> valueList = new ArrayList<>();
            for (ChartBo chartBo : chartBoList) {
                valueList.add(chartBo.getValue());
            }
            if (valueList.size() > 0) {
                bigData = Collections.max(valueList);
            }
        }
        return bigData;
    }

    /**
     * 绘制竖直的柱形
     */
    public final void drawBar(float left, float top, float right, float botttom, Canvas canvas) {
        RectF rect = new RectF();
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = botttom;
        // A bar of zero or inverted height draws nothing, which covers the first animation frames
        // and zero values.
        if (top >= botttom)
            return;
        canvas.drawRect(rect, barPaint);
    }

    /**
     * 绘制网格
     */
    public final void drawGrid(Canvas canvas) {
        // Starts on the baseline and climbs one stepHeight per row, so the six lines sit at rows 1
        // through 6.
        int y = height - bottomPadding;
        axisStep = NumUtils.ceilLeadingDigits(getBigData() / 6);
        //从底部到顶部绘制，分为6格
        int number = 6;
        gridPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < number; i++) {
            y -= stepHeight;
            // i = 1, 3 and 5 get labels worth 2, 4 and 6 steps; with axisStep 500 that is 1000,
            // 2000 and 3000.
            if (i != 0 && (i % 2 != 0)) { /*每隔一格添加左边的刻度*/
                double data = (i + 1) * axisStep;
                if (data == 0) {
                    // Zero data (axisStep 0) falls back to fixed labels 1000, 2000 and 3000.
                    data = (i + 1) * 500;
                }
                canvas.drawText(NumUtils.formatIntegerWan(data), startX, (float) y - labelOffset, labelPaint);
                if (i == number - 1){  /*测量左边刻度值的宽度*/
                    // Width of the top label, which is the widest; it is passed to onBarClick.
                    leftLabelWidth = labelPaint.measureText(NumUtils.formatIntegerWan(data));
                    String  bo = "距离左边的距离:" + leftLabelWidth;
                }
            }
            // The path is reset per row so that each drawPath strokes only one line.
            gridPath.reset();
            gridPath.moveTo(startX, y);
            gridPath.lineTo(width - padding, y);
            // The top row gets a zero-interval effect, and lower rows are dashed with dashGap on
            // and dashGap off.
            if (i == number - 1) {
                gridPaint.setPathEffect(new DashPathEffect(new float[]{0, 0}, 0));
                gridPaint.setStyle(Paint.Style.STROKE);
            } else {
                gridPaint.setPathEffect(new DashPathEffect(new float[]{dashGap, dashGap}, 0));
                gridPaint.setStyle(Paint.Style.STROKE);
            }
            canvas.drawPath(gridPath, gridPaint);
        }
    }

    public final void drawBars(Canvas canvas) {
        synchronized (this) {
            if (chartBoList != null && chartBoList.size() > 0) {
                int timePadding = PhoneUtils.dp2px(Cxt.getAppContext(), 20);
                int maxCount = 7;
                // Splits the plot into seven equal slots; with width 1080, padding 36 and xOffset
                // 120 that gives 888 / 7 = 126, so slot 2 starts at 36 + 120 + 252 = 408.
                int averageWidth = (width - padding - padding - xOffset) / maxCount;
                int leftOffset = PhoneUtils.dp2px(Cxt.getAppContext(), 10);
                for (int i = 0; i < chartBoList.size(); i++) {
                    ChartBo chartBo = chartBoList.get(i);
                    int barStartX = padding + xOffset + i * averageWidth;
                    int y = height - bottomPadding + timePadding;
                    canvas.drawText(chartBo.getTime(), barStartX, y, timePaint);
                    double barHeight = chartBo.getValue(); /*柱形的实际数值*/
                    BigDecimal b1 = new BigDecimal(barHeight);
                    // With no positive step only the time label is drawn, so barRects stays short,
                    // onDrawFinished never fires and touches are ignored.
                    if (axisStep <= 0) {
                    } else {
                        BigDecimal b2 = new BigDecimal(axisStep);
                        // Bar height measured in grid rows; value 1500 over axisStep 500 gives
                        // 3.0, so with stepHeight 100 the top is 300 px above the baseline.
                        b1 = b1.divide(b2, 6, BigDecimal.ROUND_HALF_UP);
                        double tempHeight = b1.doubleValue();
                        float barTop = height - bottomPadding - (float) (tempHeight * stepHeight);
                        float barLeft = barStartX + leftOffset; /*柱形开始的X轴坐标*/
                        float barRight = barLeft + barWidth; /*柱形结束的X轴坐标*/
                        int standartHeight = height - bottomPadding; /*0刻度的Y轴坐标*/
                        /*动画中柱形当前的顶部Y坐标*/
                        float rectBottom = height - bottomPadding - animOffset;
                        /*滚动时直接绘制到最终高度*/
                        if (recyclerViewScrolling)
                            rectBottom = barTop;
                        // The rectangle stops half a bar width below the true top, leaving room
                        // for the round cap drawn by the arc.
                        float h = barWidth / 2 + barTop;   /*为顶部圆角留出空间后矩形部分的顶部*/
                        // A bar shorter than half its width keeps its exact top, and the arc is
                        // then skipped because h is no longer below barTop.
                        if (h > height - bottomPadding)    /*可能会低于0刻度*/
                            h = barTop;
                        /*动画*/
                        if (rectBottom > h) {
                            // Growth is geometric: starting at 11 px the offsets run 22, 44, 88,
                            // and so on. Because the offset is shared, later bars continue from it
                            // rather than restarting.
                            animOffset += animOffset;   /*下一帧偏移量加倍*/
                            drawBar(barLeft, rectBottom, barRight, height - bottomPadding, canvas);
                            // The break means later bars are neither drawn nor recorded this
                            // frame, so bars finish left to right over successive frames.
                            postInvalidate();
                            /*动画未完成，后面的柱形本帧不绘制*/
                            break;
                        } else {
                            drawBar(barLeft, h, barRight, height - bottomPadding, canvas);
                            // The arc fills the top of a barWidth-wide circle, sweeping from 10°
                            // to -180° through the top with the centre included, which rounds the
                            // bar top.
                            if (h > barTop) { /*柱形高度足够绘制顶部圆角*/
                                float l = barLeft;                      /*圆角外接矩形左上角的X坐标*/
                                float t = 0.0f + barTop;                /*圆角外接矩形左上角的Y坐标*/
                                float r = barLeft + barWidth;           /*圆角外接矩形右下角的X坐标*/
                                float b = barWidth + barTop + 1.0f;     /*圆角外接矩形右下角的Y坐标*/
                                float startAngle = 0.0f + 10.0f;        /*开始角度*/
                                float sweepAngle = -190.0f;             /*逆时针扫过的角度*/
                                boolean useCenter = true;
                                RectF rect = new RectF(l, t, r, b);
                                canvas.drawArc(rect, startAngle, sweepAngle, useCenter, arcPaint);
                            }
                        }
                        // The hit box uses the true top rather than h and runs down to the
                        // baseline.
                        float[] rect = {barLeft, barTop, barRight, standartHeight};
                        barRects.add(rect);
                        if (chartBo != null && chartBo.equals(selectedBo) && chartBo.getValue() > 0) {
                            Path indicatorPath = new Path();
                            // The triangle is 10 dp wide at markerOffset above the bar, with its
                            // tip 3 px above the top; it is drawn only for a selected bar with a
                            // positive value.
                            indicatorPath.moveTo(barLeft + barWidth / 2 - PhoneUtils.dp2px(Cxt.getAppContext(), 5), barTop - markerOffset);
                            indicatorPath.lineTo(barLeft + barWidth / 2 + PhoneUtils.dp2px(Cxt.getAppContext(), 5), barTop - markerOffset);
                            indicatorPath.lineTo(barLeft + barWidth / 2, barTop - 3);
                            indicatorPath.close();
                            canvas.drawPath(indicatorPath, markerPaint);
                        }
                    }
                }
                /*当柱形绘制完毕，网格绘制完毕*/
                if (getBigData() > 0 && barRects.size() == chartBoList.size()) {
                    if (listener != null && notifyPending) {
                        notifyPending = false;
                        listener.onDrawFinished();
                    }
                }
                barRects.size();
                chartBoList.size();
            }

        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawing = true;
        super.onDraw(canvas);
        // While scrolling, drawing stays true; setRecyclerViewScrolling(false) uses that to
        // request the skipped frame.
        if (!recyclerViewScrolling){  /*绘制0刻度*/
            gridPaint.setStyle(Paint.Style.FILL);
            canvas.drawLine(startX, height - bottomPadding, width - padding, height - bottomPadding, gridPaint);

            canvas.drawText("0", startX, height - bottomPadding - labelOffset, labelPaint);

            drawGrid(canvas);
            barRects.clear();
            drawBars(canvas);

            drawing = false;
        }

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        width = getWidth();
        height = getHeight();
        // Plot height in whole pixels per row; for example, height 900, bottom 135 and top 90 give
        // 675 / 6 = 112 and animOffset 11.
        stepHeight = (height - bottomPadding - topPadding) / 6;
        animOffset = stepHeight / 10;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST and UNSPECIFIED both take half of the offered size, which is zero when the
        // offered size is zero.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : 1 * widthSize / 2,
                heightMode == MeasureSpec.EXACTLY ? heightSize : 1 * heightSize / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chartBoList == null)
            return true;
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Only ACTION_DOWN is hit-tested.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float barLeft;
            float barRight;
            float barTop;
            float barBottom;
            for (int i = 0; i < chartBoList.size(); i++) {
                ChartBo chartBo = chartBoList.get(i);
                // Ignores taps until every bar has been recorded, that is, while animating or
                // while axisStep is not positive.
                if (barRects == null || barRects.size() < chartBoList.size()){
                    return true;
                }
                // The tap area is widened by barWidth on each side of the bar.
                barLeft = barRects.get(i)[0] - barWidth;
                barTop = barRects.get(i)[1];
                barRight = barRects.get(i)[2] + barWidth;
                barBottom = barRects.get(i)[3];
                if (x < barLeft || barLeft > x || x > barRight)
                    continue;
                if (y < barTop || y > barBottom)
                    continue;
                selectedBo = chartBo;
                postInvalidate();
                if (listener != null) {
                    // Passes the bar centre x (left plus half a width), the bar top, the bar right
                    // edge x and the top label width.
                    listener.onBarClick(barLeft + barWidth + barWidth / 2, barTop, barRight - barWidth, leftLabelWidth, chartBo);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            // startX, the left edge of the grid lines and labels, is assigned only here, so it
            // stays 0 until the window becomes visible.
            startX = padding;
        }
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        // Runs from every constructor, so the dp-based paddings exist before onLayout derives
        // stepHeight from them.
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_CCCCCC));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPath = new Path();

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_F55636));
        barPaint.setStyle(Paint.Style.FILL);

        /*柱形顶部圆角*/
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_F55636));
        arcPaint.setStyle(Paint.Style.FILL);

        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);
        markerPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_F55636));
        markerPaint.setStyle(Paint.Style.FILL);

        timePaint = new Paint();
        timePaint.setAntiAlias(true);
        timePaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_9A9A9A));
        timePaint.setTextSize(PhoneUtils.dp2px(Cxt.getAppContext(), 10));
        timePaint.setStyle(Paint.Style.FILL);

        /*内部左右的空白距离*/
        padding = PhoneUtils.dp2px(Cxt.getAppContext(), 12);
        xOffset = PhoneUtils.dp2px(Cxt.getAppContext(), 40);
        topPadding = PhoneUtils.dp2px(Cxt.getAppContext(), 30);
        /*选中柱形上方标记与柱形顶部的距离*/
        markerOffset =  PhoneUtils.dp2px(Cxt.getAppContext(), 7);

        bottomPadding = PhoneUtils.dp2px(Cxt.getAppContext(), 45);

        dashGap = PhoneUtils.dp2px(Cxt.getAppContext(), 3);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_666666));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(PhoneUtils.dp2px(Cxt.getAppContext(), 10));

        labelOffset = PhoneUtils.dp2px(Cxt.getAppContext(), 6);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_666666));
        bitmapPaint.setStyle(Paint.Style.FILL);
        barWidth = PhoneUtils.dp2px(Cxt.getAppContext(), 6);
    }

    public void setChartBoList(List<ChartBo> chartBoList) {
        this.chartBoList = chartBoList;
        barRects.clear();
        // Reads stepHeight from the previous layout; the requestLayout below makes onLayout
        // recompute both values.
        animOffset = stepHeight / 10;
        notifyPending = true;
        if (!recyclerViewScrolling) {
            postInvalidate();
            requestLayout();
        }
    }

    public void setClicklistener(OnChartClicklistener listener) {
        this.listener = listener;
    }

    public void setRecyclerViewScrolling(boolean recyclerViewScrolling) {
        this.recyclerViewScrolling = recyclerViewScrolling;
        // Redraws only if an onDraw was skipped during scrolling.
        if (!recyclerViewScrolling && drawing)
            postInvalidate();
    }

    /**
     * onDrawFinished fires once per setChartBoList, after every bar is at full height and the
     * maximum value is positive; onBarClick fires on each ACTION_DOWN inside a widened bar box.
     */
    public interface OnChartClicklistener {
        void onDrawFinished();
        void onBarClick(float x, float y, float elementWidth, float leftLabelWidth, ChartBo chartBo);
    }
}
