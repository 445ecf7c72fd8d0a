/*
 * Connects a MustBuyGoodsSalaryFragment to the views of its inflated layout, then releases them.
 * The constructor looks up each required view by resource id under the given source view, casts it
 * to the declared type and stores it in the matching fragment field. unbind clears the same
 * eighteen fields and detaches the target. Binding must happen after the layout exists, and unbind
 * can succeed only once per binding object.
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

public class MustBuyGoodsSalaryFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  public MustBuyGoodsSalaryFragment target;

  @UiThread
  public MustBuyGoodsSalaryFragment_ViewBinding(MustBuyGoodsSalaryFragment target, View source) {
    this.target = target;

    target.mTotalSalaryHead = Utils.findRequiredViewAsType(source, R.id.total_salary_head, "field 'mTotalSalaryHead'", FrameLayout.class);
    target.flWillGetHeader = Utils.findRequiredViewAsType(source, R.id.fl_will_get_header, "field 'flWillGetHeader'", FrameLayout.class);
    target.tvRewardTip = Utils.findRequiredViewAsType(source, R.id.tv_reward_tip, "field 'tvRewardTip'", TextView.class);
    target.tvLastMinusSalary = Utils.findRequiredViewAsType(source, R.id.tv_lastMinusSalary, "field 'tvLastMinusSalary'", TextView.class);
    // The layout id srl is bound to the field smartRefreshLayout. Ids and field names need not
    // match, so renaming either one means changing this line.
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
    // Copies the target into a local before clearing the field, so the view fields can still be
    // nulled after this binding has forgotten the fragment.
    MustBuyGoodsSalaryFragment target = this.target;
    // A repeated unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references into the view tree. Any field
    // added to the constructor needs a matching line here.
    target.mTotalSalaryHead = null;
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
