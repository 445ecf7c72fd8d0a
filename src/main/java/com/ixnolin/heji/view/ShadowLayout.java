/*
 * Pads its content by the shadow's blur plus offset and paints the shadow as a background bitmap
 * sized to the view. initShadow reads the attributes once at construction and sets the padding.
 * The bitmap is drawn whenever onSizeChanged, or onLayout while the shadow is dirty, calls
 * applyShadowBackground. Bitmaps come from a per-instance cache keyed by size, so each distinct
 * size keeps its own bitmap for the life of the layout.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixnolin.heji.R;

import java.util.HashMap;

/**
 * Custom compound component which allows to draw shadow around its content view. {@link
 * #applyShadowBackground} method can be used to reset background of this layout or set new width,
 * height of the layout so new shadow with appropriate size will be drawn. Views inside layout
 * wrapped with {@link ShadowLayout} will automatically get proper padding to make space around
 * shadow.
 */
public class ShadowLayout extends FrameLayout {

    /**
     * Turning a flag off zeroes that side's padding in initShadow; the shadow bitmap is drawn the
     * same way either way.
     */
    public boolean hasLeftPadding;
    public boolean hasRightPadding;
    public boolean hasTopPadding;
    public boolean hasBottomPadding;
    /**
     * Pixel dimensions from attributes; shadowBlur is both the shadow layer radius and the inset
     * of the drawn rectangle.
     */
    public float cornerRadius;
    public float shadowBlur;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;
    /**
     * When true, every positive size change redraws the shadow; when false, only a missing
     * background or shadowDirty does.
     */
    public boolean invalidateOnSizeChanged = true;
    public boolean shadowDirty = false;

    public ShadowLayout(Context context) {
        super(context);
        initShadow(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadow(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShadow(context, attrs);
    }

    /**
     * Draws one rounded rectangle with a shadow layer into a cached bitmap. The rectangle is inset
     * by shadowRadius on every side, then by |dy| at top and bottom and |dx| at left and right.
     * Example: 200x100 with radius 10, dx 0 and dy 4 gives 10,14,190,86.
     */
    public final Bitmap createShadowBitmap(
            int width, int height,
            float cornerRadius, float shadowRadius, float dx, float dy,
            int shadowColor, int fillColor
    ) {

        Bitmap output = getBitmap(width, height);
        // Needed because a cached bitmap of the same size may still hold an earlier drawing.
        output.eraseColor(Color.TRANSPARENT);
        Canvas shadowCanvas = new Canvas(output);

        RectF shadowRect = new RectF(
                shadowRadius,
                shadowRadius,
                width - shadowRadius,
                height - shadowRadius
        );

        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }

        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);


        // The shadow layer is skipped in the layout editor preview, so only the fill is drawn
        // there.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }
        shadowCanvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);

