/*
 * Binds the activity's five annotated view fields by id from the given root view, and unbind
 * clears them again. The constructor looks up each view with findRequiredViewAsType, which takes
 * the field description for its error message and throws when the id is missing from the layout.
 * The binding keeps the target only until the first unbind.
 */
package com.ixnolin.heji.module.sale;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.YJTitleView;

public class ActSeeCustomerManagerSale_ViewBinding implements Unbinder {
  private ActSeeCustomerManagerSale target;

  @UiThread
  public ActSeeCustomerManagerSale_ViewBinding(ActSeeCustomerManagerSale target, View source) {
    this.target = target;

    target.yjTitleView = Utils.findRequiredViewAsType(source, R.id.yj_title, "field 'yjTitleView'", YJTitleView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.netOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work_layout, "field 'netOutOfWorkLayout'", NetOutOfWorkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSeeCustomerManagerSale target = this.target;
    // A second unbind throws IllegalStateException because the first one already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yjTitleView = null;
    target.tvRight = null;
    target.rvContainer = null;
    target.srl = null;
    target.netOutOfWorkLayout = null;
  }
}
