/*
 * Assigns the list and refresh-layout fields of a MaterialReplaceFragment from its inflated view
 * and clears them on unbind. The fragment's list, refresh and autoplay code relies on both fields
 * being set first.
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

public class MaterialReplaceFragment_ViewBinding implements Unbinder {
  public MaterialReplaceFragment target;

  @UiThread
  public MaterialReplaceFragment_ViewBinding(MaterialReplaceFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialReplaceFragment target = this.target;
    // Clearing target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSmartRefreshLayout = null;
  }
}
