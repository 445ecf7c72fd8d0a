/*
 * Wraps whatever content builds in an InsetDrawable with the four public offsets. content must be
 * set before build, which rebuilds it on each call.
 */
package com.ixnolin.heji.utils.drawables;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public class InsetBuilder implements DrawableBuilder {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public DrawableBuilder content;

    @Override
    public Drawable build() {
        Drawable drawable = content.build();
        return new InsetDrawable(drawable, left, top, right, bottom);
    }
}
