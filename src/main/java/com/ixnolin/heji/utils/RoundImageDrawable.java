/*
 * Draws a bitmap stretched to the drawable's bounds with rounded corners, where corners is a
 * bitmask choosing which corners stay round. onBoundsChange maps the bitmap onto the new size
 * through the shader matrix. draw paints a rounded rectangle with that shader, then covers each
 * corner meant to be square with a plain square using the same paint, so the patch shows bitmap
 * pixels rather than a solid color.
 */
package com.ixnolin.heji.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundImageDrawable extends Drawable {
    public final Paint paint;
    public final float radius;
    public final BitmapShader shader;
    public final RectF bounds = new RectF();
    public final RectF bitmapRect;
    /**
     * Bit 1 is top-left, 2 top-right, 4 bottom-left and 8 bottom-right; a set bit keeps that
     * corner round, so 15 rounds all four.
     */
    public final int corners;

    public RoundImageDrawable(Bitmap bitmap, float radius, int corners) {
        this.radius = radius;
        this.corners = corners;
        // CLAMP repeats the edge pixels wherever drawing reaches beyond the mapped bitmap.
        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.bitmapRect = new RectF(0.0F, 0.0F, (float)bitmap.getWidth(), (float)bitmap.getHeight());
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setShader(this.shader);
    }
    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawRoundRect(this.bounds, this.radius, this.radius, this.paint);
        // 未启用圆角的角用直角矩形覆盖
        int fixedCorner = 15 ^ this.corners;
        if((fixedCorner & 1) != 0) {
            canvas.drawRect(0.0F, 0.0F, radius, radius, paint);
        }

        if((fixedCorner & 2) != 0) {
            canvas.drawRect(this.bounds.right - radius, 0.0F, this.bounds.right, radius, paint);
        }

        if((fixedCorner & 4) != 0) {
            canvas.drawRect(0.0F, this.bounds.bottom - radius, radius, this.bounds.bottom, paint);
        }

        if((fixedCorner & 8) != 0) {
            // Each patch is a radius-sized square in its corner, drawn over the rounded edge.
            canvas.drawRect(this.bounds.right - radius, this.bounds.bottom - this.radius, this.bounds.right, this.bounds.bottom, paint);
        }

    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Only width and height are kept, with the stored rectangle anchored at the origin.
        this.bounds.set(0.0F, 0.0F, (float)bounds.width(), (float)bounds.height());
        Matrix shaderMatrix = new Matrix();
        // FILL scales each axis on its own, so the aspect ratio is not kept: a 100×50 bitmap in
        // 200×200 bounds is scaled 2× across and 4× down.
        shaderMatrix.setRectToRect(this.bitmapRect, this.bounds, Matrix.ScaleToFit.FILL);
        this.shader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void setAlpha(int alpha) {
        if(paint != null) {
            paint.setAlpha(alpha);
        }

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter cf) {
        if(paint!= null) {
            paint.setColorFilter(cf);
        }
    }

    @Override
    public int getOpacity() {
        // Rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
