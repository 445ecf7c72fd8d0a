/*
 * Implements ViewBinding: getRoot returns the public rootView field, typed as RelativeLayout so
 * callers need no cast.
 */
package com.ixnolin.heji.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActLuckySchoolHomeBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
