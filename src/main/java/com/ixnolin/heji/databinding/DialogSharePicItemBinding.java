/*
 * Wraps a CardView as the binding root; getRoot returns the public rootView field, which stays
 * null until it is set.
 */
package com.ixnolin.heji.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogSharePicItemBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
