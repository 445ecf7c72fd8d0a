/*
 * Binds ACT_WebView's title-bar and content views to its fields by ID. The back image, home icon,
 * share image and right text all forward taps to onViewClicked through debouncing listeners.
 * unbind clears the fields and detaches those four listeners.
 */
package com.ixnolin.heji.module.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ACT_WebView_ViewBinding implements Unbinder {
  public ACT_WebView target;

  /**
   * Each of these holds one clicked view so unbind can remove its listener.
   */
  public View backView;

  public View homeView;

  public View shareView;

  public View rightView;

  @UiThread
  public ACT_WebView_ViewBinding(ACT_WebView target, View source) {
    this.target = target;

    // The view is looked up once as a plain View, then cast to the field's type. The same
    // reference is kept for listener removal.
    View view = Utils.findRequiredView(source, R.id.webview_back, "field 'webviewBack' and method 'onViewClicked'");
    target.webviewBack = Utils.castView(view, R.id.webview_back, "field 'webviewBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webviewTitle = Utils.findRequiredViewAsType(source, R.id.webview_title, "field 'webviewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.webview_home, "field 'webviewHome' and method 'onViewClicked'");
    target.webviewHome = Utils.castView(view, R.id.webview_home, "field 'webviewHome'", ImageView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webviewMain = Utils.findRequiredViewAsType(source, R.id.webview_main, "field 'webviewMain'", FrameLayout.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", FrameLayout.class);
    // The share button is cast to AppCompatImageView, so the layout must provide that type or a
    // subclass under this ID.
    view = Utils.findRequiredView(source, R.id.new_topnav_ivright, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.new_topnav_ivright, "field 'shareImg'", AppCompatImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The header divider is bound as a plain View with no listener.
    target.vHeaderLine = Utils.findRequiredView(source, R.id.v_header_line, "field 'vHeaderLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ACT_WebView target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewBack = null;
    target.webviewTitle = null;
    target.webviewHome = null;
    target.webviewMain = null;
    target.videoContainer = null;
    target.shareImg = null;
    target.tvRight = null;
    target.vHeaderLine = null;

    // Listeners are removed after the fields are nulled, so the views no longer reference the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
