/*
 * Looks up the back button in the source view and stores it in the activity's mBackIv, then clears
 * that field on unbind.
 */
package com.ixnolin.heji.hotstyle.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class HotCakeActivity_ViewBinding implements Unbinder {
  private HotCakeActivity target;

  @UiThread
  public HotCakeActivity_ViewBinding(HotCakeActivity target, View source) {
    this.target = target;

    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotCakeActivity target = this.target;
    // A second unbind call throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
  }
}
