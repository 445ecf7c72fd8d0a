/*
 * Binds HistoryReviewFragment's list and refresh layout from its inflated view and clears both on
 * unbind, which may run only once per binding.
 */
package com.ixnolin.heji.hotstyle.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;

public class HistoryReviewFragment_ViewBinding implements Unbinder {
  private HistoryReviewFragment target;

  @UiThread
  public HistoryReviewFragment_ViewBinding(HistoryReviewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and it puts
    // the quoted field name into that error.
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryReviewFragment target = this.target;
    // target is nulled first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHistory = null;
    target.mRefreshLayout = null;
  }
}
