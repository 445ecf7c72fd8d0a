/*
 * Binds the sale PK web view's views to its fields by ID and routes taps on the back image, right
 * text and home icon to onViewClicked. unbind reverses both steps.
 */
package com.ixnolin.heji.module.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ACT_SalePKWebView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public ACT_SalePKWebView target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  public View ivBackView;

  public View tvRightView;

  public View webviewHomeView;

  @UiThread
  public ACT_SalePKWebView_ViewBinding(ACT_SalePKWebView target, View source) {
    this.target = target;

    // A required lookup fails when the ID is missing from source, and the quoted text names the
    // field in that error.
    target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.flTitleRoot = Utils.findRequiredViewAsType(source, R.id.fl_title_root, "field 'flTitleRoot'", FrameLayout.class);
    View view = Utils.findRequiredView(source, R.id.common_back_img, "field 'ivCommonLeft' and method 'onViewClicked'");
    target.ivCommonLeft = Utils.castView(view, R.id.common_back_img, "field 'ivCommonLeft'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_right_tv, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.common_right_tv, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.webview_home, "field 'webviewHome' and method 'onViewClicked'");
    target.webviewHome = Utils.castView(view, R.id.webview_home, "field 'webviewHome'", ImageView.class);
    webviewHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webviewMain = Utils.findRequiredViewAsType(source, R.id.webview_main, "field 'webviewMain'", FrameLayout.class);
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ACT_SalePKWebView target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBg = null;
    target.flTitleRoot = null;
    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvRight = null;
    target.webviewHome = null;
    target.webviewMain = null;
    target.mVideoContainer = null;

    // Detaching the listeners removes the views' last references to the activity through these
    // anonymous classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    webviewHomeView.setOnClickListener(null);
    webviewHomeView = null;
  }
}
