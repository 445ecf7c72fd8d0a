/*
 * Binds the share preview activity's fifteen view fields to views found by id in a given root
 * view, and clears them again on unbind. The constructor needs the inflated layout as source, and
 * unbind can succeed only once per binding.
 */
package com.ixnolin.heji.module.share;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.NoScrollViewPager;
import com.ixnolin.heji.view.YJTabView;

public class SharePreViewActivity_ViewBinding implements Unbinder {
  /**
   * Refers to the activity until unbind; null afterwards marks the binding as cleared.
   */
  public SharePreViewActivity target;

  @UiThread
  public SharePreViewActivity_ViewBinding(SharePreViewActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not of the requested type. A layout change that drops or retypes one of these ids
    // therefore fails at binding time, not later as a null.
    target.mTvShareCancel = Utils.findRequiredViewAsType(source, R.id.tv_share_cancel, "field 'mTvShareCancel'", TextView.class);
    target.mTvShareContent = Utils.findRequiredViewAsType(source, R.id.tv_share_content, "field 'mTvShareContent'", TextView.class);
    target.mTbView = Utils.findRequiredViewAsType(source, R.id.tb_view, "field 'mTbView'", YJTabView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_share, "field 'viewPager'", NoScrollViewPager.class);
    target.mLlShowHide = Utils.findRequiredViewAsType(source, R.id.ll_show_hide, "field 'mLlShowHide'", LinearLayout.class);
    target.mIvIconDownload = Utils.findRequiredViewAsType(source, R.id.iv_icon_download, "field 'mIvIconDownload'", ImageView.class);
    target.mTvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mTvDownload'", TextView.class);
    target.mIvIconWechat = Utils.findRequiredViewAsType(source, R.id.iv_icon_wechat, "field 'mIvIconWechat'", ImageView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    target.mIvIconFriendCircle = Utils.findRequiredViewAsType(source, R.id.iv_icon_friend_circle, "field 'mIvIconFriendCircle'", ImageView.class);
    target.mTvFriendCircle = Utils.findRequiredViewAsType(source, R.id.tv_friend_circle, "field 'mTvFriendCircle'", TextView.class);
    target.mClShare = Utils.findRequiredViewAsType(source, R.id.cl_share, "field 'mClShare'", ConstraintLayout.class);
    target.mCbShowHeadNickname = Utils.findRequiredViewAsType(source, R.id.cb_show_head_nickname, "field 'mCbShowHeadNickname'", CheckBox.class);
    target.mCbShowPrice = Utils.findRequiredViewAsType(source, R.id.cb_show_price, "field 'mCbShowPrice'", CheckBox.class);
    target.mCbShowQrcode = Utils.findRequiredViewAsType(source, R.id.cb_show_qrcode, "field 'mCbShowQrcode'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePreViewActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first one already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binder stops referencing the activity; the local copy is
    // used for the resets below.
    this.target = null;

    // Any code that runs after unbind must not touch these fields, since each one is null from
    // here on.
    target.mTvShareCancel = null;
    target.mTvShareContent = null;
    target.mTbView = null;
    target.viewPager = null;
    target.mLlShowHide = null;
    target.mIvIconDownload = null;
    target.mTvDownload = null;
    target.mIvIconWechat = null;
    target.mTvWechat = null;
    target.mIvIconFriendCircle = null;
    target.mTvFriendCircle = null;
    target.mClShare = null;
    target.mCbShowHeadNickname = null;
    target.mCbShowPrice = null;
    target.mCbShowQrcode = null;
  }
}
