/*
 * Binds BaseShareFragment's views with Butter Knife. The constructor finds each required view by
 * id in the source, checks its class and assigns it to the fragment's field. unbind nulls those
 * fields once; no click listeners are involved.
 */
package com.ixnolin.heji.module.share;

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
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

public class BaseShareFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and that cleared state is how a repeated unbind is detected.
   */
  public BaseShareFragment target;

  @UiThread
  public BaseShareFragment_ViewBinding(BaseShareFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the given class, using
    // the description string in the message.
    target.mClassicsHeader = Utils.findRequiredViewAsType(source, R.id.classics_header, "field 'mClassicsHeader'", RefreshCircleHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'recyclerView'", RecyclerView.class);
    target.emptyPage = Utils.findRequiredViewAsType(source, R.id.etp_tip, "field 'emptyPage'", EmptyTipPageLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.loadingPageLayout = Utils.findRequiredViewAsType(source, R.id.lp_loading, "field 'loadingPageLayout'", LoadingPageLayout.class);
    target.netOutOfWork = Utils.findRequiredViewAsType(source, R.id.v_net_work, "field 'netOutOfWork'", NetOutOfWorkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseShareFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references after its view is destroyed.
    target.mClassicsHeader = null;
    target.recyclerView = null;
    target.emptyPage = null;
    target.smartRefreshLayout = null;
    target.loadingPageLayout = null;
    target.netOutOfWork = null;
  }
}
