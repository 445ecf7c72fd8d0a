/*
 * Configures a GradientDrawable through fluent setters that resolve color resources and convert dp
 * to pixels with the display density. build() then turns the stored fields into a new drawable.
 * When gradientColors is set, a gradient replaces the solid color. Stroke, corners and shape are
 * applied on top in either case.
 */
package com.ixnolin.heji.utils.drawables;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorRes;
import androidx.annotation.IntDef;

import com.prirarix.utils.Cxt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShapeBuilder implements DrawableBuilder {

    public
    @Shape
    int shape = GradientDrawable.RECTANGLE;
    public int[] gradientColors;
    public int solidColor;
    public int angle;
    public float radius;
    public float[] radii;
    public float strokeWidth;
    /**
     * dashWidth and dashGap have no setters and reach setStroke as given, without density scaling.
     */
    public float dashWidth;
    public float dashGap;
    public int strokeColor;

    @Override
    public Drawable build() {
        final GradientDrawable drawable;

        if (gradientColors != null) {
            GradientDrawable.Orientation orientation;
            // For example, 450 gives 90 and so BOTTOM_TOP. A negative angle keeps its sign under
            // %, so -90 falls to the default LEFT_RIGHT.
            int rotation = angle % 360;
            switch (rotation) {
                case 0:
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                case 45:
                    orientation = GradientDrawable.Orientation.BL_TR;
                    break;
                case 90:
                    orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                    break;
                case 135:
                    orientation = GradientDrawable.Orientation.BR_TL;
                    break;
                case 180:
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                    break;
                case 225:
                    orientation = GradientDrawable.Orientation.TR_BL;
                    break;
                case 270:
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    break;
                case 315:
                    orientation = GradientDrawable.Orientation.TL_BR;
                    break;
                default:
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
            }
            drawable = new GradientDrawable(orientation, gradientColors);
        } else {
            drawable = new GradientDrawable();
            drawable.setColor(solidColor);
        }

        // Zero width means no stroke; dashes apply only when both dash values are non-zero.
        if (strokeWidth != 0f) {
            if (dashWidth != 0f && dashGap != 0f) {
                // Adding 0.5 before the int cast rounds to the nearest pixel: 2.6 becomes 3 and
                // 2.4 becomes 2.
                drawable.setStroke((int) (strokeWidth+.5f), strokeColor, dashWidth, dashGap);
            } else {
                drawable.setStroke((int) (strokeWidth+.5f), strokeColor);
            }

        }
        // A uniform radius wins over per-corner radii when both are set.
        if (radius != 0f) {
            drawable.setCornerRadius(radius);
        } else if (radii != null) {
            drawable.setCornerRadii(radii);
        }
        drawable.setShape(shape);
        return drawable;
    }

    /**
     * Takes dp and stores pixels: 8 at density 2.0 becomes 16.
     */
    public ShapeBuilder setRadius(float radii) {
        radius = radii * Cxt.getDisplayMetrics().density;
        return this;
    }

    public ShapeBuilder setRadii(float leftTop, float rightTop, float leftBottom, float rightBottom) {
        leftTop = leftTop * Cxt.getDisplayMetrics().density;
        rightTop = rightTop * Cxt.getDisplayMetrics().density;
        leftBottom = leftBottom * Cxt.getDisplayMetrics().density;
        rightBottom = rightBottom * Cxt.getDisplayMetrics().density;

        // GradientDrawable expects four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the bottom arguments are swapped into place.
        radii = new float[8];
        radii[0] = leftTop;
        radii[1] = leftTop;
        radii[2] = rightTop;
        radii[3] = rightTop;
        radii[4] = rightBottom;
        radii[5] = rightBottom;
        radii[6] = leftBottom;
        radii[7] = leftBottom;

        return this;
    }

    /**
     * Rejects angles not divisible by 45, such as 30. Both color resources are resolved now, so
     * Cxt must be ready.
     */
    public ShapeBuilder gradient(@ColorRes int start, @ColorRes int end, int angle) {
        if (angle % 45 != 0) {
            throw new IllegalArgumentException("'angle' attribute to be a multiple of 45");
        }
        gradientColors = new int[]{
                Cxt.getColor(start),
                Cxt.getColor(end)
        };

        this.angle = angle;
        return this;
    }

    public ShapeBuilder setSolidColor(@ColorRes int solidColor) {
        this.solidColor =  Cxt.getColor(solidColor);
        return this;
    }

    public ShapeBuilder stroke(@ColorRes int color, float width) {
        strokeWidth = width * Cxt.getDisplayMetrics().density;
        strokeColor =  Cxt.getColor(color);
        return this;
    }

    /**
     * Limits shape to the four GradientDrawable constants at compile time only, since retention is
     * SOURCE.
     */
    @IntDef({GradientDrawable.RECTANGLE, GradientDrawable.LINE, GradientDrawable.OVAL, GradientDrawable.RING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Shape {
    }
}
