/*
 * Types its root as a plain View; getRoot returns the public rootView field, which is null until
 * assigned.
 */
package com.ixnolin.heji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentCommunitySaleTopItemLayoutBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
