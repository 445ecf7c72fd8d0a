/*
 * Common contract that lets builders nest and produce a Drawable on demand.
 */
package com.ixnolin.heji.utils.drawables;

import android.graphics.drawable.Drawable;

public interface DrawableBuilder {

    Drawable build();
}
