/*
 * Connects the activity's seven view fields to views in the inflated layout. The constructor looks
 * each one up by id as a required view of the stated type and stores it on the target. unbind
 * nulls every field and forgets the target, so a second call throws IllegalStateException.
 */
package com.ixnolin.heji.module.sale;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.SaleDetailListTitleView;

public class ActCustomerManagerSaleDetail_ViewBinding implements Unbinder {
  public ActCustomerManagerSaleDetail target;

  @UiThread
  public ActCustomerManagerSaleDetail_ViewBinding(ActCustomerManagerSaleDetail target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or has the wrong type; the quoted field
    // name is used in that error.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.saleDetailListTitleView = Utils.findRequiredViewAsType(source, R.id.sale_detail_list_title_view, "field 'saleDetailListTitleView'", SaleDetailListTitleView.class);
    target.rlOrderList = Utils.findRequiredViewAsType(source, R.id.rl_order_list, "field 'rlOrderList'", RecyclerView.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", EmptyTipPageLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.netOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work_layout, "field 'netOutOfWorkLayout'", NetOutOfWorkLayout.class);
    target.loadingPageLayout = Utils.findRequiredViewAsType(source, R.id.loading_page, "field 'loadingPageLayout'", LoadingPageLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCustomerManagerSaleDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.tvRight = null;
    target.saleDetailListTitleView = null;
    target.rlOrderList = null;
    target.emptyLl = null;
    target.srl = null;
    target.netOutOfWorkLayout = null;
    target.loadingPageLayout = null;
  }
}
