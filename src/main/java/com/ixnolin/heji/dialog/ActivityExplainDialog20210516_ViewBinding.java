/*
 * Butter Knife view binding for ActivityExplainDialog20210516 that looks up four required views in
 * the inflated layout by resource ID and stores them in the dialog's fields. unbind clears those
 * fields again, so the binding works for exactly one bind–unbind cycle.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ActivityExplainDialog20210516_ViewBinding implements Unbinder {
    public ActivityExplainDialog20210516 target;

    @UiThread
    public ActivityExplainDialog20210516_ViewBinding(ActivityExplainDialog20210516 target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the ID is missing from the layout or the view has a
        // different type, so a layout change surfaces as a crash at bind time.
        target.clExplainDialogRoot = Utils.findRequiredViewAsType(source, R.id.cl_explain_dialog_root, "field 'clExplainDialogRoot'", ConstraintLayout.class);
        target.ivExplain = Utils.findRequiredViewAsType(source, R.id.iv_explain, "field 'ivExplain'", ImageView.class);
        target.ivExplainClose = Utils.findRequiredViewAsType(source, R.id.iv_explain_close, "field 'ivExplainClose'", ImageView.class);
        target.ivStartEarnMoney = Utils.findRequiredViewAsType(source, R.id.iv_start_earn_money, "field 'ivStartEarnMoney'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ActivityExplainDialog20210516 target = this.target;
        if (target == null) {
            // A second unbind call fails loudly, because target was set to null by the first one.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.clExplainDialogRoot = null;
        target.ivExplain = null;
        target.ivExplainClose = null;
        target.ivStartEarnMoney = null;
    }
}
