/*
 * A ViewBinding whose getRoot returns the public rootView field, typed as the app's
 * ConvenientBanner view, so callers need no cast.
 */
package com.ixnolin.heji.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixnolin.heji.view.convenientbanner.ConvenientBanner;

public final class ActLaboratoryBannerLayoutBinding implements ViewBinding {
  @NonNull
  public ConvenientBanner rootView;

  @Override
  @NonNull
  public ConvenientBanner getRoot() {
    return rootView;
  }
}
