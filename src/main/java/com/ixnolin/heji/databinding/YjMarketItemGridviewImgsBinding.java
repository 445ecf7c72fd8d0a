/*
 * Exposes a FrameLayout as a view binding root: getRoot returns the public rootView field, which
 * must be assigned first.
 */
package com.ixnolin.heji.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class YjMarketItemGridviewImgsBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
