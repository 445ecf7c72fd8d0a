/*
 * Butter Knife binding for NewMainFragment3. The constructor finds fourteen views in the inflated
 * source by id and stores each in a field of the fragment. They include the recycler view, the
 * refresh layout and its circle header, a floating header frame, sale and reward labels, two item
 * views and a title container. unbind reverses this by nulling the target reference and every
 * field the constructor set.
 */
package com.ixnolin.heji.module.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.ItemClickView;
import com.ixnolin.heji.view.MainHeaderView;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

public class NewMainFragment3_ViewBinding implements Unbinder {
  public NewMainFragment3 target;

  @UiThread
  public NewMainFragment3_ViewBinding(NewMainFragment3 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.refreshCircleHeader = Utils.findRequiredViewAsType(source, R.id.refresh_circle_header, "field 'refreshCircleHeader'", RefreshCircleHeader.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.main_content_recyclerview, "field 'mRecycleview'", RecyclerView.class);
    // The refresh layout is looked up by the srl id, while the field is named mSmartRefreshLayout.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // NormalTitleScrollHandler fades a view with this same frame id as the user scrolls.
    target.flMainHeaderFloat = Utils.findRequiredViewAsType(source, R.id.fl_main_header_float, "field 'flMainHeaderFloat'", FrameLayout.class);
    target.mainHeaderView = Utils.findRequiredViewAsType(source, R.id.mhv_main_header_float, "field 'mainHeaderView'", MainHeaderView.class);
    target.ivActivityTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_activity_title_bg, "field 'ivActivityTitleBg'", ImageView.class);
    target.tvSaleTitle = Utils.findRequiredViewAsType(source, R.id.tv_sale_title, "field 'tvSaleTitle'", TextView.class);
    target.tvRewardTitle = Utils.findRequiredViewAsType(source, R.id.tv_reward_title, "field 'tvRewardTitle'", TextView.class);
    target.tvHotStyleSales = Utils.findRequiredViewAsType(source, R.id.tv_hot_style_sales, "field 'tvHotStyleSales'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.gSaleReward = Utils.findRequiredViewAsType(source, R.id.g_sale_reward, "field 'gSaleReward'", Group.class);
    target.vItem1 = Utils.findRequiredViewAsType(source, R.id.v_item_1, "field 'vItem1'", ItemClickView.class);
    target.vItem2 = Utils.findRequiredViewAsType(source, R.id.v_item_2, "field 'vItem2'", ItemClickView.class);
    target.clActivityTitle = Utils.findRequiredViewAsType(source, R.id.cl_activity_title, "field 'clActivityTitle'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMainFragment3 target = this.target;
    // Calling unbind twice fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment holds no view references, so any fragment code that runs later
    // must null-check these fields.
    target.refreshCircleHeader = null;
    target.mRecycleview = null;
    target.mSmartRefreshLayout = null;
    target.flMainHeaderFloat = null;
    target.mainHeaderView = null;
    target.ivActivityTitleBg = null;
    target.tvSaleTitle = null;
    target.tvRewardTitle = null;
    target.tvHotStyleSales = null;
    target.tvReward = null;
    target.gSaleReward = null;
    target.vItem1 = null;
    target.vItem2 = null;
    target.clActivityTitle = null;
  }
}
