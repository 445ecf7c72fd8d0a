/*
 * Connects each bound view field of ShareVideoFragment to the view with the matching id inside the
 * given root view, checking its type, and clears those fields again on unbind. The constructor
 * does all lookups at once, so every field is usable as soon as it returns. unbind may run only
 * once: it releases the fragment reference and nulls every view field so the fragment no longer
 * holds the views.
 */
package com.ixnolin.heji.module.share;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

public class ShareVideoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings are already cleared.
   */
  private ShareVideoFragment target;

  @UiThread
  public ShareVideoFragment_ViewBinding(ShareVideoFragment target, View source) {
    this.target = target;

    // Each lookup is by id and cast to the field's type; the quoted field name identifies the
    // field in the exception thrown when a view is missing or of the wrong type.
    target.mClassicsHeader = Utils.findRequiredViewAsType(source, R.id.classics_header, "field 'mClassicsHeader'", RefreshCircleHeader.class);
    target.emptyPage = Utils.findRequiredViewAsType(source, R.id.etp_tip, "field 'emptyPage'", EmptyTipPageLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.loadingPageLayout = Utils.findRequiredViewAsType(source, R.id.lp_loading, "field 'loadingPageLayout'", LoadingPageLayout.class);
    target.netOutOfWork = Utils.findRequiredViewAsType(source, R.id.v_net_work, "field 'netOutOfWork'", NetOutOfWorkLayout.class);
    target.itemContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_item, "field 'itemContentLayout'", ConstraintLayout.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.auto_video_player, "field 'videoPlayer'", ShareAutoPlayVideoPlayer.class);
    target.mIvReplace = Utils.findRequiredViewAsType(source, R.id.iv_replace_share, "field 'mIvReplace'", ImageView.class);
    target.mTvChangeMaterial = Utils.findRequiredViewAsType(source, R.id.tv_change_material, "field 'mTvChangeMaterial'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareVideoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call sees the already-cleared
    // state.
    this.target = null;

    // After this, fragment code touching these views gets null, which is why onDestroy checks
    // videoPlayer before releasing it.
    target.mClassicsHeader = null;
    target.emptyPage = null;
    target.smartRefreshLayout = null;
    target.loadingPageLayout = null;
    target.netOutOfWork = null;
    target.itemContentLayout = null;
    target.mEdtContent = null;
    target.videoPlayer = null;
    target.mIvReplace = null;
    target.mTvChangeMaterial = null;
  }
}