        return output;
    }

    /**
     * Gains one entry per distinct width and height and is never cleared in this class.
     */
    public final HashMap<Key,Bitmap> shadowCache = new HashMap<>();

    /**
     * Returns the cached bitmap for this size, or creates an ARGB_4444 one and caches it, so
     * repeated sizes share the same object. Bitmap.createBitmap rejects zero or negative sizes, so
     * callers must pass positive ones.
     */
    private Bitmap getBitmap(int width,int height) {
        Bitmap result = null;

        Key key = new Key("bitmap", width, height);

        result = shadowCache.get(key);

        if (result == null) {
            result = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_4444);
            shadowCache.put(key, result);
        }
        shadowCache.size();

        return result;
    }

    /**
     * Cache key whose equality and hash use type, width and height, so separately built keys with
     * the same fields find the same bitmap.
     */
    public class Key {
        public final String type;
        public final int width;
        public final int height;

        public Key(String type, int width, int height) {
            this.type = type;
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Key key = (Key) o;
            if (width != key.width)
                return false;
            if (height != key.height)
                return false;
            return type != null ? type.equals(key.type) : key.type == null;
        }

        @Override
        public int hashCode() {
            int result = type != null ? type.hashCode() : 0;
            result = 31 * result + width;
            result = 31 * result + height;
            return result;
        }
    }

    public final TypedArray obtainAttributes(
        Context context,
        AttributeSet attrs,
        int[] attr
    ){
        return context.obtainStyledAttributes(attrs, attr, 0, 0);
    }

    /**
     * Padding flags default to true and dimensions to 0.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = obtainAttributes(context, attrs, R.styleable.ShadowLayout);
        if(typedArray == null) {
            return;
        }

        try {
            hasLeftPadding = typedArray.getBoolean(R.styleable.ShadowLayout_shadowHasLeftPadding, true);
            hasRightPadding = typedArray.getBoolean(R.styleable.ShadowLayout_shadowHasRightPadding, true);
            hasBottomPadding = typedArray.getBoolean(R.styleable.ShadowLayout_shadowHasBottomPadding, true);
            hasTopPadding = typedArray.getBoolean(R.styleable.ShadowLayout_shadowHasTopPadding, true);

            cornerRadius = typedArray.getDimension(R.styleable.ShadowLayout_shadowCornerRadius, 0);
            shadowBlur = typedArray.getDimension(R.styleable.ShadowLayout_shadowBlur, 0);
            shadowDx = typedArray.getDimension(R.styleable.ShadowLayout_shadowOffsetX, 0);
            shadowDy = typedArray.getDimension(R.styleable.ShadowLayout_shadowOffsetY, 0);

            shadowColor = typedArray.getColor(R.styleable.ShadowLayout_shadowLayoutColor, getResources().getColor(R.color.color_E8EEF9));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Each enabled side gets blur plus the absolute offset on its axis, truncated to int: blur
     * 10.5 with dy -4 gives 14 at top and bottom.
     */
    public final void initShadow(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);

        int shadowPadLeft = (int) (shadowBlur + Math.abs(shadowDx));
        int shadowPadRight = (int) (shadowBlur + Math.abs(shadowDx));
        int shadowPadTop = (int) (shadowBlur + Math.abs(shadowDy));
        int shadowPadBottom = (int) (shadowBlur + Math.abs(shadowDy));

        if (!hasLeftPadding) shadowPadLeft = 0;
        if (!hasRightPadding) shadowPadRight = 0;
        if (!hasBottomPadding) shadowPadBottom = 0;
        if (!hasTopPadding) shadowPadTop = 0;

        setPadding(shadowPadLeft, shadowPadTop, shadowPadRight, shadowPadBottom);
    }

    /**
     * The rectangle fill is transparent, and the resulting bitmap replaces any earlier background,
     * through the older setter on API 16 and below.
     */
    public final void applyShadowBackground(int canvasWidth, int canvasHeight) {
        Bitmap output = createShadowBitmap(
                canvasWidth,
                canvasHeight,
                cornerRadius,
                shadowBlur,
                shadowDx,
                shadowDy,
                shadowColor,
                Color.TRANSPARENT
        );

        BitmapDrawable drawable = new BitmapDrawable(getResources(), output);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }
    }

    /**
     * Returning zero keeps the background bitmap's size from acting as a minimum during measuring.
     */
    @Override
    public int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Clears the flag first, then redraws at the new bounds.
        if (shadowDirty) {
            shadowDirty = false;
            applyShadowBackground(right - left, bottom - top);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped. Otherwise the shadow is redrawn when there is no background yet,
        // when invalidateOnSizeChanged is on, or when it is marked dirty.
        if (w > 0 && h > 0 && (getBackground() == null || invalidateOnSizeChanged || shadowDirty)) {
            shadowDirty = false;
            applyShadowBackground(w, h);
        }
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
        this.invalidateOnSizeChanged = invalidateShadowOnSizeChanged;
    }
}
