/*
 * Butter Knife binding that finds yj_title and tv_right in the source view and assigns them to the
 * activity's fields. It fails if a view is missing or of the wrong type. unbind nulls both fields
 * and drops the stored activity.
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

public class ActMustBuyGoodsSalary_ViewBinding implements Unbinder {
  public ActMustBuyGoodsSalary target;

  @UiThread
  public ActMustBuyGoodsSalary_ViewBinding(ActMustBuyGoodsSalary target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing.
    target.yjTitleView = Utils.findRequiredViewAsType(source, R.id.yj_title, "field 'yjTitleView'", YJTitleView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMustBuyGoodsSalary target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.yjTitleView = null;
    target.tvRight = null;
  }
}
