/*
 * Butter Knife view binding for ActivityLuckPackageDialog that finds eight required views by
 * resource ID in the inflated layout and writes them into the dialog's public fields. The dialog's
 * initView and click listeners depend on these fields being set. unbind clears the same eight
 * fields and the target reference, allowing one unbind per binding.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ActivityLuckPackageDialog_ViewBinding implements Unbinder {
    public ActivityLuckPackageDialog target;

    @UiThread
    public ActivityLuckPackageDialog_ViewBinding(ActivityLuckPackageDialog target, View source) {
        this.target = target;
        // A missing ID or a mismatched view class makes this lookup throw. The error message names
        // the field that failed.
        target.ivExplainClose = Utils.findRequiredViewAsType(source, R.id.iv_explain_close, "field 'ivExplainClose'", ImageView.class);
        target.ivLuckPackage = Utils.findRequiredViewAsType(source, R.id.iv_luck_package, "field 'ivLuckPackage'", ImageView.class);
        target.tvLuckPackageDesc = Utils.findRequiredViewAsType(source, R.id.tv_luck_package_desc, "field 'tvLuckPackageDesc'", TextView.class);
        target.tvCurrencyNum = Utils.findRequiredViewAsType(source, R.id.tv_currency_num, "field 'tvCurrencyNum'", TextView.class);
        target.tvCurrencyInclude = Utils.findRequiredViewAsType(source, R.id.tv_currency_include, "field 'tvCurrencyInclude'", TextView.class);
        target.tvCurrencyPickTip = Utils.findRequiredViewAsType(source, R.id.tv_currency_pick_tip, "field 'tvCurrencyPickTip'", TextView.class);
        target.tvShowOther = Utils.findRequiredViewAsType(source, R.id.tv_show_other, "field 'tvShowOther'", TextView.class);
        target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ActivityLuckPackageDialog target = this.target;
        // A repeated unbind throws IllegalStateException because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the fields lets later initView calls see null views and skip their work.
        target.ivExplainClose = null;
        target.ivLuckPackage = null;
        target.tvLuckPackageDesc = null;
        target.tvCurrencyNum = null;
        target.tvCurrencyInclude = null;
        target.tvCurrencyPickTip = null;
        target.tvShowOther = null;
        target.tvContinue = null;
    }
}
