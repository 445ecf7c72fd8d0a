/*
 * Draws a seven-slot bar chart of ChartBo values into an offscreen bitmap, then shows it with an
 * animated rise and a tap marker. setChartBoList and size changes in onLayout lead to
 * rebuildCache, which paints the background, scale labels and dashed grid (setting maxValue along
 * the way). buildBars then records each bar's rectangle in barRects, and startAnimation grows the
 * bars into the same cache canvas. onDraw only copies the bitmap and, once a bar is selected by
 * touch, by selectLastBar or by the finished animation, adds a triangle marker above it. Bars are
 * scaled by absolute value, and the sign only picks the paint.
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
 * 自定义View:柱状图
 */

public class ChartViewNew2 extends View {

    private int viewWidth;//view宽度
    private int viewHeight;//view高度
    private Paint gridPaint;//面板网格画笔
    private Paint axisTextPaint;//面板X轴上的文字画笔
    private Path gridPath;//面板网格
    private Paint barPaint;//面板数据柱形画笔
    private Paint barFillPaint;//面板数据柱形画笔
    private Paint accentPaint;
    private Paint lightPaint;
    private Paint labelPaint;//面板Y轴上的文字画笔
    private Paint markerPaint;//柱形上方倒三角标识的画笔
    private Paint bitmapPaint;//bitmap画笔对象
    private int sidePadding;//柱形图两边距离边界
    private int columnOffset;//面板起始坐标偏移量
    private int paddingTop;//面板上内边距
    private int paddingBottom;//面板下内边距
    private int textHeight;//面板Y轴上的文字高度
    /**
     * Set from the topmost scale label in drawGrid and passed to the listener with every bar
     * click.
     */
    private float labelWidth = 0;//最大值刻度的宽度
    /**
     * Stays zero until the window first becomes visible, so grid lines drawn before that start
     * sidePadding further left.
     */
    private int originX;//面板起始坐标x
    private int dashInterval;//面板网格虚线间隔
    /**
     * One third of the plot height, recomputed in onLayout. A value equal to maxValue is drawn
     * exactly one gridStep tall, and the three grid lines sit one, two and three steps above the
     * baseline.
     */
    private int gridStep;//面板网格竖向间隔
    /**
     * Also used as the bar width and as the extra horizontal touch margin on each side of a bar.
     */
    private int markerWidth = PhoneUtils.dp2px(Cxt.getAppContext(), 8);//标识的宽
    private float markerOffset;//标识偏移量
    /**
     * Holds the value of a single grid step, not the largest data value. drawGrid sets it from a
     * third of getBigData, and the bars, marker and animation all divide by it, so it must be set
     * before they run.
     */
    private double maxValue;//面板最大值刻度
    private Bitmap cacheBitmap;//缓存bitmap对象
    private Canvas cacheCanvas;//画缓存bitmap的Canvas对象
    private List<ChartBo> chartBoList;//数据列表
    private ValueAnimator animator;//动画效果
    private ChartBo selectedBo;//当前点击的数据的对象
    private boolean markerVisible;//是否显示标记
    private OnChartClicklistener clickListener;//点击事件监听接口
    //动画结束回调只通知一次
    private boolean isNotifyFirstDelay = true;
    //缓存bar的坐标，用于点击事件落点判断
    private final List<float[]> barRects = new ArrayList<>();

    public ChartViewNew2(Context context) {
        super(context);
        init();
    }

    public ChartViewNew2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChartViewNew2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 取出数据中最大的数字
     */
    private double getBigData() {
        // Returns the largest absolute value, so a list of -800 and 300 yields 800; a null or
        // empty list gives 0.
        if (chartBoList != null) {
            List<Double> list = new ArrayList<Double>();
            for (ChartBo chartBo : chartBoList) {
                double value = chartBo.getValue();
                list.add(Math.abs(value));
            }
            if (list.size() > 0) {
                return Collections.max(list);
            }
        }
        return 0;
    }

    /**
     * 隐藏标识
     */
    private void hideMarker() {
        markerVisible = false;
    }

    /**
     * 显示标识
     */
    private void showMarker() {
        markerVisible = true;
    }

