/*
 * ButterKnife binding that fills the icon, description and status fields from a source view,
 * throwing if any of the three ids is missing or has the wrong type. unbind nulls those fields and
 * its own target, so calling it a second time throws IllegalStateException.
 */
package com.ixnolin.heji.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class EyasView_ViewBinding implements Unbinder {
  private EyasView target;

  @UiThread
  public EyasView_ViewBinding(EyasView target, View source) {
    this.target = target;

    target.mIvEyas = Utils.findRequiredViewAsType(source, R.id.iv_eyas, "field 'mIvEyas'", ImageView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EyasView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvEyas = null;
    target.mDesc = null;
    target.mStatus = null;
  }
}
