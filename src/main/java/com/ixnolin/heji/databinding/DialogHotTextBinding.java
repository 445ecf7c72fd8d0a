/*
 * Serves a LinearLayout as the binding root; getRoot reads the public, reassignable rootView
 * field, which has no initializer here.
 */
package com.ixnolin.heji.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogHotTextBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
