/*
 * Binds ActTeamMain's view fields to the views of an inflated layout and clears them again. The
 * constructor looks up each id in source and stores the result in the matching target field.
 * findRequiredView and findRequiredViewAsType throw if a view is missing or of the wrong type, so
 * the layout must contain all ten ids. unbind reverses this, and the target reference doubles as
 * the bound state.
 */
package com.ixnolin.heji.module.team;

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
import com.ixnolin.heji.view.FunctionGuideImage;
import com.ixnolin.heji.view.NetOutOfWorkLayout;

public class ActTeamMain_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    public ActTeamMain target;

    @UiThread
    public ActTeamMain_ViewBinding(ActTeamMain target, View source) {
        this.target = target;

        target.functionGuideImage = Utils.findRequiredViewAsType(source, R.id.function_guide, "field 'functionGuideImage'", FunctionGuideImage.class);
        target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
        target.mTitleBg = Utils.findRequiredView(source, R.id.v_title_bg, "field 'mTitleBg'");
        target.vTitleBottomLine = Utils.findRequiredView(source, R.id.v_title_bottom_line, "field 'vTitleBottomLine'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mNetOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work_layout, "field 'mNetOutOfWorkLayout'", NetOutOfWorkLayout.class);
        target.mCommonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'mCommonBackImg'", ImageView.class);
        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        target.mCommonRightTv = Utils.findRequiredViewAsType(source, R.id.common_right_tv, "field 'mCommonRightTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActTeamMain target = this.target;
        // A second call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is nulled so the activity no longer holds the views after unbinding.
        target.functionGuideImage = null;
        target.mFlTitle = null;
        target.mTitleBg = null;
        target.vTitleBottomLine = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mNetOutOfWorkLayout = null;
        target.mCommonBackImg = null;
        target.mCommonTitleTv = null;
        target.mCommonRightTv = null;
    }
}
