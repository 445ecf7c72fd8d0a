/*
 * Connects the YJ99GladTidingDialog view fields to views inside a source view and clears them
 * again. The constructor looks up each id, checks its type and assigns it to the target. unbind
 * drops the target first and then nulls every field, so a second unbind throws
 * IllegalStateException.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class YJ99GladTidingDialog_ViewBinding implements Unbinder {
    public YJ99GladTidingDialog target;

    @UiThread
    public YJ99GladTidingDialog_ViewBinding(YJ99GladTidingDialog target, View source) {
        this.target = target;

        target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        // The tv_share id feeds the tvWechat field; the quoted name only appears in the error
        // raised when the view is missing or of the wrong type.
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvWechat'", TextView.class);
        target.tvWho = Utils.findRequiredViewAsType(source, R.id.tv_who, "field 'tvWho'", TextView.class);
        target.tvWhat = Utils.findRequiredViewAsType(source, R.id.tv_what, "field 'tvWhat'", TextView.class);
        target.tvWhen = Utils.findRequiredViewAsType(source, R.id.tv_when, "field 'tvWhen'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YJ99GladTidingDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clContent = null;
        target.tvSave = null;
        target.tvWechat = null;
        target.tvWho = null;
        target.tvWhat = null;
        target.tvWhen = null;
    }
}
