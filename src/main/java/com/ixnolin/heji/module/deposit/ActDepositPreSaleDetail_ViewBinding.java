/*
 * Butter Knife view binding for ActDepositPreSaleDetail. The constructor looks up six required
 * views in the source (title, header container, order list, empty page, refresh layout and
 * network-error view) and stores each in the activity's matching field. unbind sets all six back
 * to null and drops the activity, so code that runs later, such as the delayed runnable in
 * updateLoadMore, must check for null first. The binding is used once: a second unbind throws. The
 * header text and image fields are not bound here, because initViews finds them in the header view
 * it inflates.
 */
package com.ixnolin.heji.module.deposit;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.YJTitleView;

public class ActDepositPreSaleDetail_ViewBinding implements Unbinder {
  private ActDepositPreSaleDetail target;

  @UiThread
  public ActDepositPreSaleDetail_ViewBinding(ActDepositPreSaleDetail target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view has another type; the quoted field
    // name appears in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", YJTitleView.class);
    target.flHeaderContainer = Utils.findRequiredViewAsType(source, R.id.fl_header_container, "field 'flHeaderContainer'", FrameLayout.class);
    target.rlOrderList = Utils.findRequiredViewAsType(source, R.id.rl_order_list, "field 'rlOrderList'", RecyclerView.class);
    target.emptyPageView = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyPageView'", EmptyTipPageLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.netOutOfWork = Utils.findRequiredViewAsType(source, R.id.net_out_of_work_layout, "field 'netOutOfWork'", NetOutOfWorkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActDepositPreSaleDetail target = this.target;
    // Clearing target before the fields makes a repeated unbind fail fast instead of clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.flHeaderContainer = null;
    target.rlOrderList = null;
    target.emptyPageView = null;
    target.srl = null;
    target.netOutOfWork = null;
  }
}
