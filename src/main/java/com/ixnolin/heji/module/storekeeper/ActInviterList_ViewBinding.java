/*
 * Butter Knife binding for ActInviterList: the constructor finds each of the sixteen annotated
 * views by id in the source view, checks its type and assigns it to the matching activity field,
 * and unbind sets all of them back to null. Field names here must match the activity's names,
 * including tvType and tvUserName, which are bound to the tv_header_text1 and tv_header_text2 ids.
 * Any missing id or mismatched type makes construction fail, so the layout must contain every one
 * of these views.
 */
package com.ixnolin.heji.module.storekeeper;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.YJTitleView;

public class ActInviterList_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ActInviterList target;

  @UiThread
  public ActInviterList_ViewBinding(ActInviterList target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", YJTitleView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.ivFullMemberFlag = Utils.findRequiredViewAsType(source, R.id.iv_full_member_flag, "field 'ivFullMemberFlag'", ImageView.class);
    target.tvFullMemberStatus = Utils.findRequiredViewAsType(source, R.id.tv_full_member_status, "field 'tvFullMemberStatus'", TextView.class);
    target.flStorekeeperHeader = Utils.findRequiredViewAsType(source, R.id.fl_storekeeper_header, "field 'flStorekeeperHeader'", FrameLayout.class);
    target.llListHeader = Utils.findRequiredViewAsType(source, R.id.ll_list_header, "field 'llListHeader'", LinearLayout.class);
    target.rlOrderList = Utils.findRequiredViewAsType(source, R.id.rl_order_list, "field 'rlOrderList'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.emptyPageView = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyPageView'", EmptyTipPageLayout.class);
    target.netOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work_layout, "field 'netOutOfWorkLayout'", NetOutOfWorkLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_header_text1, "field 'tvType'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_header_text2, "field 'tvUserName'", TextView.class);
    target.flShopkeeperNum = Utils.findRequiredViewAsType(source, R.id.fl_shopkeeper_num, "field 'flShopkeeperNum'", FrameLayout.class);
    target.flUnReach = Utils.findRequiredViewAsType(source, R.id.fl_un_reach, "field 'flUnReach'", FrameLayout.class);
    target.tvStandardNum = Utils.findRequiredViewAsType(source, R.id.tv_standardnum, "field 'tvStandardNum'", TextView.class);
    target.tvUnStandardNUm = Utils.findRequiredViewAsType(source, R.id.tv_unstandardnum, "field 'tvUnStandardNUm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActInviterList target = this.target;
    // A second unbind throws IllegalStateException because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; code that reads them after
    // this, such as the delayed runnable in ActInviterList, sees null.
    target.titleView = null;
    target.ivHeader = null;
    target.ivFullMemberFlag = null;
    target.tvFullMemberStatus = null;
    target.flStorekeeperHeader = null;
    target.llListHeader = null;
    target.rlOrderList = null;
    target.srl = null;
    target.emptyPageView = null;
    target.netOutOfWorkLayout = null;
    target.tvType = null;
    target.tvUserName = null;
    target.flShopkeeperNum = null;
    target.flUnReach = null;
    target.tvStandardNum = null;
    target.tvUnStandardNUm = null;
  }
}
