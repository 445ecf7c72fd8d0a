/*
 * Binds the eleven ActHomePage views from a root view and later clears them: the constructor fills
 * each field by id, and unbind nulls them all. The constructor is marked for the UI thread, and
 * each binder instance can be unbound only once.
 */
package com.ixnolin.heji.module.homepage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

public class ActHomePage_ViewBinding implements Unbinder {
  private ActHomePage target;

  /**
   * Each lookup fails with an exception naming the field if its id is missing from source or has
   * another type, so the layout must contain all eleven ids. mTitleBg, vTitleBottomLine, mShop and
   * mContact are kept as plain Views.
   */
  @UiThread
  public ActHomePage_ViewBinding(ActHomePage target, View source) {
    this.target = target;

    target.refreshCircleHeader = Utils.findRequiredViewAsType(source, R.id.refresh_circle_header, "field 'refreshCircleHeader'", RefreshCircleHeader.class);
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.netOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work_layout, "field 'netOutOfWorkLayout'", NetOutOfWorkLayout.class);
    target.mCommonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'mCommonBackImg'", ImageView.class);
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
    target.mTitleBg = Utils.findRequiredView(source, R.id.v_title_bg, "field 'mTitleBg'");
    target.vTitleBottomLine = Utils.findRequiredView(source, R.id.v_title_bottom_line, "field 'vTitleBottomLine'");
    target.mShop = Utils.findRequiredView(source, R.id.iv_shop, "field 'mShop'");
    target.mContact = Utils.findRequiredView(source, R.id.iv_contact, "field 'mContact'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActHomePage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws
    // instead of repeating the work.
    this.target = null;

    // After this the activity's view fields are null, so any use of them must come before unbind.
    target.refreshCircleHeader = null;
    target.rvContainer = null;
    target.srl = null;
    target.netOutOfWorkLayout = null;
    target.mCommonBackImg = null;
    target.mCommonTitleTv = null;
    target.mFlTitle = null;
    target.mTitleBg = null;
    target.vTitleBottomLine = null;
    target.mShop = null;
    target.mContact = null;
  }
}
