/*
 * Butter Knife view binding for ActivityGuideShaePackageDialog. The constructor looks up seven
 * required views by resource ID in the inflated layout and assigns them to the dialog's public
 * fields, which initView and initListener then read. unbind nulls those same fields and its own
 * target reference, so each instance supports one bind followed by one unbind.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.WillGetCurrencyProgress;

public class ActivityGuideShaePackageDialog_ViewBinding implements Unbinder {
    public ActivityGuideShaePackageDialog target;

    @UiThread
    public ActivityGuideShaePackageDialog_ViewBinding(ActivityGuideShaePackageDialog target, View source) {
        this.target = target;
        // Each lookup throws when the ID is absent or the view class differs, so the layout must
        // keep all seven IDs with these types.
        target.ivExplainClose = Utils.findRequiredViewAsType(source, R.id.iv_explain_close, "field 'ivExplainClose'", ImageView.class);
        target.wgcp = Utils.findRequiredViewAsType(source, R.id.wgcp, "field 'wgcp'", WillGetCurrencyProgress.class);
        target.flDataDetail = Utils.findRequiredViewAsType(source, R.id.fl_data_detail, "field 'flDataDetail'", FrameLayout.class);
        target.ivSendLuckPackage = Utils.findRequiredViewAsType(source, R.id.iv_send_luck_package, "field 'ivSendLuckPackage'", ImageView.class);
        target.tvCongratulation = Utils.findRequiredViewAsType(source, R.id.tv_congratulation, "field 'tvCongratulation'", TextView.class);
        target.tvWillGet = Utils.findRequiredViewAsType(source, R.id.tv_will_get, "field 'tvWillGet'", TextView.class);
        target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ActivityGuideShaePackageDialog target = this.target;
        // Calling unbind twice throws, since the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so even a failure during clearing leaves this
        // binding marked as unbound.
        this.target = null;
        target.ivExplainClose = null;
        target.wgcp = null;
        target.flDataDetail = null;
        target.ivSendLuckPackage = null;
        target.tvCongratulation = null;
        target.tvWillGet = null;
        target.clContent = null;
    }
}
