/*
 * Butter Knife binding that, when constructed, finds the FrameLayouts with ids webview_main and
 * video_container in the given view and stores them on the fragment. On unbind it clears those
 * fields so the fragment no longer holds the views.
 */
package com.ixnolin.heji.module.webview;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class NoTitleWebViewFragment_ViewBinding implements Unbinder {
  public NoTitleWebViewFragment target;

  @UiThread
  public NoTitleWebViewFragment_ViewBinding(NoTitleWebViewFragment target, View source) {
    this.target = target;

    target.webviewMain = Utils.findRequiredViewAsType(source, R.id.webview_main, "field 'webviewMain'", FrameLayout.class);
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoTitleWebViewFragment target = this.target;
    // A second unbind call fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewMain = null;
    target.mVideoContainer = null;
  }
}
