/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout in the inflated view and assigns
 * them to its fields. Unbind sets both fields back to null, which the hot style fragment's delayed
 * load-more checks for.
 */
package com.ixnolin.heji.module.laboratory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;

public class AllBrandedGoodsFragment_ViewBinding implements Unbinder {
  public AllBrandedGoodsFragment target;

  @UiThread
  public AllBrandedGoodsFragment_ViewBinding(AllBrandedGoodsFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBrandedGoodsFragment target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSmartRefreshLayout = null;
  }
}
