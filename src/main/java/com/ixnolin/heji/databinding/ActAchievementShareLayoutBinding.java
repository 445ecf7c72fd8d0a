/*
 * getRoot narrows ViewBinding's View return type to ScrollView and hands back the public rootView
 * field unchanged.
 */
package com.ixnolin.heji.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActAchievementShareLayoutBinding implements ViewBinding {
  @NonNull
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
