/*
 * Connects the fragment's view fields to views in its inflated layout and clears them again. The
 * constructor looks up each id under source and assigns it to target with the expected type;
 * Utils.findRequiredViewAsType fails, naming the field, when a view is missing or has a different
 * type. unbind sets target to null before clearing every field, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package com.ixnolin.heji.module.share;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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

public class ShareSinglePicFragment_ViewBinding implements Unbinder {
  public ShareSinglePicFragment target;

  @UiThread
  public ShareSinglePicFragment_ViewBinding(ShareSinglePicFragment target, View source) {
    this.target = target;

    // Each field is set on its own from the same source view, so the order of these lookups does
    // not matter.
    target.mClassicsHeader = Utils.findRequiredViewAsType(source, R.id.classics_header, "field 'mClassicsHeader'", RefreshCircleHeader.class);
    target.emptyPage = Utils.findRequiredViewAsType(source, R.id.etp_tip, "field 'emptyPage'", EmptyTipPageLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.loadingPageLayout = Utils.findRequiredViewAsType(source, R.id.lp_loading, "field 'loadingPageLayout'", LoadingPageLayout.class);
    target.netOutOfWork = Utils.findRequiredViewAsType(source, R.id.v_net_work, "field 'netOutOfWork'", NetOutOfWorkLayout.class);
    target.itemContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_single_pic, "field 'itemContentLayout'", FrameLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.cciv_head, "field 'mIvHead'", ImageView.class);
    target.mTvShareItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_item_title, "field 'mTvShareItemTitle'", TextView.class);
    target.mTvChangeMaterial = Utils.findRequiredViewAsType(source, R.id.tv_change_material, "field 'mTvChangeMaterial'", ImageView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mTvSpecialPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_special_price_hint, "field 'mTvSpecialPriceHint'", TextView.class);
    target.mTvSpecialPriceSymbol = Utils.findRequiredViewAsType(source, R.id.tv_special_price_symbol, "field 'mTvSpecialPriceSymbol'", TextView.class);
    target.mTvSpecialPrice = Utils.findRequiredViewAsType(source, R.id.tv_special_price, "field 'mTvSpecialPrice'", TextView.class);
    target.mIvSinglePic = Utils.findRequiredViewAsType(source, R.id.iv_single_pic, "field 'mIvSinglePic'", ImageView.class);
    target.mIvReplace = Utils.findRequiredViewAsType(source, R.id.iv_replace_share, "field 'mIvReplace'", ImageView.class);
    target.mIvShareQrCode = Utils.findRequiredViewAsType(source, R.id.iv_share_qr_code, "field 'mIvShareQrCode'", ImageView.class);
    target.mTvQrCodeTips = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_tips, "field 'mTvQrCodeTips'", TextView.class);
    target.screenCsl = Utils.findRequiredViewAsType(source, R.id.csl_screen_content, "field 'screenCsl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareSinglePicFragment target = this.target;
    // target is copied to a local first, so the field can be cleared before the views are
    // released. A null field means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view tree be garbage-collected while the fragment object
    // lives on. The fragment's view fields stay null until a new binding is made.
    target.mClassicsHeader = null;
    target.emptyPage = null;
    target.smartRefreshLayout = null;
    target.loadingPageLayout = null;
    target.netOutOfWork = null;
    target.itemContentLayout = null;
    target.mIvHead = null;
    target.mTvShareItemTitle = null;
    target.mTvChangeMaterial = null;
    target.mEdtContent = null;
    target.mTvSpecialPriceHint = null;
    target.mTvSpecialPriceSymbol = null;
    target.mTvSpecialPrice = null;
    target.mIvSinglePic = null;
    target.mIvReplace = null;
    target.mIvShareQrCode = null;
    target.mTvQrCodeTips = null;
    target.screenCsl = null;
  }
}
