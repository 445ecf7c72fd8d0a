/*
 * Gives ViewBinding a FrameLayout root; getRoot returns the mutable public rootView field, which
 * has no initializer here.
 */
package com.ixnolin.heji.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogSharePicBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
