/*
 * Binds the certificate-specific views of ActCertificateShare on top of the bindings made by
 * ActShare_ViewBinding. The parent constructor runs first and binds the inherited views. unbind
 * clears this class's fields first and then calls the parent to clear the rest.
 */
package com.ixnolin.heji.module.certificate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ActCertificateShare_ViewBinding extends ActShare_ViewBinding {
  /**
   * This is separate from any target stored by the parent binding, and it is cleared only by this
   * class's unbind.
   */
  public ActCertificateShare target;

  @UiThread
  public ActCertificateShare_ViewBinding(ActCertificateShare target, View source) {
    // Inherited views such as svContainer are bound before these fields, and a missing one fails
    // before this class's lookups run.
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the share layout lacks that id or
    // the view has another type.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.flPhotoBg = Utils.findRequiredViewAsType(source, R.id.fl_photo_bg, "field 'flPhotoBg'", FrameLayout.class);
    target.tvCertificateTitle = Utils.findRequiredViewAsType(source, R.id.tv_certificate_title, "field 'tvCertificateTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_name_bottom_line, "field 'vLine'");
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ActCertificateShare target = this.target;
    // A second call throws here before super.unbind runs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.flPhotoBg = null;
    target.tvCertificateTitle = null;
    target.tvName = null;
    target.vLine = null;
    target.tvDesc = null;
    target.tvFlag = null;
    target.tvDate = null;

    // Calling the parent last releases the inherited views as well.
    super.unbind();
  }
}
