package com.ixnolin.heji.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class NetOutOfWorkLayout_ViewBinding implements Unbinder {
    public NetOutOfWorkLayout target;

    @UiThread
    public NetOutOfWorkLayout_ViewBinding(NetOutOfWorkLayout target, View source) {
        this.target = target;

        target.llRootOfNetOut = Utils.findRequiredViewAsType(source, R.id.ll_root_of_net_out, "field 'llRootOfNetOut'",
                LinearLayout.class);
        target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NetOutOfWorkLayout target = this.target;
        // A second unbind throws. The target reference is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fields so the layout no longer holds references to its bound views.
        target.llRootOfNetOut = null;
        target.tvReload = null;
    }
}
