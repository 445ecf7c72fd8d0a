/*
 * Looks up the screen's URL edit field and four type labels in a root view and stores them on the
 * target activity's fields, then clears those fields on unbind so the views can be released.
 */
package com.ixnolin.heji.module.webview;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ActWebTestUrlEdit_ViewBinding implements Unbinder {
  public ActWebTestUrlEdit target;

  @UiThread
  public ActWebTestUrlEdit_ViewBinding(ActWebTestUrlEdit target, View source) {
    this.target = target;

    // Fails if the id is absent from the source view or the view is not the given class; the
    // quoted string names the field in that error.
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
    target.tvType4 = Utils.findRequiredViewAsType(source, R.id.tv_type4, "field 'tvType4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActWebTestUrlEdit target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUrl = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvType3 = null;
    target.tvType4 = null;
  }
}
