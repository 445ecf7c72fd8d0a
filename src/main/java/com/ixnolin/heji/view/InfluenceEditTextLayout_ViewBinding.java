/*
 * Holds one InfluenceEditTextLayout and fills its clear icon, text field and search/cancel label
 * from the given source view by id. unbind() later drops those references.
 */
package com.ixnolin.heji.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class InfluenceEditTextLayout_ViewBinding implements Unbinder {
  public InfluenceEditTextLayout target;

  @UiThread
  public InfluenceEditTextLayout_ViewBinding(InfluenceEditTextLayout target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is absent from source or the view has
    // another type, so a layout change surfaces here and not as a later null.
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvSearchOrCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_or_cancel, "field 'tvSearchOrCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfluenceEditTextLayout target = this.target;
    // A second unbind() fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClear = null;
    target.etContent = null;
    target.tvSearchOrCancel = null;
  }
}
