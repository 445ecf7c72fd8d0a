/*
 * Looks up each bound view of ShareMultiPicFragment by ID in the given root view and assigns it to
 * the matching public field; unbind later clears every one of those fields so the fragment no
 * longer holds its views.
 */
package com.ixnolin.heji.module.share;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

public class ShareMultiPicFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind detectable.
   */
  public ShareMultiPicFragment target;

  @UiThread
  public ShareMultiPicFragment_ViewBinding(ShareMultiPicFragment target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type, naming the field in the message.
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mTvChangeMaterial = Utils.findRequiredViewAsType(source, R.id.tv_change_material, "field 'mTvChangeMaterial'", ImageView.class);
    target.mRvInterShare = Utils.findRequiredViewAsType(source, R.id.rv_inter_share, "field 'mRvInterShare'", RecyclerView.class);
    target.mIncludeRootView = Utils.findRequiredViewAsType(source, R.id.layout_include_root, "field 'mIncludeRootView'", FrameLayout.class);
    target.mShareNormalContent = Utils.findRequiredViewAsType(source, R.id.share_normal_content, "field 'mShareNormalContent'", ScrollView.class);
    target.mClassicsHeader = Utils.findRequiredViewAsType(source, R.id.classics_header, "field 'mClassicsHeader'", RefreshCircleHeader.class);
    target.emptyPage = Utils.findRequiredViewAsType(source, R.id.etp_tip, "field 'emptyPage'", EmptyTipPageLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.loadingPageLayout = Utils.findRequiredViewAsType(source, R.id.lp_loading, "field 'loadingPageLayout'", LoadingPageLayout.class);
    target.netOutOfWork = Utils.findRequiredViewAsType(source, R.id.v_net_work, "field 'netOutOfWork'", NetOutOfWorkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMultiPicFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the link to the fragment before nulling the fields on the local copy.
    this.target = null;

    target.mEdtContent = null;
    target.mTvChangeMaterial = null;
    target.mRvInterShare = null;
    target.mIncludeRootView = null;
    target.mShareNormalContent = null;
    target.mClassicsHeader = null;
    target.emptyPage = null;
    target.smartRefreshLayout = null;
    target.loadingPageLayout = null;
    target.netOutOfWork = null;
  }
}
