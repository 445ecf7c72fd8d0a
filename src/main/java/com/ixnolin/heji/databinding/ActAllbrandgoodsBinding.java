/*
 * A ViewBinding whose getRoot simply returns the public rootView field, declared as a
 * RelativeLayout rather than View.
 */
package com.ixnolin.heji.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActAllbrandgoodsBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
