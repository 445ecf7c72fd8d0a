/*
 * Connects the community dialog's view fields to the views in its layout and clears them again.
 * ButterKnife.bind(this) in the dialog finds this class by name and builds it with the dialog
 * window's decor view.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;

public class MoneyPlanCommunityDialog_ViewBinding implements Unbinder {
  private MoneyPlanCommunityDialog target;

  @UiThread
  public MoneyPlanCommunityDialog_ViewBinding(MoneyPlanCommunityDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type, so a layout that drops one of these ids fails when the dialog is built.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.flCommunityHeader = Utils.findRequiredViewAsType(source, R.id.fl_community_header, "field 'flCommunityHeader'", FrameLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'ivClose'", ImageView.class);
    target.rvCommunityList = Utils.findRequiredViewAsType(source, R.id.rv_community_list, "field 'rvCommunityList'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.flEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'flEmpty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyPlanCommunityDialog target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.flCommunityHeader = null;
    target.ivClose = null;
    target.rvCommunityList = null;
    target.srl = null;
    target.flEmpty = null;
  }
}
