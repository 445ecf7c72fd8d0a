/*
 * Draws a bar chart in which each ChartBo becomes one bar in a slot a seventh of the plot wide.
 * The axis, dashed grid, value labels, date labels and bars are painted into an offscreen RGB_565
 * bitmap that onDraw copies to screen; once drawing is enabled, a triangle marker over the
 * selected bar is overlaid. setChartBoList starts the chain redrawCache, drawGrid, collectHitRects
 * and startAnimation, which grows the bars inside the cached bitmap frame by frame. A touch-down
 * tests the cached hit rectangles to pick a bar and notify the listener. maxValue, gridSpacing and
 * hitRects are shared state, so drawGrid must run before any code that scales bars.
 */
package com.ixnolin.heji.view.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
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
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.ChartBo;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.log.KLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自定义控件:柱状图表
 */

public class ChartViewNew extends View {

    /**
     * Reused for every grid line; reset before each one is built.
     */
    public Path linePath;
    public Paint axisPaint;
    public Paint redPaint;
    public Paint grayPaint;
    public Paint timePaint;
    public Paint labelPaint;
    public Paint highlightPaint;
    public Paint redFillPaint;
    public Paint grayFillPaint;
    public Paint bitmapPaint;
    public List<ChartBo> chartBoList;
    public int horizontalPadding;
    public int topMargin;
    public int viewWidth;
    public int viewHeight;
    /**
     * Space left of the first bar slot, larger than the 30dp right edge of the value labels so
     * labels and bars do not overlap.
     */
    public int barOffset;
    public int bottomMargin;
    /**
     * Set in onLayout to a quarter of the plot height and stays 0 until the first layout.
     */
    public int gridSpacing; // 网格之间的间隔
    public int dashSize;
    public ValueAnimator animator;
    /**
     * Value of one grid step, not the largest data value, set by drawGrid; a bar rises
     * value/maxValue grid steps. 0 means there is nothing to scale, and scaling code returns or
     * skips rather than divide by it.
     */
    public double maxValue;
    public int textHeight;
    public OnChartClicklistener onChartClicklistener;
    /**
     * Width of the topmost grid label, handed to onBarClick.
     */
    public float labelWidth = 0;
    /**
     * Set to horizontalPadding when the window becomes visible; grid lines and the x axis start
     * 26dp to the right of it.
     */
    public int startX;
    /**
     * Lets onAnimationFinished fire only once per data set; setChartBoList sets it back to true.
     */
    public boolean needAnimate = true;
    /**
     * Gates only the selection marker in onDraw; the cached bitmap is drawn either way.
     */
    public boolean drawing = false;
    /**
     * Matched against list entries with equals in drawSelectedMarker.
     */
    public ChartBo selectedBo;
    // 缓存所有柱状图的命中区域，用于点击检测
    public final List<float[]> hitRects = new ArrayList<>();
    /**
     * Distance above the bar top at which the marker triangle's base is drawn.
     */
    public float arrowOffset;
    // 柱体宽度，同时用作点击检测的扩展边距
    public int hitPadding = PhoneUtils.dp2px(Cxt.getAppContext(), 6);
    public Canvas cacheCanvas;
    public Bitmap cacheBitmap;

    /**
     * Every constructor calls initPaints so paints and dp sizes exist before any measure, layout
     * or draw.
     */
    public ChartViewNew(Context context) {
        super(context);
        initPaints();
    }

    public ChartViewNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ChartViewNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    // 测量文字高度，保证文字能在网格线下方
    public final void measureTextHeight() {
        Rect rect = new Rect();
        // Must run after labelPaint is created; it measures the height of "0" with that paint.
        labelPaint.getTextBounds("0", 0, 1, rect);
        textHeight = rect.height();
    }

    /**
     * Hides the selection marker until enableDrawing runs again.
     */
    public final void disableDrawing() {
        drawing = false;
    }

    public final void enableDrawing() {
        drawing = true;
    }

