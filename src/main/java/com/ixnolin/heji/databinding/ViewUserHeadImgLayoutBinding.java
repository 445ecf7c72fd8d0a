/*
 * Exposes a plain View as a view binding root: getRoot returns the public rootView field, which
 * must be assigned first.
 */
package com.ixnolin.heji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewUserHeadImgLayoutBinding implements ViewBinding {
    @NonNull
    public View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
