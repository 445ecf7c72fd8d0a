/*
 * Binds the title view of AllBrandedGoodsActivity from the inflated layout and clears that binding
 * on unbind.
 */
package com.ixnolin.heji.module.laboratory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.YJTitleView;

public class AllBrandedGoodsActivity_ViewBinding implements Unbinder {
  public AllBrandedGoodsActivity target;

  @UiThread
  public AllBrandedGoodsActivity_ViewBinding(AllBrandedGoodsActivity target, View source) {
    this.target = target;

    target.yjTitleView = Utils.findRequiredViewAsType(source, R.id.yj_title, "field 'yjTitleView'", YJTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBrandedGoodsActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yjTitleView = null;
  }
}
