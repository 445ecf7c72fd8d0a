/*
 * Loads the resource resId through the application context each time build() is called.
 */
package com.ixnolin.heji.utils.drawables;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.prirarix.utils.Cxt;

public class ResourceBuilder implements DrawableBuilder {

    public
    @DrawableRes
    int resId;

    @Override
    public Drawable build() {
        return ContextCompat.getDrawable(Cxt.getAppContext(), resId);
    }
}
