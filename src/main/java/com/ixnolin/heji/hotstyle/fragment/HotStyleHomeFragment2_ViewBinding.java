/*
 * Binds thirteen views of HotStyleHomeFragment2 by id when constructed and sets the same fields
 * back to null in unbind. Every lookup goes through findRequiredViewAsType. A layout that lacks
 * one of these ids, or holds one under a different view type, therefore fails at construction
 * instead of leaving a null field. Any field added to the constructor needs a matching line in
 * unbind.
 */
package com.ixnolin.heji.hotstyle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;

public class HotStyleHomeFragment2_ViewBinding implements Unbinder {
  private HotStyleHomeFragment2 target;

  @UiThread
  public HotStyleHomeFragment2_ViewBinding(HotStyleHomeFragment2 target, View source) {
    this.target = target;

    target.llActivityBeforeTitle = Utils.findRequiredViewAsType(source, R.id.ll_activity_before_title, "field 'llActivityBeforeTitle'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The quoted text names the field, rvContentLit, while the id is rv_content_list.
    target.rvContentLit = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rvContentLit'", RecyclerView.class);
    target.flActivityTitle = Utils.findRequiredViewAsType(source, R.id.fl_activity_title, "field 'flActivityTitle'", FrameLayout.class);
    target.llActivityData = Utils.findRequiredViewAsType(source, R.id.ll_activity_data, "field 'llActivityData'", LinearLayout.class);
    target.ivActivityHeader = Utils.findRequiredViewAsType(source, R.id.iv_activity_header, "field 'ivActivityHeader'", ImageView.class);
    target.tvHotStyleSales = Utils.findRequiredViewAsType(source, R.id.tv_hot_style_sales, "field 'tvHotStyleSales'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    // The view with id cl_profit_notice must be a ConstraintLayout, or this lookup throws.
    target.mClProfitNotice = Utils.findRequiredViewAsType(source, R.id.cl_profit_notice, "field 'mClProfitNotice'", ConstraintLayout.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotStyleHomeFragment2 target = this.target;
    // A second unbind on the same binding throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field reads null, so fragment code that runs after unbind must not
    // touch these views.
    target.llActivityBeforeTitle = null;
    target.mRefreshLayout = null;
    target.rvContentLit = null;
    target.flActivityTitle = null;
    target.llActivityData = null;
    target.ivActivityHeader = null;
    target.tvHotStyleSales = null;
    target.tvReward = null;
    target.mClProfitNotice = null;
    target.mTvValue = null;
    target.mTvUnit = null;
    target.mTitle = null;
    target.mDesc = null;
  }
}
