/*
 * Butter Knife binding for ActSetting: the constructor looks up the five annotated views by id in
 * the source view and assigns them to the activity's fields, and unbind nulls them again.
 * findRequiredViewAsType fails when a view is missing or has another type, so the layout must hold
 * all five.
 */
package com.ixnolin.heji.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ActSetting_ViewBinding implements Unbinder {
  private ActSetting target;

  @UiThread
  public ActSetting_ViewBinding(ActSetting target, View source) {
    this.target = target;

    target.mRlModifyAdviser = Utils.findRequiredViewAsType(source, R.id.rl_modify_adviser, "field 'mRlModifyAdviser'", RelativeLayout.class);
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'mBackImg'", ImageView.class);
    target.mTvSettingInfo = Utils.findRequiredViewAsType(source, R.id.tv_setting_info, "field 'mTvSettingInfo'", TextView.class);
    target.mSettingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'mSettingLayout'", RelativeLayout.class);
    target.mLoginOut = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'mLoginOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSetting target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlModifyAdviser = null;
    target.mBackImg = null;
    target.mTvSettingInfo = null;
    target.mSettingLayout = null;
    target.mLoginOut = null;
  }
}
