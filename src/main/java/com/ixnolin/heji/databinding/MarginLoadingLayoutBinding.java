/*
 * Holds final, non-null references to the five views of a loading layout: a content container, a
 * bar image, two text views and the root. A subclass finds the views and passes them in, and the
 * local field count goes straight to ViewDataBinding.
 */
package com.ixnolin.heji.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MarginLoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView ivBar;

  @NonNull
  public final TextView loadTxt;

  @NonNull
  public final TextView loadTxtTwo;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Two parameters are LinearLayouts and two are TextViews, so callers must keep the declared
   * order or the fields get swapped views.
   */
  protected MarginLoadingLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, ImageView ivBar, TextView loadTxt, TextView loadTxtTwo,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.ivBar = ivBar;
    this.loadTxt = loadTxt;
    this.loadTxtTwo = loadTxtTwo;
    this.rootLayout = rootLayout;
  }
}
