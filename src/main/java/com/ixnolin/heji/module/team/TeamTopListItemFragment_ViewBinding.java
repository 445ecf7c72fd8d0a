/*
 * Links the five view fields of TeamTopListItemFragment to views in its inflated layout by id and
 * clears them again on unbind. The constructor looks up each id with findRequiredViewAsType, which
 * fails when a view is absent or of another type. unbind nulls every field so the fragment drops
 * its view references.
 */
package com.ixnolin.heji.module.team;

import android.view.View;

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

public class TeamTopListItemFragment_ViewBinding implements Unbinder {
  public TeamTopListItemFragment target;

  @UiThread
  public TeamTopListItemFragment_ViewBinding(TeamTopListItemFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mNetOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work_layout, "field 'mNetOutOfWorkLayout'", NetOutOfWorkLayout.class);
    target.emptyPageView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyPageView'", EmptyTipPageLayout.class);
    target.mLoadingPage = Utils.findRequiredViewAsType(source, R.id.loading_page, "field 'mLoadingPage'", LoadingPageLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamTopListItemFragment target = this.target;
    // target is nulled just below, so a second unbind call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mNetOutOfWorkLayout = null;
    target.emptyPageView = null;
    target.mLoadingPage = null;
  }
}
