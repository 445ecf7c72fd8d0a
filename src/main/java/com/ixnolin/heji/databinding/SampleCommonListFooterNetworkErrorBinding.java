/*
 * Exposes a LinearLayout as a view binding root: getRoot returns the public rootView field, which
 * must be assigned first.
 */
package com.ixnolin.heji.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SampleCommonListFooterNetworkErrorBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
