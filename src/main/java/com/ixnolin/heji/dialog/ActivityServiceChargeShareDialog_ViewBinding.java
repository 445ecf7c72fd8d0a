/*
 * Connects ActivityServiceChargeShareDialog's view fields to the views of an inflated layout, and
 * later disconnects them. The constructor looks up each id in the source view and assigns the
 * result to the matching field. unbind nulls the same fields, so the dialog stops holding its
 * views.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ActivityServiceChargeShareDialog_ViewBinding implements Unbinder {
  private ActivityServiceChargeShareDialog target;

  @UiThread
  public ActivityServiceChargeShareDialog_ViewBinding(
      ActivityServiceChargeShareDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing from source or the view has another type. A layout change that drops or retypes a
    // view therefore fails at bind time.
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.ivServiceChargeShare = Utils.findRequiredViewAsType(source, R.id.iv_service_charge_share, "field 'ivServiceChargeShare'", ImageView.class);
    target.tvSaveImg = Utils.findRequiredViewAsType(source, R.id.tv_save_img, "field 'tvSaveImg'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.llOperatorP = Utils.findRequiredViewAsType(source, R.id.ll_operator_p, "field 'llOperatorP'", LinearLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvShareTip = Utils.findRequiredViewAsType(source, R.id.tv_share_tip, "field 'tvShareTip'", TextView.class);
    target.tvDoublingValue = Utils.findRequiredViewAsType(source, R.id.tv_doubling_value, "field 'tvDoublingValue'", TextView.class);
    target.ivFold = Utils.findRequiredViewAsType(source, R.id.iv_fold, "field 'ivFold'", ImageView.class);
    target.llFold = Utils.findRequiredViewAsType(source, R.id.ll_fold, "field 'llFold'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityServiceChargeShareDialog target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // keeps the dialog reachable.
    this.target = null;

    target.clContent = null;
    target.ivServiceChargeShare = null;
    target.tvSaveImg = null;
    target.tvShare = null;
    target.llOperatorP = null;
    target.ivHeader = null;
    target.tvUsername = null;
    target.tvShareTip = null;
    target.tvDoublingValue = null;
    target.ivFold = null;
    target.llFold = null;
  }
}
