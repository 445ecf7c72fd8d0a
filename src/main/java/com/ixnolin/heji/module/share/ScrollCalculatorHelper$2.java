package com.ixnolin.heji.module.share;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.utils.log.KLog;

/**
 * Logs each scroll state change and passes it to the helper. helper must be set before the first
 * scroll event arrives.
 */
public class ScrollCalculatorHelper$2 extends RecyclerView.OnScrollListener {
  public ScrollCalculatorHelper helper;

  @Override
  public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    KLog.debug("ScrollCalculatorHelper", "onScrollStateChanged newState = " + newState);
    helper.handleScrollState(recyclerView, newState);
  }
}
