/*
 * A ViewBinding whose getRoot simply returns the public rootView field, declared as a FrameLayout
 * rather than View.
 */
package com.ixnolin.heji.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActAchievementDetailLayoutBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
