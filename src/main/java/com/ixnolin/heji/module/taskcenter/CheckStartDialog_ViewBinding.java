/*
 * Binds the five views of CheckStartDialog by id and clears them again on unbind. Unbinding nulls
 * the stored target first, so a second unbind throws IllegalStateException.
 */
package com.ixnolin.heji.module.taskcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class CheckStartDialog_ViewBinding implements Unbinder {
  public CheckStartDialog target;

  @UiThread
  public CheckStartDialog_ViewBinding(CheckStartDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the source or is not the
    // expected view class.
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'ivBlur'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.tvCheckCommunity = Utils.findRequiredViewAsType(source, R.id.tv_check_community, "field 'tvCheckCommunity'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckStartDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlur = null;
    target.tvContent = null;
    target.tvCheck = null;
    target.tvCheckCommunity = null;
    target.ivClose = null;
  }
}
