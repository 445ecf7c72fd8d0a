/*
 * Binds the hot-cake child fragment's views. The constructor looks up each view by resource id
 * inside the given root and stores it in a field of the target fragment. unbind() clears those
 * fields again. The two steps must be paired, and unbind() may run only once, since it throws
 * after the target reference has been cleared. No listeners are attached here, so unbinding only
 * drops view references.
 */
package com.ixnolin.heji.module.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class HotCakeChildFragmentNew_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields receive the views. unbind() sets it to null, and that null is how a
     * second unbind() is detected.
     */
    public HotCakeChildFragmentNew target;

    /**
     * Must run on the UI thread after the fragment's layout is inflated, with source as the root
     * to search. Each lookup throws if its id is absent from source or the view is not of the
     * stated class, so a layout missing any of these seventeen ids cannot be bound at all. The
     * quoted text only names the field in that error message.
     */
    @UiThread
    public HotCakeChildFragmentNew_ViewBinding(HotCakeChildFragmentNew target, View source) {
        this.target = target;

        target.flShare = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'flShare'", FrameLayout.class);
        target.loadingPageLayout = Utils.findRequiredViewAsType(source, R.id.lp_loading, "field 'loadingPageLayout'", LoadingPageLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_product_list, "field 'recyclerView'", RecyclerView.class);
        target.emptyPage = Utils.findRequiredViewAsType(source, R.id.etp_tip, "field 'emptyPage'", EmptyTipPageLayout.class);
        target.netOutOfWork = Utils.findRequiredViewAsType(source, R.id.v_net_work, "field 'netOutOfWork'", NetOutOfWorkLayout.class);
        target.tvShareText = Utils.findRequiredViewAsType(source, R.id.tv_share_text, "field 'tvShareText'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
        target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
        target.tvShareCommunity = Utils.findRequiredViewAsType(source, R.id.tv_share_community, "field 'tvShareCommunity'", TextView.class);
        target.tvShareTip = Utils.findRequiredViewAsType(source, R.id.tv_share_tip, "field 'tvShareTip'", TextView.class);
        target.rvShareListContent = Utils.findRequiredViewAsType(source, R.id.rv_share_list_content, "field 'rvShareListContent'", RecyclerView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvQrCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_tip, "field 'tvQrCodeTip'", TextView.class);
        target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotCakeChildFragmentNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flShare = null;
        target.loadingPageLayout = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.emptyPage = null;
        target.netOutOfWork = null;
        target.tvShareText = null;
        target.tvShare = null;
        target.tvEmptyTip = null;
        target.tvShareTitle = null;
        target.tvShareCommunity = null;
        target.tvShareTip = null;
        target.rvShareListContent = null;
        target.ivQrcode = null;
        target.ivLogo = null;
        target.tvQrCodeTip = null;
        target.llShare = null;
    }
}
