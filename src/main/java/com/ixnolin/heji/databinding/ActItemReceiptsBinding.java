/*
 * Implements ViewBinding: getRoot returns the public rootView field, typed as LinearLayout so
 * callers need no cast.
 */
package com.ixnolin.heji.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActItemReceiptsBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
