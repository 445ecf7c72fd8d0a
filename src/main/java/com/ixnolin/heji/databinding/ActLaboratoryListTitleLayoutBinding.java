/*
 * A ViewBinding whose getRoot simply returns the public rootView field, declared as an androidx
 * ConstraintLayout rather than a plain View.
 */
package com.ixnolin.heji.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActLaboratoryListTitleLayoutBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
