/*
 * Butter Knife binding for ActSaleAndTutorReward. The constructor looks up the title view and the
 * right-hand text by id and fails if either is missing or of another type. unbind sets both fields
 * to null.
 */
package com.ixnolin.heji.module.salary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.YJTitleView;

public class ActSaleAndTutorReward_ViewBinding implements Unbinder {
  public ActSaleAndTutorReward target;

  @UiThread
  public ActSaleAndTutorReward_ViewBinding(ActSaleAndTutorReward target, View source) {
    this.target = target;

    target.yjTitleView = Utils.findRequiredViewAsType(source, R.id.yj_title, "field 'yjTitleView'", YJTitleView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSaleAndTutorReward target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yjTitleView = null;
    target.tvRight = null;
  }
}
