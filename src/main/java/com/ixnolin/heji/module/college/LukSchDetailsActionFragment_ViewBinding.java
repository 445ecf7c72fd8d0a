/*
 * Connects the fragment's five view fields to the views inside an inflated layout and releases
 * them again. The constructor looks up each id in source and stores the view on the target, and
 * unbind clears those fields and its own target reference.
 */
package com.ixnolin.heji.module.college;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class LukSchDetailsActionFragment_ViewBinding implements Unbinder {
  public LukSchDetailsActionFragment target;

  @UiThread
  public LukSchDetailsActionFragment_ViewBinding(LukSchDetailsActionFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredView helpers throw if the id is absent from source, with the
    // quoted field description in the message.
    target.mCommonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'mCommonBackImg'", ImageView.class);
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mErrorView = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_ll, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LukSchDetailsActionFragment target = this.target;
    // Because target is cleared before the fields, a second unbind call fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBackImg = null;
    target.mCommonTitleTv = null;
    target.mRv = null;
    target.mErrorView = null;
    target.mEmptyView = null;
  }
}
