/*
 * Butter Knife binding for ACT_NoTitleWebView. The constructor finds webview_main and
 * video_container in the source view and assigns them to webviewMain and mVideoContainer, and it
 * throws if either view is missing or is not a FrameLayout. unbind nulls both fields and the
 * target.
 */
package com.ixnolin.heji.module.webview;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ACT_NoTitleWebView_ViewBinding implements Unbinder {
  public ACT_NoTitleWebView target;

  @UiThread
  public ACT_NoTitleWebView_ViewBinding(ACT_NoTitleWebView target, View source) {
    this.target = target;

    target.webviewMain = Utils.findRequiredViewAsType(source, R.id.webview_main, "field 'webviewMain'", FrameLayout.class);
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ACT_NoTitleWebView target = this.target;
    // Once the bindings are cleared, target is null, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewMain = null;
    target.mVideoContainer = null;
  }
}
