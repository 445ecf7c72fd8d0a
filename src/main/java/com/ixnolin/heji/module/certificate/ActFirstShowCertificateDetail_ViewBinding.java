/*
 * Binds ActFirstShowCertificateDetail's twelve view fields from a source view and clears them
 * again on unbind. The constructor looks up each id and assigns it to the matching field of the
 * target. unbind nulls the same fields, so code in the activity that checks a bound view for null
 * can tell when the bindings are gone.
 */
package com.ixnolin.heji.module.certificate;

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

public class ActFirstShowCertificateDetail_ViewBinding implements Unbinder {
  public ActFirstShowCertificateDetail target;

  @UiThread
  public ActFirstShowCertificateDetail_ViewBinding(ActFirstShowCertificateDetail target,
      View source) {
    // The target is kept so that unbind can clear the same instance later.
    this.target = target;

    // A required lookup fails at bind time if the id is missing or the view has the wrong type,
    // instead of failing later on first use.
    target.llCertificateBg = Utils.findRequiredViewAsType(source, R.id.ll_certificate_bg, "field 'llCertificateBg'", LinearLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.flPhotoBg = Utils.findRequiredViewAsType(source, R.id.fl_photo_bg, "field 'flPhotoBg'", FrameLayout.class);
    target.tvCertificateTitle = Utils.findRequiredViewAsType(source, R.id.tv_certificate_title, "field 'tvCertificateTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // vLine is declared as a plain View, so no type check is made here.
    target.vLine = Utils.findRequiredView(source, R.id.v_name_bottom_line, "field 'vLine'");
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActFirstShowCertificateDetail target = this.target;
    // A second unbind throws, because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind takes the error
    // path above.
    this.target = null;

    // The activity's share handler checks this field for null to stop after unbinding.
    target.llCertificateBg = null;
    target.ivPhoto = null;
    target.flPhotoBg = null;
    target.tvCertificateTitle = null;
    target.tvName = null;
    target.vLine = null;
    target.tvDesc = null;
    target.tvFlag = null;
    target.tvDate = null;
    target.tvShare = null;
    target.svContainer = null;
    target.tvClose = null;
  }
}
