/*
 * ViewBinding whose root is a plain View; getRoot returns whatever was last stored in the public
 * rootView field.
 */
package com.ixnolin.heji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentCommunityStatItemLayoutBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
