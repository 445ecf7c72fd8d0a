/*
 * Binds eight views of the share layout into a HotCakeShareDialog's public fields and nulls them
 * again on unbind. The dialog depends on those nulls: its save handler and image sizing check
 * ivShareImg to tell whether the views are still live.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class HotCakeShareDialog_ViewBinding implements Unbinder {
  public HotCakeShareDialog target;

  @UiThread
  public HotCakeShareDialog_ViewBinding(HotCakeShareDialog target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view class throws with the field named in
    // the message, so the layout must contain all eight views.
    target.llOperatorP = Utils.findRequiredViewAsType(source, R.id.ll_operator_p, "field 'llOperatorP'", LinearLayout.class);
    target.flHotCakeShare = Utils.findRequiredViewAsType(source, R.id.fl_hot_cake_share, "field 'flHotCakeShare'", FrameLayout.class);
    target.ivShareImg = Utils.findRequiredViewAsType(source, R.id.iv_share_img, "field 'ivShareImg'", ImageView.class);
    target.svHotCakeShare = Utils.findRequiredViewAsType(source, R.id.sv_hot_cake_share, "field 'svHotCakeShare'", ScrollView.class);
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'ivBlur'", ImageView.class);
    target.tvSaveImg = Utils.findRequiredViewAsType(source, R.id.tv_save_img, "field 'tvSaveImg'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotCakeShareDialog target = this.target;
    // Unbinding twice throws, and the dialog avoids that by nulling its Unbinder after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOperatorP = null;
    target.flHotCakeShare = null;
    target.ivShareImg = null;
    target.svHotCakeShare = null;
    target.ivBlur = null;
    target.tvSaveImg = null;
    target.tvShare = null;
    target.ivClose = null;
  }
}
