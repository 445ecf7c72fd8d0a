/*
 * Connects SaleRewardFragment's view fields to views in an inflated layout, and later clears them.
 * The constructor looks up each id under source, checks its type and assigns it to the matching
 * field, so every listed id must exist in the layout with a compatible type. unbind nulls the same
 * fields and can succeed only once per binding.
 */
package com.ixnolin.heji.module.salary;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NoScrollViewPager;
import com.ixnolin.heji.view.YJTabView;

public class SaleRewardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the marker that bindings are
   * already cleared.
   */
  public SaleRewardFragment target;

  @UiThread
  public SaleRewardFragment_ViewBinding(SaleRewardFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the id is missing under
    // source or the view cannot be cast to the given class. Once one lookup throws, the later
    // fields are never assigned.
    target.flWillGetHeader = Utils.findRequiredViewAsType(source, R.id.fl_will_get_header, "field 'flWillGetHeader'", FrameLayout.class);
    target.tvRewardTip = Utils.findRequiredViewAsType(source, R.id.tv_reward_tip, "field 'tvRewardTip'", TextView.class);
    target.tvLastMinusSalary = Utils.findRequiredViewAsType(source, R.id.tv_lastMinusSalary, "field 'tvLastMinusSalary'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.yjTabView = Utils.findRequiredViewAsType(source, R.id.yj_tabs, "field 'yjTabView'", YJTabView.class);
    target.tvWillGetValueTips = Utils.findRequiredViewAsType(source, R.id.tv_will_get_value_tips, "field 'tvWillGetValueTips'", TextView.class);
    target.tvWillGetValue = Utils.findRequiredViewAsType(source, R.id.tv_will_get_value, "field 'tvWillGetValue'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvMonthRewardTitle = Utils.findRequiredViewAsType(source, R.id.tv_month_reward_title, "field 'tvMonthRewardTitle'", TextView.class);
    target.tvMonthRewardValue = Utils.findRequiredViewAsType(source, R.id.tv_month_reward_value, "field 'tvMonthRewardValue'", TextView.class);
    target.tvMonthRewardReduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_month_reward_reduce_title, "field 'tvMonthRewardReduceTitle'", TextView.class);
    target.tvMonthRewardReduceValue = Utils.findRequiredViewAsType(source, R.id.tv_month_reward_reduce_value, "field 'tvMonthRewardReduceValue'", TextView.class);
    target.tvResultSalary = Utils.findRequiredViewAsType(source, R.id.tv_result_salary, "field 'tvResultSalary'", TextView.class);
    target.tvOrderSelectType = Utils.findRequiredViewAsType(source, R.id.tv_order_select_type, "field 'tvOrderSelectType'", TextView.class);
    target.tvSearchOrder = Utils.findRequiredViewAsType(source, R.id.tv_search_order, "field 'tvSearchOrder'", TextView.class);
    target.vpFragments = Utils.findRequiredViewAsType(source, R.id.vp_fragments, "field 'vpFragments'", NoScrollViewPager.class);
    target.loadingPageLayout = Utils.findRequiredViewAsType(source, R.id.loading_page, "field 'loadingPageLayout'", LoadingPageLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleRewardFragment target = this.target;
    // A second unbind throws instead of passing silently, so double cleanup shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are nulled, so a repeat call hits the check
    // above.
    this.target = null;

    // After this, fragment code that still touches these views, such as refreshSalaryViews or the
    // page-change listener, finds them null and throws NullPointerException.
    target.flWillGetHeader = null;
    target.tvRewardTip = null;
    target.tvLastMinusSalary = null;
    target.smartRefreshLayout = null;
    target.yjTabView = null;
    target.tvWillGetValueTips = null;
    target.tvWillGetValue = null;
    target.tvRule = null;
    target.tvMonthRewardTitle = null;
    target.tvMonthRewardValue = null;
    target.tvMonthRewardReduceTitle = null;
    target.tvMonthRewardReduceValue = null;
    target.tvResultSalary = null;
    target.tvOrderSelectType = null;
    target.tvSearchOrder = null;
    target.vpFragments = null;
    target.loadingPageLayout = null;
  }
}
