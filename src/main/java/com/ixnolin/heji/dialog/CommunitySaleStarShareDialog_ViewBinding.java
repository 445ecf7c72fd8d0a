/*
 * Binds the view fields of CommunitySaleStarShareDialog to their layout views and clears them
 * again through the Unbinder contract. The dialog obtains this object from ButterKnife.bind and
 * calls unbind when its window is detached.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class CommunitySaleStarShareDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so a null target marks bindings that have
   * already been released.
   */
  private CommunitySaleStarShareDialog target;

  @UiThread
  public CommunitySaleStarShareDialog_ViewBinding(CommunitySaleStarShareDialog target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type, so each listed id must exist in the dialog layout.
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'ivBlur'", ImageView.class);
    target.rlCommunityShareContent = Utils.findRequiredViewAsType(source, R.id.rl_community_share_content, "field 'rlCommunityShareContent'", RelativeLayout.class);
    target.tvCommunitySaleRanking = Utils.findRequiredViewAsType(source, R.id.tv_community_sale_ranking, "field 'tvCommunitySaleRanking'", TextView.class);
    target.tvCommunitySaleOrder = Utils.findRequiredViewAsType(source, R.id.tv_community_sale_order, "field 'tvCommunitySaleOrder'", TextView.class);
    target.ivCommunitySaleHeader = Utils.findRequiredViewAsType(source, R.id.iv_community_sale_header, "field 'ivCommunitySaleHeader'", ImageView.class);
    target.tvCommunitySaleUsername = Utils.findRequiredViewAsType(source, R.id.tv_community_sale_username, "field 'tvCommunitySaleUsername'", TextView.class);
    target.tvCommunitySaleRefreshTime = Utils.findRequiredViewAsType(source, R.id.tv_community_sale_refresh_time, "field 'tvCommunitySaleRefreshTime'", TextView.class);
    target.ivCommunityShareDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_community_share_dialog_close, "field 'ivCommunityShareDialogClose'", ImageView.class);
    target.tvSaveImg = Utils.findRequiredViewAsType(source, R.id.tv_save_img, "field 'tvSaveImg'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.llOperatorP = Utils.findRequiredViewAsType(source, R.id.ll_operator_p, "field 'llOperatorP'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunitySaleStarShareDialog target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so afterwards this binding holds no
    // reference to the dialog.
    this.target = null;

    // Clearing ivBlur is what the dialog's handler and updateContent treat as meaning the views
    // are gone.
    target.ivBlur = null;
    target.rlCommunityShareContent = null;
    target.tvCommunitySaleRanking = null;
    target.tvCommunitySaleOrder = null;
    target.ivCommunitySaleHeader = null;
    target.tvCommunitySaleUsername = null;
    target.tvCommunitySaleRefreshTime = null;
    target.ivCommunityShareDialogClose = null;
    target.tvSaveImg = null;
    target.tvShare = null;
    target.llOperatorP = null;
  }
}
