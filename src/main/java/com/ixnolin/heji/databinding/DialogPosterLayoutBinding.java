/*
 * Holds a FrameLayout root for ViewBinding; getRoot returns the public rootView field, which stays
 * null until it is assigned.
 */
package com.ixnolin.heji.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPosterLayoutBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
