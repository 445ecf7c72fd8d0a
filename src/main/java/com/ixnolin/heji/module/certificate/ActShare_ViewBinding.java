/*
 * Binds ActShare's eight view fields from a source view and clears them on unbind. Each required
 * lookup fails at bind time if its id is missing or the view has the wrong type. unbind throws on
 * a second call. The nulling of flContent is what ActShare's delayed finish and QR handler test
 * for.
 */
package com.ixnolin.heji.module.certificate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ActShare_ViewBinding implements Unbinder {
  public ActShare target;

  @UiThread
  public ActShare_ViewBinding(ActShare target, View source) {
    this.target = target;

    // The target may be any ActShare subclass, because the fields are declared on the base class.
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
    target.flCertificateBg = Utils.findRequiredViewAsType(source, R.id.fl_certificate_bg, "field 'flCertificateBg'", FrameLayout.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvSaveImg = Utils.findRequiredViewAsType(source, R.id.tv_save_img, "field 'tvSaveImg'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActShare target = this.target;
    // The exception guards against a repeated unbind after the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svContainer = null;
    target.flCertificateBg = null;
    target.ivQrcode = null;
    target.ivLogo = null;
    target.ivClose = null;
    target.tvSaveImg = null;
    target.tvShare = null;
    // After this runs, the null checks in ActShare skip their work.
    target.flContent = null;
  }
}
