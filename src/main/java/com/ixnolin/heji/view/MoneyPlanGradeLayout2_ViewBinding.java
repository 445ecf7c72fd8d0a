/*
 * Connects a MoneyPlanGradeLayout2 to its eight views by looking each up by id under the source
 * view: the progress image, the need-sale, history and full-star panels and their texts. On unbind
 * it sets all eight fields back to null. The constructor is marked to run on the UI thread.
 */
package com.ixnolin.heji.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class MoneyPlanGradeLayout2_ViewBinding implements Unbinder {
  private MoneyPlanGradeLayout2 target;

  @UiThread
  public MoneyPlanGradeLayout2_ViewBinding(MoneyPlanGradeLayout2 target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in its message, if the view is absent or of another
    // type. A layout lacking any of these ids therefore fails when binding.
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.llNeedSale = Utils.findRequiredViewAsType(source, R.id.ll_need_sale, "field 'llNeedSale'", LinearLayout.class);
    target.tvNeedSale = Utils.findRequiredViewAsType(source, R.id.tv_needSale, "field 'tvNeedSale'", TextView.class);
    target.tvWillProfit = Utils.findRequiredViewAsType(source, R.id.tv_will_profit, "field 'tvWillProfit'", TextView.class);
    target.llHistorySale = Utils.findRequiredViewAsType(source, R.id.ll_history_sale, "field 'llHistorySale'", LinearLayout.class);
    target.tvAllSale = Utils.findRequiredViewAsType(source, R.id.tv_all_sale, "field 'tvAllSale'", TextView.class);
    target.tvJoinCount = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tvJoinCount'", TextView.class);
    target.tvFullStarTip = Utils.findRequiredViewAsType(source, R.id.tv_full_star_tip, "field 'tvFullStarTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyPlanGradeLayout2 target = this.target;
    // The target is read into a local and the field nulled first, so a second unbind throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProgress = null;
    target.llNeedSale = null;
    target.tvNeedSale = null;
    target.tvWillProfit = null;
    target.llHistorySale = null;
    target.tvAllSale = null;
    target.tvJoinCount = null;
    target.tvFullStarTip = null;
  }
}
