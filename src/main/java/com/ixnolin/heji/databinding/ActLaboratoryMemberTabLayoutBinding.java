/*
 * getRoot narrows ViewBinding's View return type to LinearLayout and hands back the public
 * rootView field unchanged.
 */
package com.ixnolin.heji.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActLaboratoryMemberTabLayoutBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