    /**
     * 绘制柱形点击标识,倒三角那个形状,不是移动的竖线
     */
    private void drawMarker(Canvas canvas) {
        if (chartBoList == null || chartBoList.size() <= 0) {
            return;
        }
        //每根柱子所占的宽度
        int gridWidth = (viewWidth - sidePadding - sidePadding - columnOffset) / 7;

        // step is the 10dp inset from a slot's left edge to its bar, the same inset buildBars and
        // the animation use, so the marker lines up over the bar.
        int step = PhoneUtils.dp2px(Cxt.getAppContext(), 10);
        // A zero step value would make the BigDecimal division below throw, so no marker is drawn.
        if (maxValue <= 0) {
            return;
        }
        for (int i = 0; i < chartBoList.size(); i++) {
            ChartBo bo = chartBoList.get(i);
            //每根柱子起始位置偏移量是sidePadding + gridWidth * i + columnOffset
            int position = sidePadding + columnOffset + gridWidth * i;
            double value = bo.getValue();
            if (value != 0) {
                value = Math.abs(value);
            }
            // Example: with maxValue 1000 and a value of -1500, v is 1.5 and the bar top sits 1.5
            // gridStep above the baseline, matching buildBars.
            BigDecimal divide = new BigDecimal(value).
                    divide(new BigDecimal(maxValue), 6, BigDecimal.ROUND_HALF_UP);
            double v = divide.doubleValue();
            float barHeight = (float) (viewHeight - paddingBottom) - (float) (gridStep * v);
            // Geometry is computed for every entry, but only the entry equal to selectedBo gets a
            // marker.
            if (bo == null || !bo.equals(selectedBo)) {
                continue;
            }
            // Zero-valued entries have no visible bar, so they get no marker.
            if (Math.abs(bo.getValue()) > 0) {
                Path path1 = new Path();
                // The triangle is 10dp wide, centred on the bar at position + step +
                // markerWidth/2, with its flat top edge markerOffset above the bar top and its
                // apex 3px above the bar.
                path1.moveTo(position + step + markerWidth / 2 - PhoneUtils.dp2px(Cxt.getAppContext(), 5), barHeight - markerOffset);
                path1.lineTo(position + step + markerWidth / 2 + PhoneUtils.dp2px(Cxt.getAppContext(), 5), barHeight - markerOffset);
                path1.lineTo(position + step + markerWidth / 2, barHeight - 3);
                path1.close();
                canvas.drawPath(path1, markerPaint);


            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any exception while drawing is caught and ignored, so that frame simply draws less.
        try {
            // The chart itself lives in cacheBitmap and onDraw only copies it, so drawing done on
            // cacheCanvas appears after the next invalidate.
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                canvas.drawBitmap(cacheBitmap, 0, 0, null);
            }
            // The marker goes on the view canvas rather than the cache, so changing the selection
            // needs no bitmap rebuild.
            if (markerVisible)
                drawMarker(canvas);
        } catch (Exception e) {
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The old size is kept so the chart is rebuilt only on a real size change, since
        // rebuildCache restarts the animation.
        int oldWidth = viewWidth;
        int oldHeight = viewHeight;
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Example: 300px between the top and bottom paddings gives gridStep 100; integer division
        // drops any remainder.
        gridStep = (viewHeight - paddingBottom - paddingTop) / 3;
        // Passing the same list back through setChartBoList rebuilds the bitmap and restarts the
        // animation with the new geometry.
        if ((viewWidth != oldWidth || viewHeight != oldHeight) && chartBoList != null) {
            setChartBoList(chartBoList);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int t_MeasureSpec_h = MeasureSpec.getSize(heightMeasureSpec);
        int t_MeasureSpec_w = MeasureSpec.getSize(widthMeasureSpec);
        int measureWidth = MeasureSpec.getMode(widthMeasureSpec);
        int measureHeight = MeasureSpec.getMode(heightMeasureSpec);
        // When the parent gives no exact size, the view takes half of what is offered, so an
        // AT_MOST width of 1000 becomes 500.
        if (measureWidth != MeasureSpec.EXACTLY) {
            t_MeasureSpec_w = t_MeasureSpec_w * 1 / 2;
        }
        if (measureHeight != MeasureSpec.EXACTLY) {
            t_MeasureSpec_h = t_MeasureSpec_h * 1 / 2;
        }
        setMeasuredDimension(t_MeasureSpec_w, t_MeasureSpec_h);
    }

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed while there is no data.
        if (chartBoList == null)
            return true;

        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN selects a bar; move and up change nothing.
                for (int i = 0; i < chartBoList.size(); i++) {
                    ChartBo bo = chartBoList.get(i);
                    //判断跟踪落点在哪根bar上 ,点击范围加大
                    if (barRects == null || barRects.size() < chartBoList.size()) {
                        return true;
                    }

                    float[] rect = barRects.get(i);
                    // The hit area is the bar widened by markerWidth on both sides and runs from
                    // the bar top to the baseline, so taps above a short bar miss it.
                    float l = rect[0] - markerWidth;
                    float t = rect[1];
                    float r = rect[2] + markerWidth;
                    float b = rect[3];

                    if (x >= l && x <= r && y >= t && y <= b) {
                        selectedBo = bo;
                        showMarker();
                        invalidate();
                        if (clickListener != null) {
                            // The reported left is the bar left plus markerWidth/2, which is the
                            // bar centre, and the right is the bar's own right edge; selectLastBar
                            // reports the same values.
                            clickListener.onBarClick(l + markerWidth + markerWidth / 2, t, r - markerWidth, labelWidth, bo);
                        }
                        // The first matching bar wins.
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            // The new origin only affects grid lines drawn by the next rebuildCache.
            originX = sidePadding;
        }
    }

    private void startAnimation() {
        // Without a positive step value the bars cannot be scaled, so nothing animates.
        if (maxValue <= 0) {
            return;
        }
        // travelDistance is the baseline's y, so the rising front sweeps from the baseline up to
        // the view's top over 1500ms, slowing toward the end.
        final float travelDistance = viewHeight - paddingBottom;
        animator = ValueAnimator.ofFloat(0, travelDistance);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    // Each update repaints every bar onto cacheCanvas without clearing it, which
                    // works because bars only grow.
                    float fraction = animation.getAnimatedFraction();
                    float top = fraction * travelDistance;
                    int gridWidth = (viewWidth - sidePadding - sidePadding - columnOffset) / 7;
                    int offset = PhoneUtils.dp2px(Cxt.getAppContext(), 10);
                    for (int i = 0; i < chartBoList.size(); i++) {
                        ChartBo bo = chartBoList.get(i);
                        int position = sidePadding + columnOffset + gridWidth * i;
                        double value = bo.getValue();
                        //判断出来柱子是正值还是负值，然后在绘画出不同的颜色..
                        boolean valueIsPositive = true;
                        if (value < 0) {
                            value = Math.abs(value);
                            valueIsPositive = false;
                        }
                        BigDecimal divide = new BigDecimal(value).
                                divide(new BigDecimal(maxValue), 6, BigDecimal.ROUND_HALF_UP);
                        double v = divide.doubleValue();
                        float topV = (float) (viewHeight - paddingBottom) - (float) (gridStep * v);
                        float barLeft = position + offset;
                        float barRight = markerWidth + position + offset;
                        float barBottom = viewHeight - paddingBottom;
                        // barTop is the shared rising front, the same for every bar at a given
                        // moment.
                        float barTop = viewHeight - paddingBottom - top;
                        //当前绘制的高度
                        float correntHeight = topV + markerWidth / 2 > viewHeight - paddingBottom ? topV : topV + markerWidth / 2;
                        // While the front is still below the stop point, the bar is drawn only up
                        // to the front; once the front passes it, the bar is drawn at full height
                        // with its cap.
                        if (barTop > correntHeight) {
                            drawBar(barLeft, barTop, barRight, barBottom, cacheCanvas, valueIsPositive);
                            invalidate();
                        } else {
                            drawBar(barLeft, correntHeight, barRight, barBottom, cacheCanvas, valueIsPositive);
                            if (correntHeight > topV) {
                                // The cap is a 190-degree pie slice in a box markerWidth wide
                                // starting at topV, giving a rounded top whose lower half overlaps
                                // the rectangle body.
                                cacheCanvas.drawArc(new RectF(barLeft, topV, barRight, markerWidth + topV + 1.0F), 10, -190, true, valueIsPositive ? barPaint : barFillPaint);
                            }
                            invalidate();
                            // An all-zero list never triggers onAnimationEnd.
                            if (getBigData() > 0) {
                                //最后一根柱子画完后回调一次
                                if (barRects.size() == chartBoList.size() && i == chartBoList.size() - 1) {
                                    if (clickListener != null && isNotifyFirstDelay) {
                                        isNotifyFirstDelay = false;
                                        showMarker();
                                        clickListener.onAnimationEnd();
                                    }
                                }
                            }
                        }
                    }
                    // At the end of the sweep the marker is shown for whichever bar is selected.
                    if (top >= travelDistance) {
                        showMarker();
                        invalidate();
                    }
                } catch (Exception e) {
                    // An exception is logged and the rest of that frame's bars are skipped.
                    KLog.log("Exception:" + e.getMessage());
                }
            }
        });
        animator.start();
    }

    /**
     * 取消动画
     */
    private void cancelAnimation() {
        // Cancelling stops further updates; bars already painted stay in the bitmap until
        // rebuildCache fills it white again.
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
        }
    }

    /**
     * 选定最后一根柱形图，并回调点击事件
     */
    public void selectLastBar() {
        // The last bar can be selected only after buildBars has a rectangle for every entry;
        // otherwise the call does nothing.
        if (barRects != null && barRects.size() > 0) {
            if (chartBoList != null && chartBoList.size() == barRects.size()) {
                //取最后一根bar的坐标
                float[] rect = barRects.get(barRects.size() - 1);
                float rectLeft = rect[0];
                float rectTop = rect[1];
                float rectRight = rect[2];
                ChartBo chartBo;
                if (chartBoList != null && chartBoList.size() > 0) {
                    chartBo = chartBoList.get(chartBoList.size() - 1);
                    selectedBo = chartBo;
                    showMarker();
                    invalidate();
                    if (clickListener != null) {
                        // rectLeft + markerWidth/2 is the bar centre, matching what a tap reports.
                        clickListener.onBarClick(rectLeft + markerWidth / 2, rectTop, rectRight, labelWidth, chartBo);
                    }
                }
            }
        }
    }

    /**
     * 设置数据列表
     */
    public void setChartBoList(List<ChartBo> chartBoList) {
        // The list is kept by reference and read again on every animation frame and every touch.
        this.chartBoList = chartBoList;
        barRects.clear();
        // Re-arms the one-time onAnimationEnd callback for the new data.
        isNotifyFirstDelay = true;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        cancelAnimation();
        rebuildCache();
    }

    /**
     * Only one listener is held; setting another replaces it.
     */
    public void setClicklistener(OnChartClicklistener clicklistener) {
        this.clickListener = clicklistener;
    }

    public interface OnChartClicklistener {
        /**
         * Receives the bar centre x, the bar top, the bar right edge, the width of the top scale
         * label and the tapped entry.
         */
        void onBarClick(float l, float t, float r, float labelWidth, ChartBo chartBo);

        void onAnimationEnd();
    }

    /**
     * 绘制柱形图
     */
    private void drawBar(float barLeft,
                         float barTop,
                         float barRight,
                         float barBottom,
                         Canvas canvas, boolean valueIsPositive) {
        RectF barRect = new RectF();
        barRect.left = barLeft;
        barRect.top = barTop;
        barRect.right = barRight;
        barRect.bottom = barBottom;
        // A bar whose top is at or below its bottom has no height and is skipped; this covers zero
        // values and the first frames of the animation.
        if (barTop >= barBottom) {
            return;
        }
        if (valueIsPositive) {
            //正数的颜色..
            canvas.drawRect(barRect, barPaint);
        } else {
            //负数的颜色..
            canvas.drawRect(barRect, barFillPaint);
        }

    }

    /**
     * 绘制网格
     */
    private void drawGrid(Canvas canvas) {
        // Labels and lines are placed upward from the baseline, one gridStep at a time.
        int startY = viewHeight - paddingBottom;
        //每格刻度值
        maxValue = NumUtils.ceilLeadingDigits(getBigData() / 3);
        //绘制网格Y轴方向
        for (int i = 0; i < 3; i++) {
            startY -= gridStep;
            // Labels show multiples of the step value, so a step of 1000 gives 1000, 2000 and 3000
            // from the bottom line up.
            double showMaxValue = (i + 1) * maxValue;
            //刻度值为0时默认按500递增
            if (showMaxValue == 0) {
                // With a zero step the labels fall back to 500, 1000 and 1500.
                showMaxValue = (i + 1) * 500;
            }
            //绘制刻度文字
            //画面板刻度根据文字宽度右对齐才能与柱形对齐
            canvas.drawText(NumUtils.formatIntegerWan(showMaxValue),
                    (PhoneUtils.dp2px(Cxt.getAppContext(), 30) - measureTextWidth(labelPaint, NumUtils.formatIntegerWan(showMaxValue))),// 刻度标签x = 从左边开始到竖着的刻度线 - 刻度文字宽度
                    textHeight + startY, labelPaint);
            //记录最大刻度文字的宽度
            if (i == 2) {
                labelWidth = labelPaint.measureText(NumUtils.formatIntegerWan(showMaxValue));
            }
            //绘制横线
            gridPath.reset();
            // Grid lines begin 26dp right of originX and end sidePadding short of the right edge.
            gridPath.moveTo(originX + PhoneUtils.dp2px(Cxt.getAppContext(), 26), startY);
            gridPath.lineTo(viewWidth - sidePadding, startY);
            //绘制虚线;
            gridPaint.setPathEffect(new DashPathEffect(new float[]{dashInterval, dashInterval}, 0));
            gridPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(gridPath, gridPaint);
            invalidate();
        }
    }

    private void buildBars(Canvas canvas) {
        // Axis labels sit 20dp below the baseline, left-aligned at the start of each slot.
        int textBaseLine = PhoneUtils.dp2px(Cxt.getAppContext(), 20);
        // The width is split into seven equal slots; for example, 1080px minus 192px of padding
        // gives 888/7 = 126px per slot.
        int hGridStep = (viewWidth - sidePadding - sidePadding - columnOffset) / 7;
        int step = PhoneUtils.dp2px(Cxt.getAppContext(), 10);

        for (int i = 0; i < chartBoList.size(); i++) {
            ChartBo bo = chartBoList.get(i);
            //每根柱子起始位置偏移量是sidePadding + gridWidth * i + columnOffset
            int position = sidePadding + columnOffset + hGridStep * i;
            //首先画底线文本
            int a = viewHeight - paddingBottom + textBaseLine;
            canvas.drawText(bo.getTime(), position, a, axisTextPaint);
            invalidate();
            double value = bo.getValue();
            if (value != 0) {
                value = Math.abs(value);
            }
            BigDecimal decimal = new BigDecimal(value);
            // Without a positive step value the labels are still drawn, but no bar rectangle is
            // recorded, which disables touch selection and selectLastBar.
            if (maxValue <= 0) {
                continue;
            }
            // The quotient is rounded half-up to 6 decimal places before it is converted to
            // pixels.
            double v = decimal.divide(new BigDecimal(maxValue), 6, BigDecimal.ROUND_HALF_UP).doubleValue();
            float barTop = (float) (viewHeight - paddingBottom) - (float) (gridStep * v);
            float barLeft = position + step;
            float barRight = position + step + markerWidth;
            float barBottom = viewHeight - paddingBottom;
            float[] barRect = new float[]{
                    barLeft,//left
                    barTop,//top
                    barRight,//right
                    barBottom//bottom
            };
            // Rectangles are appended in list order, so barRects index i matches chartBoList index
            // i, which touch handling relies on.
            if (!barRects.contains(barRect)) {
                barRects.add(barRect);
            }
        }
    }

    /**
     * 重新绘制
     */
    public void rebuildCache() {
        // The bitmap is created once, at screen width minus sidePadding by 208dp, and reused by
        // later rebuilds whatever the view's size; RGB_565 has no alpha, so the white fill below
        // is what clears it.
        if (cacheBitmap == null || cacheBitmap.isRecycled()) {
            cacheBitmap = Bitmap.createBitmap(PhoneUtils.getScreenWidth(Cxt.getAppContext()) - sidePadding, PhoneUtils.dp2px(Cxt.getAppContext(), 208), Bitmap.Config.RGB_565);
        }
        // The marker stays hidden until a bar is selected or the animation finishes.
        hideMarker();
        cacheCanvas = new Canvas(cacheBitmap);
        // The white fill wipes the previous chart before anything is redrawn.
        cacheCanvas.drawColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.white));
        invalidate();
        // The "0" label at the baseline is right-aligned to 30dp, like the grid labels.
        cacheCanvas.drawText("0", (PhoneUtils.dp2px(Cxt.getAppContext(), 30) - measureTextWidth(labelPaint, "0")),// 刻度标签x = 从左边开始到竖着的刻度线 - 刻度文字宽度
                viewHeight - paddingBottom + textHeight, labelPaint);
        invalidate();
        //绘制网格
        drawGrid(cacheCanvas);
        //绘制横线
        gridPaint.setPathEffect(null);
        gridPaint.setStyle(Paint.Style.FILL);
        cacheCanvas.drawLine(originX + PhoneUtils.dp2px(Cxt.getAppContext(), 26), viewHeight - paddingBottom, viewWidth - sidePadding, viewHeight - paddingBottom, gridPaint);
        //清空缓存
        barRects.clear();
        // With no data, only the scale and grid remain in the bitmap.
        if (chartBoList == null || chartBoList.isEmpty()) {
            return;
        }
        // buildBars must run after drawGrid has set maxValue and before the animation, which
        // reports its end only once barRects matches the list.
        buildBars(cacheCanvas);
        startAnimation();
    }

    /**
     * 获取文字的宽度
     */
    private int measureTextWidth(Paint paint, String text) {
        // Null or empty text measures 0.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        Rect bounds = new Rect();
        // Uses the tight glyph bounds rather than the advance width that measureText returns.
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * 初始化画笔
     */
    private void init() {
        //网格绘制
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_CCCCCC));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPath = new Path();
        //实例化柱形
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FC5E58));
        barPaint.setStyle(Paint.Style.FILL);
        //实例化柱形
        barFillPaint = new Paint();
        barFillPaint.setAntiAlias(true);
        barFillPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_CCCCCC));
        barFillPaint.setStyle(Paint.Style.FILL);
        //实例化画笔
        accentPaint = new Paint();
        accentPaint.setAntiAlias(true);
        accentPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FC5E58));
        accentPaint.setStyle(Paint.Style.FILL);
        //实例化淡点
        lightPaint = new Paint();
        lightPaint.setAntiAlias(true);
        lightPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_CCCCCC));
        lightPaint.setStyle(Paint.Style.FILL);
        //实例化数据标识的画笔
        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);
        markerPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FC5E58));
        markerPaint.setStyle(Paint.Style.FILL);
        //实例化X轴文本画笔
        axisTextPaint = new Paint();
        axisTextPaint.setAntiAlias(true);
        axisTextPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_666666));
        axisTextPaint.setTextSize(PhoneUtils.dp2px(Cxt.getAppContext(), 10));
        axisTextPaint.setStyle(Paint.Style.FILL);
        // Paddings are converted from dp to pixels once, and all layout math uses these pixel
        // values.
        sidePadding = PhoneUtils.dp2px(Cxt.getAppContext(), 12);
        columnOffset = PhoneUtils.dp2px(Cxt.getAppContext(), 40);
        paddingTop = PhoneUtils.dp2px(Cxt.getAppContext(), 30);
        paddingBottom = PhoneUtils.dp2px(Cxt.getAppContext(), 23);
        dashInterval = PhoneUtils.dp2px(Cxt.getAppContext(), 3);
        //实例化Y轴文本画笔
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_666666));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(PhoneUtils.dp2px(Cxt.getAppContext(), 10));
        initTextHeight();
        //标识距柱形顶部的偏移
        markerOffset = PhoneUtils.dp2px(Cxt.getAppContext(), 7);
        //bitmap画笔
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_666666));
        bitmapPaint.setStyle(Paint.Style.FILL);
    }

    private void initTextHeight() {
        // Height of the "0" glyph at label size; labels are drawn with their baseline this far
        // below each grid line, so their tops line up with the line.
        Rect bounds = new Rect();
        labelPaint.getTextBounds("0", 0, 1, bounds);
        textHeight = bounds.height();
    }
}
