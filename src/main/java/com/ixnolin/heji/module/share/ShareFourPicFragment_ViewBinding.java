/*
 * Connects each @BindView field of ShareFourPicFragment to its view in the inflated layout, and
 * clears those fields again on unbind. The constructor looks up every id, and unbind sets every
 * field back to null, so the two lists must stay in step with the fragment's fields.
 */
package com.ixnolin.heji.module.share;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

public class ShareFourPicFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public ShareFourPicFragment target;

    @UiThread
    public ShareFourPicFragment_ViewBinding(ShareFourPicFragment target, View source) {
        this.target = target;

        target.mClassicsHeader = Utils.findRequiredViewAsType(source, R.id.classics_header, "field 'mClassicsHeader'", RefreshCircleHeader.class);
        target.emptyPage = Utils.findRequiredViewAsType(source, R.id.etp_tip, "field 'emptyPage'", EmptyTipPageLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.loadingPageLayout = Utils.findRequiredViewAsType(source, R.id.lp_loading, "field 'loadingPageLayout'", LoadingPageLayout.class);
        target.netOutOfWork = Utils.findRequiredViewAsType(source, R.id.v_net_work, "field 'netOutOfWork'", NetOutOfWorkLayout.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.cciv_head, "field 'mIvHead'", ImageView.class);
        target.mTvShareItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_item_title, "field 'mTvShareItemTitle'", TextView.class);
        // The change-material button is bound as an ImageView, matching the fragment field's type.
        target.mTvChangeMaterial = Utils.findRequiredViewAsType(source, R.id.tv_change_material, "field 'mTvChangeMaterial'", ImageView.class);
        target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
        target.mTvSpecialPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_special_price_hint, "field 'mTvSpecialPriceHint'", TextView.class);
        target.mTvSpecialPriceSymbol = Utils.findRequiredViewAsType(source, R.id.tv_special_price_symbol, "field 'mTvSpecialPriceSymbol'", TextView.class);
        target.mTvSpecialPrice = Utils.findRequiredViewAsType(source, R.id.tv_special_price, "field 'mTvSpecialPrice'", TextView.class);
        target.mRvInterShare = Utils.findRequiredViewAsType(source, R.id.rv_inter_share, "field 'mRvInterShare'", RecyclerView.class);
        target.mIvShareQrCode = Utils.findRequiredViewAsType(source, R.id.iv_share_qr_code, "field 'mIvShareQrCode'", ImageView.class);
        target.mTvQrCodeTips = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_tips, "field 'mTvQrCodeTips'", TextView.class);
        target.mShareNormalContent = Utils.findRequiredViewAsType(source, R.id.share_normal_content, "field 'mShareNormalContent'", ScrollView.class);
        target.mIncludeRootView = Utils.findRequiredViewAsType(source, R.id.layout_include_root, "field 'mIncludeRootView'", FrameLayout.class);
        // This is the view that captureScreen draws into the bitmap.
        target.screenCsl = Utils.findRequiredViewAsType(source, R.id.csl_screen_content, "field 'screenCsl'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareFourPicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each view field to null stops the fragment from keeping the destroyed views. The
        // fragment must not touch these fields after unbind.
        target.mClassicsHeader = null;
        target.emptyPage = null;
        target.smartRefreshLayout = null;
        target.loadingPageLayout = null;
        target.netOutOfWork = null;
        target.mIvHead = null;
        target.mTvShareItemTitle = null;
        target.mTvChangeMaterial = null;
        target.mEdtContent = null;
        target.mTvSpecialPriceHint = null;
        target.mTvSpecialPriceSymbol = null;
        target.mTvSpecialPrice = null;
        target.mRvInterShare = null;
        target.mIvShareQrCode = null;
        target.mTvQrCodeTips = null;
        target.mShareNormalContent = null;
        target.mIncludeRootView = null;
        target.screenCsl = null;
    }
}
