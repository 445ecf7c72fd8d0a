/*
 * Fills the three bound view fields of SaleOrderListFragment from the inflated layout, and clears
 * them again in unbind.
 */
package com.ixnolin.heji.module.salary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;

public class SaleOrderListFragment_ViewBinding implements Unbinder {
  public SaleOrderListFragment target;

  @UiThread
  public SaleOrderListFragment_ViewBinding(SaleOrderListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, so the layout must
    // contain all three ids.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'recycleView'", RecyclerView.class);
    target.netOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work_layout, "field 'netOutOfWorkLayout'", NetOutOfWorkLayout.class);
    target.emptyPageView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyPageView'", EmptyTipPageLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleOrderListFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after they are destroyed.
    target.recycleView = null;
    target.netOutOfWorkLayout = null;
    target.emptyPageView = null;
  }
}
