/*
 * Draws an image view with rounded corners. It renders the view into an offscreen bitmap, then
 * erases the four corner areas outside a quarter-ellipse. Corner radii come from layout attributes
 * or a density-scaled default. init prepares the erasing paint and the bitmap paint that draw
 * relies on.
 */
package com.ixnolin.heji.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.ixnolin.heji.R;

/**
 * 使用 PorterDuff.Mode.DST_OUT切割图片来绘制圆角
 */
@SuppressLint("AppCompatCustomView")
public class RoundAngleImageView extends ImageView {
    public Paint bitmapPaint;
    public Paint clearPaint;
    public int radiusX = 5;
    public int radiusY = 5;

    /**
     * Each corner path runs along the two edges out from the corner and returns over the arc,
     * enclosing only the area outside the rounded edge; DST_OUT then clears that area in the
     * bitmap.
     */
    public final void drawBottomLeft(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - radiusY);
        path.lineTo(0, getHeight());
        path.lineTo(radiusX, getHeight());
        path.arcTo(new RectF(0, getHeight() - radiusY * 2, radiusX * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, clearPaint);
    }

    public final void drawTopLeft(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, radiusY);
        path.lineTo(0, 0);
        path.lineTo(radiusX, 0);
        // Starting at -90 degrees and sweeping -90 goes from the oval's top point (radiusX, 0)
        // counterclockwise to its left point (0, radiusY).
        path.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);
        path.close();
        canvas.drawPath(path, clearPaint);
    }

    public final void drawBottomRight(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - radiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - radiusY);
        path.arcTo(new RectF(getWidth() - radiusX * 2, getHeight() - radiusY * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, clearPaint);
    }

    public final void drawTopRight(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), radiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - radiusX, 0);
        path.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), 0 + radiusY * 2), -90, 90);
        path.close();
        canvas.drawPath(path, clearPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        // A new bitmap of the view's size is made on every draw, so the corners clear to
        // transparent without touching the real canvas. Width and height must be nonzero here,
        // because createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        super.draw(c);
        drawTopLeft(c);
        drawBottomLeft(c);
        drawTopRight(c);
        drawBottomRight(c);
        canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint);
        bitmap.recycle();
    }

    public RoundAngleImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // Attribute values are already in pixels, so the fallback of 5 is used unscaled when
            // the attribute is missing.
            radiusX = attributes.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundWidth, radiusX);
            radiusY = attributes.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundHeight, radiusY);
            attributes.recycle();
        } else {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float density = displayMetrics.density;
            // Without attributes, the default 5 is scaled by density and truncated toward zero;
            // for example 5 × 3.0 gives 15 px.
            radiusX = (int) (radiusX * density);
            radiusY = (int) (radiusY * density);
        }

        clearPaint = new Paint();
        clearPaint.setColor(Color.WHITE);
        clearPaint.setAntiAlias(true);
        // DST_OUT keeps the destination only where the source is transparent, so painting the
        // corner paths with this opaque paint erases them.
        clearPaint.setXfermode(new PorterDuffXfermode((PorterDuff.Mode.DST_OUT)));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }
}
