/*
 * Looks up the picker container, both text buttons and both wheels in a MonthPickerDialog's root
 * view and assigns them to its fields; unbind sets them back to null. A missing id or a view of
 * another type makes the lookup throw, so the layout must contain all five.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.ixnolin.heji.R;

public class MonthPickerDialog_ViewBinding implements Unbinder {
  public MonthPickerDialog target;

  @UiThread
  public MonthPickerDialog_ViewBinding(MonthPickerDialog target, View source) {
    this.target = target;

    target.timepicker = Utils.findRequiredViewAsType(source, R.id.timepicker, "field 'timepicker'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.wheelView1 = Utils.findRequiredViewAsType(source, R.id.wheelview1, "field 'wheelView1'", WheelView.class);
    target.wheelView2 = Utils.findRequiredViewAsType(source, R.id.wheelview2, "field 'wheelView2'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthPickerDialog target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timepicker = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.wheelView1 = null;
    target.wheelView2 = null;
  }
}
