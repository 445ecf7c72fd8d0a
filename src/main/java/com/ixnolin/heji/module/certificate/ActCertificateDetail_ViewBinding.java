/*
 * Binds the views of ActCertificateDetail and releases them again. The constructor looks up each
 * view by id in the inflated source view, casts it, and assigns it to the activity's field. unbind
 * later nulls those fields and the stored target. After that, the activity's checks for
 * svContainer == null see the screen as torn down.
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
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.YJTitleView;

public class ActCertificateDetail_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity and is set to null by unbind. That null is how a repeated unbind is
   * detected.
   */
  public ActCertificateDetail target;

  @UiThread
  public ActCertificateDetail_ViewBinding(ActCertificateDetail target, View source) {
    this.target = target;

    // Each findRequired call fails with an exception naming the field if the layout lacks that id
    // or the view has another type. Binding therefore succeeds only when all fourteen views are
    // present.
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
    target.netOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work, "field 'netOutOfWorkLayout'", NetOutOfWorkLayout.class);
    target.loadingPageLayout = Utils.findRequiredViewAsType(source, R.id.loading_page, "field 'loadingPageLayout'", LoadingPageLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", YJTitleView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.flPhotoBg = Utils.findRequiredViewAsType(source, R.id.fl_photo_bg, "field 'flPhotoBg'", FrameLayout.class);
    target.tvCertificateTitle = Utils.findRequiredViewAsType(source, R.id.tv_certificate_title, "field 'tvCertificateTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // vLine is bound as a plain View, so no type cast is checked for it.
    target.vLine = Utils.findRequiredView(source, R.id.v_name_bottom_line, "field 'vLine'");
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.flCertificateBg = Utils.findRequiredViewAsType(source, R.id.fl_certificate_bg, "field 'flCertificateBg'", FrameLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCertificateDetail target = this.target;
    // A second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen fields are cleared, including svContainer. The detail activity tests that field
    // before navigating after a share capture.
    target.svContainer = null;
    target.netOutOfWorkLayout = null;
    target.loadingPageLayout = null;
    target.titleView = null;
    target.ivPhoto = null;
    target.flPhotoBg = null;
    target.tvCertificateTitle = null;
    target.tvName = null;
    target.vLine = null;
    target.tvDesc = null;
    target.tvFlag = null;
    target.tvDate = null;
    target.flCertificateBg = null;
    target.tvShare = null;
  }
}
