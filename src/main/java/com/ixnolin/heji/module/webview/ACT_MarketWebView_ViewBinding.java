/*
 * Butter Knife binding for ACT_MarketWebView. The constructor finds webview_main in the source
 * view and assigns it to target.webviewMain, and it throws if that view is missing or is not a
 * FrameLayout. unbind clears the field and drops the target reference.
 */
package com.ixnolin.heji.module.webview;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ACT_MarketWebView_ViewBinding implements Unbinder {
  public ACT_MarketWebView target;

  @UiThread
  public ACT_MarketWebView_ViewBinding(ACT_MarketWebView target, View source) {
    this.target = target;

    target.webviewMain = Utils.findRequiredViewAsType(source, R.id.webview_main, "field 'webviewMain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ACT_MarketWebView target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewMain = null;
  }
}
