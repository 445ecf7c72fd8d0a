/*
 * getRoot returns the public rootView field as a plain View, the same type ViewBinding itself
 * declares.
 */
package com.ixnolin.heji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActHomepageCompeteDataLayoutBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
