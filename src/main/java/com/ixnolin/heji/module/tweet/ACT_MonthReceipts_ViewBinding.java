/*
 * Binds ACT_MonthReceipts' views and clicks: the constructor looks up each required view in
 * source, stores it in the matching field of target, and routes clicks on the refund text view and
 * its container to target.onClick through debouncing listeners. unbind reverses this by clearing
 * every bound field, detaching both click listeners and dropping target, so a second unbind throws
 * IllegalStateException.
 */
package com.ixnolin.heji.module.tweet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.YJTitleView;

public class ACT_MonthReceipts_ViewBinding implements Unbinder {
  public ACT_MonthReceipts target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  public View refundTvView;

  public View refundContainerView;

  @UiThread
  public ACT_MonthReceipts_ViewBinding(final ACT_MonthReceipts target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.month_receipts_title_view, "field 'mTitleView'", YJTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.month_receipts_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.month_receipts_srl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mSumTv = Utils.findRequiredViewAsType(source, R.id.month_receipts_sum_tv, "field 'mSumTv'", TextView.class);
    // Looked up untyped first because the same view is both the typed field and the click source;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.month_receipts_refund_tv, "field 'mOnlyShowRefundTv' and method 'onClick'");
    target.mOnlyShowRefundTv = Utils.castView(view, R.id.month_receipts_refund_tv, "field 'mOnlyShowRefundTv'", TextView.class);
    refundTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container is stored as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.month_receipts_refund_container, "field 'mOnlyContainer' and method 'onClick'");
    target.mOnlyContainer = view;
    refundContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mProfitDescTv = Utils.findRequiredViewAsType(source, R.id.month_receipts_tv, "field 'mProfitDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ACT_MonthReceipts target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mSrl = null;
    target.mSumTv = null;
    target.mOnlyShowRefundTv = null;
    target.mOnlyContainer = null;
    target.mProfitDescTv = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are
    // already null.
    refundTvView.setOnClickListener(null);
    refundTvView = null;
    refundContainerView.setOnClickListener(null);
    refundContainerView = null;
  }
}
