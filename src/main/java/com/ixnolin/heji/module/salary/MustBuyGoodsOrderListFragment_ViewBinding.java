/*
 * Butter Knife binding that assigns MustBuyGoodsOrderListFragment's list, network-error and
 * empty-state views from the inflated layout by id. It fails if any of them is missing or of
 * another type. unbind clears all three and may run only once, because a second call throws
 * IllegalStateException once target has been cleared.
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

public class MustBuyGoodsOrderListFragment_ViewBinding implements Unbinder {
  public MustBuyGoodsOrderListFragment target;

  @UiThread
  public MustBuyGoodsOrderListFragment_ViewBinding(MustBuyGoodsOrderListFragment target,
      View source) {
    this.target = target;

    // Each description, such as "field 'recycleView'", names the field in the error raised when
    // its view cannot be found or has the wrong type.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'recycleView'", RecyclerView.class);
    target.netOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work_layout, "field 'netOutOfWorkLayout'", NetOutOfWorkLayout.class);
    target.emptyPageView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyPageView'", EmptyTipPageLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MustBuyGoodsOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.netOutOfWorkLayout = null;
    target.emptyPageView = null;
  }
}
