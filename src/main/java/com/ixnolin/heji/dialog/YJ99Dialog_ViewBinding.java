/*
 * Connects YJ99Dialog's four annotated view fields to views found by id under a source view, and
 * clears them again on unbind. Each lookup is required and checked against the field's declared
 * type. unbind may run only once; a second call throws because the dialog reference is cleared on
 * the first.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class YJ99Dialog_ViewBinding implements Unbinder {
  public YJ99Dialog dialog;

  @UiThread
  public YJ99Dialog_ViewBinding(YJ99Dialog dialog, View source) {
    this.dialog = dialog;

    dialog.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    dialog.tvTitle = Utils.findRequiredViewAsType(source, R.id.yj99_title, "field 'tvTitle'", TextView.class);
    dialog.tvFooter = Utils.findRequiredViewAsType(source, R.id.yj99_footer, "field 'tvFooter'", TextView.class);
    dialog.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YJ99Dialog target = dialog;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what marks this binding as used for the guard
    // above.
    dialog = null;

    target.flContent = null;
    target.tvTitle = null;
    target.tvFooter = null;
    target.ivClose = null;
  }
}
