/*
 * Connects the fragment's thirteen view fields to the views in an inflated layout and later
 * releases them. The constructor resolves each id against source, checking the type of ten of them
 * and taking the error, empty and divider views as plain View objects. unbind clears every field
 * and the target reference, so the fragment keeps no views after teardown.
 */
package com.ixnolin.heji.module.college;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;

public class LukSchDetailsBackGroundFragment_ViewBinding implements Unbinder {
  public LukSchDetailsBackGroundFragment target;

  @UiThread
  public LukSchDetailsBackGroundFragment_ViewBinding(LukSchDetailsBackGroundFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is not found in source, with the quoted field name in the error
    // message, so a layout missing any of these ids fails during binding.
    target.mTvToolText = Utils.findRequiredViewAsType(source, R.id.tv_tool_text, "field 'mTvToolText'", TextView.class);
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackground'", ImageView.class);
    target.mMyToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'mMyToolBar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", CoordinatorLayout.class);
    target.mErrorView = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_ll, "field 'mEmptyView'");
    target.mRlTopBottom = Utils.findRequiredViewAsType(source, R.id.rl_iv_top_bottom, "field 'mRlTopBottom'", RelativeLayout.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTopLine = Utils.findRequiredView(source, R.id.v_line, "field 'mTopLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LukSchDetailsBackGroundFragment target = this.target;
    // Because target is nulled before the fields, calling unbind a second time throws here rather
    // than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to these views, so any use of them after
    // unbind meets null.
    target.mTvToolText = null;
    target.mIvBackground = null;
    target.mMyToolBar = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBar = null;
    target.mRv = null;
    target.mFrameLayout = null;
    target.mErrorView = null;
    target.mEmptyView = null;
    target.mRlTopBottom = null;
    target.mRl = null;
    target.mRefreshLayout = null;
    target.mTopLine = null;
  }
}
