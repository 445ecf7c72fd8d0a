/*
 * Wires a TimelineShareDialog to three views found in a given root view, then later releases them.
 * The constructor fills each field through ButterKnife's required lookup, and unbind nulls the
 * same fields.
 */
package com.ixnolin.heji.module.share;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class TimelineShareDialog_ViewBinding implements Unbinder {
  public TimelineShareDialog target;

  @UiThread
  public TimelineShareDialog_ViewBinding(TimelineShareDialog target, View source) {
    this.target = target;

    target.goWechatTv = Utils.findRequiredViewAsType(source, R.id.tv_go_wechat, "field 'goWechatTv'", TextView.class);
    target.mCbShare = Utils.findRequiredViewAsType(source, R.id.cb_share, "field 'mCbShare'", CheckBox.class);
    target.mIvCloseDialog = Utils.findRequiredViewAsType(source, R.id.iv_close_dialog, "field 'mIvCloseDialog'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineShareDialog target = this.target;
    // A second unbind throws instead of passing silently, because target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goWechatTv = null;
    target.mCbShare = null;
    target.mIvCloseDialog = null;
  }
}
