/*
 * Implements ViewBinding: getRoot returns the public rootView field, typed as ConstraintLayout so
 * callers need no cast.
 */
package com.ixnolin.heji.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActLayoutSharePreviewBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
