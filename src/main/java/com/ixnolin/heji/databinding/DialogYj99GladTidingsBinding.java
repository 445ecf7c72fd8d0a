/*
 * ViewBinding for a ConstraintLayout root; getRoot returns whatever was last stored in the public,
 * non-final rootView field.
 */
package com.ixnolin.heji.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogYj99GladTidingsBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
