/*
 * ButterKnife binding that fills tvEmptyTip from the source view when constructed and clears it on
 * unbind. A second unbind throws, because the first one nulls the stored target.
 */
package com.ixnolin.heji.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class EmptyTipPageLayout_ViewBinding implements Unbinder {
  private EmptyTipPageLayout target;

  @UiThread
  public EmptyTipPageLayout_ViewBinding(EmptyTipPageLayout target, View source) {
    this.target = target;

    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyTipPageLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyTip = null;
  }
}
