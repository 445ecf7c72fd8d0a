/*
 * getRoot narrows ViewBinding's View return type to RelativeLayout and hands back the public
 * rootView field unchanged.
 */
package com.ixnolin.heji.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActIncomeHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
