/*
 * Fills the twelve view fields of CertificateShareDialog from a source view by resource id, and
 * sets them all back to null on unbind. Each field is assigned only here and cleared only in
 * unbind.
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

public class CertificateShareDialog_ViewBinding implements Unbinder {
  private CertificateShareDialog dialog;

  @UiThread
  public CertificateShareDialog_ViewBinding(CertificateShareDialog dialog, View source) {
    this.dialog = dialog;
    dialog.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    dialog.flPhotoBg = Utils.findRequiredViewAsType(source, R.id.fl_photo_bg, "field 'flPhotoBg'", FrameLayout.class);
    dialog.tvCertificateTitle = Utils.findRequiredViewAsType(source, R.id.tv_certificate_title, "field 'tvCertificateTitle'", TextView.class);
    dialog.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    dialog.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    dialog.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    dialog.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    dialog.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    dialog.flCertificateBg = Utils.findRequiredViewAsType(source, R.id.fl_certificate_bg, "field 'flCertificateBg'", FrameLayout.class);
    dialog.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    dialog.tvSaveImg = Utils.findRequiredViewAsType(source, R.id.tv_save_img, "field 'tvSaveImg'", TextView.class);
    dialog.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  /**
   * The stored dialog is cleared before the fields are, so a second call fails on the null check.
   * Setting each view field to null lets the dialog stop holding its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CertificateShareDialog dialog = this.dialog;
    if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
    this.dialog = null;
    dialog.ivPhoto = null;
    dialog.flPhotoBg = null;
    dialog.tvCertificateTitle = null;
    dialog.tvName = null;
    dialog.tvDesc = null;
    dialog.tvDate = null;
    dialog.ivQrcode = null;
    dialog.ivLogo = null;
    dialog.flCertificateBg = null;
    dialog.ivClose = null;
    dialog.tvSaveImg = null;
    dialog.tvShare = null;
  }
}
