/*
 * Implements ViewBinding: getRoot returns the public rootView field, typed as an androidx
 * ConstraintLayout so callers need no cast.
 */
package com.ixnolin.heji.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActHotStylePushMsgItemLayoutBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
