/*
 * Implements ViewBinding: getRoot returns the public rootView field, typed as ScrollView so
 * callers need no cast.
 */
package com.ixnolin.heji.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActCertificateShareLayoutBinding implements ViewBinding {
  @NonNull
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
