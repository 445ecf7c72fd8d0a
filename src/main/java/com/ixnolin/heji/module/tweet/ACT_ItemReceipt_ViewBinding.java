/*
 * Connects the receipt activity's four annotated view fields to views in its inflated layout, and
 * clears them again. The constructor finds each view by id and expected type, and fails naming the
 * field if a view is absent or of another type. unbind drops its own target reference, nulls all
 * four fields, and throws if it is called a second time.
 */
package com.ixnolin.heji.module.tweet;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.YJTitleView;

public class ACT_ItemReceipt_ViewBinding implements Unbinder {
  private ACT_ItemReceipt target;

  @UiThread
  public ACT_ItemReceipt_ViewBinding(ACT_ItemReceipt target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", YJTitleView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_trimestral, "field 'mLinearLayout'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ACT_ItemReceipt target = this.target;
    // After the first unbind target is null, so a repeat call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    // The field is nulled here even though onDestroy may already have destroyed and nulled the web
    // view.
    target.mWebView = null;
    target.mLinearLayout = null;
    target.mNestedScrollView = null;
  }
}
