/*
 * A ViewBinding whose getRoot simply returns the public rootView field, declared as a LinearLayout
 * rather than View.
 */
package com.ixnolin.heji.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActCombatTagsLayoutBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
