/*
 * Implements ViewBinding: getRoot returns the public rootView field, typed as FrameLayout so
 * callers need no cast.
 */
package com.ixnolin.heji.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActAchievementUngotDetailLayoutBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
