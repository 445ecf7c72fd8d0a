/*
 * Draws a shadowed, filled bubble behind a FrameLayout's children: a rounded rectangle inset by
 * the padding, plus a triangular arrow that reaches into the padding on one side. Attributes read
 * in the constructor set the color, shadow, corner radius, arrow side and arrow offset.
 * onSizeChanged computes the body rectangle and the midpoint of the arrow's base. onDraw then
 * rebuilds one path from these and fills it through the draw method for the chosen side. The
 * padding on the arrow side sets the arrow's size, so zero padding there draws nothing.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.ixnolin.heji.R;

/**
 * 带气泡的layout
 */
public class BubbleLayout extends FrameLayout {

    /**
     * Drawing state reused on every frame; the draw methods only append to path, so onDraw resets
     * it first.
     */
    public Paint paint;
    public Path path;
    public RectF rectF;
    /**
     * Midpoint of the arrow's base on the body's edge; it stays (0,0) until the first size pass,
     * which onDraw treats as not ready.
     */
    public Point trianglePoint;

    public int radius;
    /**
     * Pixels to slide the arrow along its edge away from the center; positive values move it right
     * for top or bottom arrows and down for left or right arrows.
     */
    public int triangleOffset;

    @Direction
    public int direction;

    public BubbleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    /**
     * Shifts the current point rather than recomputing it, so it expects the point to sit at the
     * edge center, as onSizeChanged leaves it before calling here.
     */
    public final void applyTriangleOffset() {
        switch (direction) {
            case Direction.LEFT:
            case Direction.RIGHT:
                trianglePoint.y += triangleOffset;
                break;
            case Direction.TOP:
            case Direction.BOTTOM:
                trianglePoint.x += triangleOffset;
                break;
        }
    }

    /**
     * The arrow's height is the bottom padding. Example: w=200, h=100 and bottom padding 20 give
     * rectF bottom 80 and point (100, 80), so the triangle is (110,80), (100,90), (90,80),
     * reaching half the padding (integer division) below the body.
     */
    public final void drawBottomArrow(Canvas canvas) {
        int arrowHeight = getPaddingBottom();
        if (arrowHeight == 0)
            return;
        // Rectangle and triangle share one path, so a single fill and one shadow cover both.
        path.addRoundRect(rectF, radius, radius, Path.Direction.CCW);
        path.moveTo(trianglePoint.x + arrowHeight / 2, trianglePoint.y);
        path.lineTo(trianglePoint.x, trianglePoint.y + arrowHeight / 2);
        path.lineTo(trianglePoint.x - arrowHeight / 2, trianglePoint.y);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Same triangle turned sideways: the base stands on the left edge at the point's x, and the
     * tip sits half the left padding further left.
     */
    public final void drawLeftArrow(Canvas canvas) {
        int arrowWeight = getPaddingLeft();
        if (arrowWeight == 0)
            return;
        path.addRoundRect(rectF, radius, radius, Path.Direction.CCW);
        path.moveTo(trianglePoint.x, trianglePoint.y - arrowWeight / 2);
        path.lineTo(trianglePoint.x - arrowWeight / 2, trianglePoint.y);
        path.lineTo(trianglePoint.x, trianglePoint.y + arrowWeight / 2);
        path.close();
        canvas.drawPath(path, paint);
    }

    public final void drawRightArrow(Canvas canvas) {
        int arrowWeight = getPaddingRight();
        if (arrowWeight == 0)
            return;
        path.addRoundRect(rectF, radius, radius, Path.Direction.CCW);
        path.moveTo(trianglePoint.x, trianglePoint.y - arrowWeight / 2);
        path.lineTo(trianglePoint.x + arrowWeight / 2, trianglePoint.y);
        path.lineTo(trianglePoint.x, trianglePoint.y + arrowWeight / 2);
        path.close();
        canvas.drawPath(path, paint);
    }

    public final void drawTopArrow(Canvas canvas) {
        int arrowHeight = getPaddingTop();
        if (arrowHeight == 0)
            return;
        path.addRoundRect(rectF, radius, radius, Path.Direction.CCW);
        path.moveTo(trianglePoint.x + arrowHeight / 2, trianglePoint.y);
        path.lineTo(trianglePoint.x, trianglePoint.y - arrowHeight / 2);
        path.lineTo(trianglePoint.x - arrowHeight / 2, trianglePoint.y);
        path.close();
        canvas.drawPath(path, paint);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout);
        int bgColor = typedArray.getColor(R.styleable.BubbleLayout_bubbleColor, Color.WHITE);
        int shadowColor = typedArray.getColor(R.styleable.BubbleLayout_bubbleShadowColor, Color.parseColor("#999999"));
        int shadowRadius = typedArray.getDimensionPixelSize(R.styleable.BubbleLayout_bubbleShadowRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 4f, getResources().getDisplayMetrics())
        );
        radius = typedArray.getDimensionPixelSize(R.styleable.BubbleLayout_bubbleRadius, 0);
        direction = typedArray.getInt(R.styleable.BubbleLayout_bubbleDirection, Direction.BOTTOM);
        triangleOffset = typedArray.getDimensionPixelOffset(R.styleable.BubbleLayout_bubbleTriangleOffset, 0);
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(bgColor);
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);

        path = new Path();
        rectF = new RectF();
        trianglePoint = new Point();

        // ViewGroups skip onDraw by default, so without this the bubble would never be painted.
        setWillNotDraw(false);

        // Hardware acceleration on older Android versions draws shadow layers only for text, so
        // this view renders in software to keep the bubble's shadow.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing before the first onSizeChanged, and also when a left or top arrow has zero
        // padding, because the point then has a zero coordinate.
        if (trianglePoint.x <= 0 || trianglePoint.y <= 0)
            return;
        path.reset();
        switch (direction) {
            case Direction.TOP:
                // top
                drawTopArrow(canvas);
                break;
            case Direction.LEFT:
                // left
                drawLeftArrow(canvas);
                break;
            case Direction.RIGHT:
                // right
                drawRightArrow(canvas);
                break;
            case Direction.BOTTOM:
                // bottom
                drawBottomArrow(canvas);
                break;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rectF.left = getPaddingLeft();
        rectF.top = getPaddingTop();
        rectF.right = w - getPaddingRight();
        rectF.bottom = h - getPaddingBottom();
        switch (direction) {
            case Direction.TOP:
                trianglePoint.x = w / 2;
                trianglePoint.y = getPaddingTop();
                break;
            case Direction.LEFT:
                trianglePoint.x = getPaddingLeft();
                trianglePoint.y = h / 2;
                break;
            case Direction.RIGHT:
                trianglePoint.x = w - getPaddingRight();
                trianglePoint.y = h / 2;
                break;
            case Direction.BOTTOM:
                trianglePoint.x = w / 2;
                trianglePoint.y = h - getPaddingBottom();
                break;
        }
        if (triangleOffset != 0)
            applyTriangleOffset();
    }

    /**
     * Adds the new offset on top of the point's current position, so repeated calls accumulate
     * until the next onSizeChanged rebuilds the point from the edge center with only the last
     * stored offset.
     */
    public void setTriangleOffset(int triangleOffset) {
        this.triangleOffset = triangleOffset;
        applyTriangleOffset();
        invalidate();
    }

    @IntDef({Direction.LEFT, Direction.TOP, Direction.BOTTOM, Direction.RIGHT})
    public @interface Direction {
        //气泡方向
        int LEFT = 1;
        int TOP = 2;
        int RIGHT = 3;
        int BOTTOM = 4;
    }

}
