/*
 * Exposes a ConstraintLayout through ViewBinding; getRoot returns the public rootView field, which
 * has no initializer and may be reassigned by callers.
 */
package com.ixnolin.heji.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentChangeExplosiveChallengeBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
