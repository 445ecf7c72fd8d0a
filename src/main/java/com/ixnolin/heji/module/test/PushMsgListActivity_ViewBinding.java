/*
 * Connects the push list activity's annotated view fields to views found in its inflated layout,
 * and clears them again. The constructor looks up each view by id and expected type and fails if
 * one is absent. unbind nulls the fields and may succeed only once.
 */
package com.ixnolin.heji.module.test;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.YJTitleView;

public class PushMsgListActivity_ViewBinding implements Unbinder {
  private PushMsgListActivity target;

  @UiThread
  public PushMsgListActivity_ViewBinding(PushMsgListActivity target, View source) {
    this.target = target;

    target.yjTitle = Utils.findRequiredViewAsType(source, R.id.yj_title, "field 'yjTitle'", YJTitleView.class);
    target.rvMsgList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'rvMsgList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMsgListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yjTitle = null;
    target.rvMsgList = null;
  }
}