    /**
     * Uses the same slot geometry as startAnimation and collectHitRects, so the triangle lines up
     * with the drawn bar. It points down, with its base arrowOffset above the bar top and its tip
     * 3px above it.
     */
    public final void drawSelectedMarker(Canvas canvas) {
        if (chartBoList == null || chartBoList.size() <= 0) {
            return;
        }
        int barWidth = (viewWidth - horizontalPadding - horizontalPadding - barOffset) / 7;
        int barX = PhoneUtils.dp2px(Cxt.getAppContext(), 10);
        // Guards the BigDecimal division below, which would throw on a zero divisor.
        if (maxValue <= 0) {
            return;
        }
        for (int i = 0; i < chartBoList.size(); i++) {
            ChartBo chartBo = chartBoList.get(i);
            int left = horizontalPadding + barOffset + barWidth * i;
            double value = Math.abs(chartBo.getValue());
            // Example: value 1000 with maxValue 500 gives percent 2.0, so the bar top is two grid
            // spacings above the baseline.
            double percent = new BigDecimal(value).divide(new BigDecimal(maxValue), 6, BigDecimal.ROUND_HALF_UP).doubleValue();
            float dataY = viewHeight - bottomMargin - (float) (gridSpacing * percent);
            if (chartBo == null) {
                continue;
            }
            if (!chartBo.equals(selectedBo)) {
                continue;
            }
            // Zero-height bars get no marker even when selected.
            if (Math.abs(chartBo.getValue()) <= 0) {
                continue;
            }
            // 绘制箭头（三角形）指示
            float arrowTopY = dataY - arrowOffset;
            // Horizontal centre of the bar: slot left plus 10dp plus half the bar width.
            float centerX = left + barX + hitPadding / 2;
            float arrowHalfWidth = PhoneUtils.dp2px(Cxt.getAppContext(), 5);
            Path path = new Path();
            path.moveTo(centerX - arrowHalfWidth, arrowTopY);
            path.lineTo(centerX + arrowHalfWidth, arrowTopY);
            path.lineTo(centerX, dataY - 3);
            path.close();
            canvas.drawPath(path, highlightPaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // redrawCache recycles the previous bitmap, so a recycled one must not be drawn.
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                canvas.drawBitmap(cacheBitmap, 0, 0, null);
            }
            if (drawing) {
                drawSelectedMarker(canvas);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onLayout完成之后，就能获取到图表的宽和高
        viewWidth = getWidth();
        viewHeight = getHeight();
        gridSpacing = (viewHeight - bottomMargin - topMargin) / 4;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            measuredWidth = measuredWidth * 1 / 2;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            measuredHeight = measuredHeight * 1 / 2;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chartBoList == null) {
            return true;
        }
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < chartBoList.size(); i++) {
                ChartBo currentChartBo = chartBoList.get(i);
                // 使用缓存的命中区域
                if (hitRects == null || hitRects.size() < chartBoList.size()) {
                    return true;
                }
                float[] rect = hitRects.get(i);
                float left = rect[0] - hitPadding;
                float top = rect[1];
                float right = rect[2] + hitPadding;
                float bottom = rect[3];

                // The first bar whose widened rectangle contains the touch wins; the loop then
                // stops.
                if (touchX < left || touchX > right || touchY < top || touchY > bottom) {
                    continue;
                }
                // 命中某个柱体，记录并回调
                selectedBo = currentChartBo;
                enableDrawing();
                invalidate();
                if (null != onChartClicklistener) {
                    // left + hitPadding + hitPadding/2 recovers the bar's centre x, and right -
                    // hitPadding recovers its true right edge.
                    onChartClicklistener.onBarClick(left + hitPadding + hitPadding / 2, top, right - hitPadding, labelWidth, currentChartBo);
                }
                break;
            }
        }
        // After a hit or a miss, the return value comes from the default View handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            startX = horizontalPadding ;
        }
    }

    /**
     * 执行动画
     */
    public final void startAnimation() {
        if (maxValue <= 0) {
            return;
        }
        final float maxHeight = viewHeight - bottomMargin;
        animator = ValueAnimator.ofFloat(0, maxHeight);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    // The decelerated fraction times the plot height gives how far the ceiling has
                    // risen.
                    float animatedValue = animation.getAnimatedFraction() * maxHeight;
                    int barOffsetX = PhoneUtils.dp2px(Cxt.getAppContext(), 10);
                    int barWidth = (viewWidth - horizontalPadding - horizontalPadding - barOffset) / 7;
                    for (int i = 0; i < chartBoList.size(); i++) {
                        ChartBo chartBo = chartBoList.get(i);
                        int left = horizontalPadding + barOffset + barWidth * i;
                        double value = chartBo.getValue();
                        // Negative values are drawn by magnitude in gray; positive ones in red.
                        boolean isYQuest = value < 0;
                        if (isYQuest) {
                            value = Math.abs(value);
                        }
                        double percent = new BigDecimal(value).divide(new BigDecimal(maxValue), 6, BigDecimal.ROUND_HALF_UP).doubleValue();
                        float dataY = viewHeight - bottomMargin - (float) (gridSpacing * percent);
                        float startX = left + barOffsetX;

                        float bottom = viewHeight - bottomMargin;
                        float top = viewHeight - bottomMargin - animatedValue;
                        float right = startX + hitPadding;
                        float compare = dataY;
                        // Stops the rectangle half a bar width below its target top so a round cap
                        // can finish it. Example: dataY 100 with hitPadding 6 gives compare 103. A
                        // bar too short for that keeps its flat top.
                        if (dataY + hitPadding / 2 <= viewHeight - bottomMargin) {
                            compare = dataY + hitPadding / 2;
                        }
                        // The ceiling is still below the target, so the bar is drawn only up to
                        // the ceiling.
                        if (top > compare) {
                            drawBarRect(startX, top, right, bottom, cacheCanvas, isYQuest);
                            invalidate();
                        } else {
                            drawBarRect(startX, compare, right, bottom, cacheCanvas, isYQuest);
                            if (compare > dataY) {
                                RectF arcRectF = new RectF(startX, dataY, right, dataY + hitPadding + 1);
                                // The oval spans dataY to dataY+7 in the example, and a sweep of
                                // -190 degrees from 10 degrees fills its upper half, giving the
                                // rounded top.
                                cacheCanvas.drawArc(arcRectF, 10, -190, true, isYQuest ? grayFillPaint : redFillPaint);
                            }
                            invalidate();
                            // Fires the finished callback once, on the frame in which the last bar
                            // reaches its target, and only when data is nonzero and every hit
                            // rectangle exists.
                            if (getBigData() > 0 && hitRects.size() == chartBoList.size() && i == chartBoList.size() - 1 && null != onChartClicklistener && needAnimate) {
                                needAnimate = false;
                                enableDrawing();
                                onChartClicklistener.onAnimationFinished();
                            }
                        }
                    }
                    // On the final frame the ceiling has reached the top, so the marker is enabled
                    // even if the callback was not fired.
                    if (animatedValue >= maxHeight) {
                        enableDrawing();
                        invalidate();
                    }
                } catch (Exception e) {
                    // Per-frame errors are logged, so one failed frame does not stop the
                    // animation.
                    KLog.log("Exception:" + e.getMessage());
                }
            }
        });
        animator.start();
    }

    /**
     * Clears old hit rectangles and re-arms the finished callback. It then stops the previous
     * animator before redrawCache replaces the cache it paints into.
     */
    public void setChartBoList(List<ChartBo> chartBoList) {
        this.chartBoList = chartBoList;
        hitRects.clear();
        needAnimate = true;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        cancelAnimation();
        redrawCache();
    }

    public void setClicklistener(OnChartClicklistener listener) {
        this.onChartClicklistener = listener;
    }

    /**
     * 取消动画
     */
    public final void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Inverted or empty rectangles, where top is at or below bottom, are skipped; that happens at
     * the start of the rise.
     */
    public final void drawBarRect(float left, float top, float right, float bottom, Canvas canvas, boolean isYQuest) {
        RectF barRect = new RectF();
        barRect.left = left;
        barRect.top = top;
        barRect.right = right;
        barRect.bottom = bottom;
        if (top >= bottom) {
            return;
        }
        if (isYQuest) {
            canvas.drawRect(barRect, grayPaint);
        } else {
            canvas.drawRect(barRect, redPaint);
        }
    }

    /**
     * 绘制虚线网格
     *
     * @param canvas
     */
    public final void drawGrid(Canvas canvas) {
        int height = viewHeight - bottomMargin;
        maxValue = NumUtils.ceilLeadingDigits(getBigData() / 4);
        axisPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < 4; i++) {
            height = height - gridSpacing;
            double value = (i + 1) * maxValue;
            // With all-zero data the labels fall back to 500, 1000, 1500 and 2000, but maxValue
            // stays 0, so no bars or hit rectangles follow.
            if (value == 0) {
                value = (i + 1) * 500;
            }
            canvas.drawText(NumUtils.formatIntegerWan(value), PhoneUtils.dp2px(Cxt.getAppContext(), 30) - measureTextWidth(labelPaint, NumUtils.formatIntegerWan(value)), height + textHeight, labelPaint);
            invalidate();
            if (i == 3) {
                labelWidth = labelPaint.measureText(NumUtils.formatIntegerWan(value));
            }
            linePath.reset();
            linePath.moveTo(startX + PhoneUtils.dp2px(Cxt.getAppContext(), 26), height);
            linePath.lineTo(viewWidth - horizontalPadding, height);
            // The top line gets a zero-length dash pattern; the three lower lines use dashSize on
            // and off.
            if (i == 3) {
                axisPaint.setPathEffect(new DashPathEffect(new float[]{0, 0}, 0));
                axisPaint.setStyle(Paint.Style.STROKE);
            } else {
                axisPaint.setPathEffect(new DashPathEffect(new float[]{dashSize, dashSize}, 0));
                axisPaint.setStyle(Paint.Style.STROKE);
            }
            canvas.drawPath(linePath, axisPaint);
            invalidate();
        }
    }

    /**
     * 绘制日期，并采集所有柱状图的命中区域坐标（用于点击检测）
     */
    public final void collectHitRects(Canvas canvas) {
        int dateMargin = PhoneUtils.dp2px(Cxt.getAppContext(), 20);
        int barWidth = (viewWidth - horizontalPadding - horizontalPadding - barOffset) / 7;
        int barX = PhoneUtils.dp2px(Cxt.getAppContext(), 10);
        for (int i = 0; i < chartBoList.size(); i++) {
            ChartBo chartBo = chartBoList.get(i);
            int left = horizontalPadding + barOffset + barWidth * i;
            canvas.drawText(chartBo.getTime(), left, viewHeight - bottomMargin + dateMargin, timePaint);
            invalidate();
            double value = Math.abs(chartBo.getValue());
            BigDecimal bigDecimal = new BigDecimal(value);
            if (maxValue <= 0) {
                continue;
            }
            double percent = bigDecimal.divide(new BigDecimal(maxValue), 6, BigDecimal.ROUND_HALF_UP).doubleValue();
            float dataY = viewHeight - bottomMargin - (float) (gridSpacing * percent);
            float top = dataY;
            float bottom = viewHeight - bottomMargin;
            // Bars sit 10dp inside their slot and are hitPadding wide.
            float startX = left + barX;
            float right = startX + hitPadding;
            // 缓存命中区域，供 actionDown 使用
            float[] rect = new float[]{startX, top, right, bottom};
            if (!hitRects.contains(rect)) {
                hitRects.add(rect);
            }
        }
    }

    /**
     * 刷新缓存的bitmap
     */
    public final void redrawCache() {
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            cacheBitmap.recycle();
        }
        disableDrawing();
        // The bitmap is sized from the screen width and a fixed 208dp height, while drawing
        // coordinates come from viewWidth and viewHeight of the last layout. RGB_565 has no alpha,
        // which is why it is filled white first.
        cacheBitmap = Bitmap.createBitmap(PhoneUtils.getScreenWidth(Cxt.getAppContext()) - horizontalPadding, PhoneUtils.dp2px(Cxt.getAppContext(), 208), Bitmap.Config.RGB_565);
        cacheCanvas = new Canvas(cacheBitmap);
        cacheCanvas.drawColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.white));
        //先画x轴
        axisPaint.setStyle(Paint.Style.FILL);
        cacheCanvas.drawLine(startX + PhoneUtils.dp2px(Cxt.getAppContext(), 26), viewHeight - bottomMargin, viewWidth - horizontalPadding, viewHeight - bottomMargin, axisPaint);
        invalidate();
        // 绘制0刻度
        cacheCanvas.drawText("0", PhoneUtils.dp2px(Cxt.getAppContext(), 30) - measureTextWidth(labelPaint, "0"), viewHeight - bottomMargin + textHeight, labelPaint);
        invalidate();
        // 绘制网格水平刻度
        drawGrid(cacheCanvas);
        // Cleared again so collectHitRects builds the list from empty.
        hitRects.clear();
        if (chartBoList != null && !chartBoList.isEmpty()) {
            collectHitRects(cacheCanvas);
            startAnimation();
        }
    }

    // 测量文字宽度，为了使渲染出来的文字整体居右显示
    public final int measureTextWidth(Paint paint, String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int iRet = 0;
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        iRet = rect.width();
        return iRet;
    }

    /**
     * Creates the paints and converts the fixed dp sizes; the label text size must be set before
     * measureTextHeight runs.
     */
    public final void initPaints() {
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_CCCCCC));
        axisPaint.setStyle(Paint.Style.STROKE);
        linePath = new Path();
        redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FC5E58));
        redPaint.setStyle(Paint.Style.FILL);
        grayPaint = new Paint();
        grayPaint.setAntiAlias(true);
        grayPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_CCCCCC));
        grayPaint.setStyle(Paint.Style.FILL);
        redFillPaint = new Paint();
        redFillPaint.setAntiAlias(true);
        redFillPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FC5E58));
        redFillPaint.setStyle(Paint.Style.FILL);
        grayFillPaint = new Paint();
        grayFillPaint.setAntiAlias(true);
        grayFillPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_CCCCCC));
        grayFillPaint.setStyle(Paint.Style.FILL);
        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FC5E58));
        highlightPaint.setStyle(Paint.Style.FILL);
        timePaint = new Paint();
        timePaint.setAntiAlias(true);
        timePaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_AAAAAA));
        timePaint.setTextSize(PhoneUtils.dp2px(Cxt.getAppContext(), 10));
        timePaint.setStyle(Paint.Style.FILL);
        horizontalPadding = PhoneUtils.dp2px(Cxt.getAppContext(), 12);
        barOffset = PhoneUtils.dp2px(Cxt.getAppContext(), 40);
        topMargin = PhoneUtils.dp2px(Cxt.getAppContext(), 30);
        bottomMargin = PhoneUtils.dp2px(Cxt.getAppContext(), 45);
        dashSize = PhoneUtils.dp2px(Cxt.getAppContext(), 3);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_AAAAAA));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(PhoneUtils.dp2px(Cxt.getAppContext(), 10));
        measureTextHeight();
        arrowOffset = PhoneUtils.dp2px(Cxt.getAppContext(), 7);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_AAAAAA));
        bitmapPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Largest absolute value in the list, 0 for null or empty data. Example: {-300, 120} gives
     * 300.
     */
    private double getBigData() {
        if (chartBoList != null) {
            List<Double> initData = new ArrayList<>();
            for (ChartBo bo : chartBoList) {
                initData.add(Math.abs(bo.getValue()));
            }
            if (initData.size() > 0) {
                return (double) Collections.max(initData);
            }
        }
        return 0;
    }

    /**
     * Implemented by the host to get bar taps, with coordinates in this view's space, and the
     * one-time end of the load animation.
     */
    public interface OnChartClicklistener {
        /**
         * 切换到某日的数据
         *
         * @param selectedLocalX     选中时的X轴点
         * @param selectedLocalY     选中时的Y轴点（柱体顶部）
         * @param selectedLocalRight 选中柱体的右边界
         * @param textRectWidth      刻度文字的宽度
         * @param chartBo            当前日期的数据
         */
        void onBarClick(float selectedLocalX, float selectedLocalY, float selectedLocalRight, float textRectWidth, ChartBo chartBo);

        // 图表加载动画完成后的回调。
        void onAnimationFinished();
    }
}
