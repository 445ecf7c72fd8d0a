/*
 * Binds each of ActIncome's view fields to the view with the matching id in the given root, and
 * clears those fields again on unbind. The constructor must run before the activity touches any
 * bound view, and unbind may be called only once.
 */
package com.ixnolin.heji.module.income;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

public class ActIncome_ViewBinding implements Unbinder {
    public ActIncome target;

    @UiThread
    public ActIncome_ViewBinding(ActIncome target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if the id is missing from
        // the layout or the view has a different type.
        target.refreshCircleHeader = Utils.findRequiredViewAsType(source, R.id.refresh_circle_header, "field 'refreshCircleHeader'", RefreshCircleHeader.class);
        target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.netOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work_layout, "field 'netOutOfWorkLayout'", NetOutOfWorkLayout.class);
        target.mCommonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'mCommonBackImg'", ImageView.class);
        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.common_right_tv, "field 'tvRight'", TextView.class);
        target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
        // These two fields are plain View, so no type check is made beyond finding the id.
        target.mTitleBg = Utils.findRequiredView(source, R.id.v_title_bg, "field 'mTitleBg'");
        target.vTitleBottomLine = Utils.findRequiredView(source, R.id.v_title_bottom_line, "field 'vTitleBottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ActIncome target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any later call is detected as a repeat.
        this.target = null;

        target.refreshCircleHeader = null;
        target.rvContainer = null;
        target.srl = null;
        target.netOutOfWorkLayout = null;
        target.mCommonBackImg = null;
        target.mCommonTitleTv = null;
        target.tvRight = null;
        target.mFlTitle = null;
        target.mTitleBg = null;
        target.vTitleBottomLine = null;
    }
}
