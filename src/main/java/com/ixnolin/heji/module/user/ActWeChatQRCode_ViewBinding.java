/*
 * Wires the ActWeChatQRCode screen to its layout. The constructor looks up each required view
 * under source, stores it in the activity's fields, and attaches debounced click listeners that
 * forward to the activity's click methods. The five clickable views are also kept in this
 * binding's own fields so that unbind can detach their listeners. Construction must happen on the
 * UI thread. Unbind may run once, and afterwards the activity's view fields are null.
 */
package com.ixnolin.heji.module.user;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ActWeChatQRCode_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its guard against a second call.
   */
  public ActWeChatQRCode target;

  /**
   * Kept only so that unbind can remove the click listeners. Each listener captures target, so a
   * listener left attached would keep the activity reachable from the view.
   */
  public View saveView;
  public View getWeChatView;
  public View getQRCodeView;
  public View uploadQRCodeView;
  public View backView;

  @UiThread
  public ActWeChatQRCode_ViewBinding(ActWeChatQRCode target, View source) {
    this.target = target;

    View view;
    // When the id is missing from source, findRequiredView fails with a message built from this
    // description. A layout without tv_save therefore stops binding here instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'clickSave'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so a
    // rapid double tap calls clickSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave(v);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_wechat, "field 'tvGetWeChat' and method 'clickGetWeChage'");
    target.tvGetWeChat = Utils.castView(view, R.id.tv_get_wechat, "field 'tvGetWeChat'", TextView.class);
    getWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetWeChage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_qrcode, "field 'tvGetQRCode' and method 'clickGetQRCode'");
    target.tvGetQRCode = Utils.castView(view, R.id.tv_get_qrcode, "field 'tvGetQRCode'", TextView.class);
    getQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetQRCode(v);
      }
    });
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_qrcode, "field 'tvUploadQrCode' and method 'clickUploadQRCode'");
    target.tvUploadQrCode = Utils.castView(view, R.id.tv_upload_qrcode, "field 'tvUploadQrCode'", TextView.class);
    uploadQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUploadQRCode(v);
      }
    });
    target.flEmptyTip = Utils.findRequiredViewAsType(source, R.id.fl_empty_tip, "field 'flEmptyTip'", FrameLayout.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
    // The back button is bound for its click only; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'ivBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivBackPressed(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActWeChatQRCode target = this.target;
    // A second unbind throws here instead of failing on the already-cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.etContent = null;
    target.tvGetWeChat = null;
    target.tvGetQRCode = null;
    target.ivQrCode = null;
    target.tvUploadQrCode = null;
    target.flEmptyTip = null;
    target.svContainer = null;

    saveView.setOnClickListener(null);
    saveView = null;
    getWeChatView.setOnClickListener(null);
    getWeChatView = null;
    getQRCodeView.setOnClickListener(null);
    getQRCodeView = null;
    uploadQRCodeView.setOnClickListener(null);
    uploadQRCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
