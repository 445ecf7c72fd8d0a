/*
 * Connects the fragment's annotated view fields to its inflated layout and later releases them.
 * The constructor looks up each id in source and writes the view into the matching public field of
 * target; a required lookup fails if the view is absent or of another type. unbind clears every
 * field and the target reference, and can succeed only once per binding.
 */
package com.ixnolin.heji.module.explosivechallenge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.LoadingPageLayout;

public class FmExplosiveChallenge_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the same fragment; set to null there to mark the binding as spent.
     */
    public FmExplosiveChallenge target;

    @UiThread
    public FmExplosiveChallenge_ViewBinding(FmExplosiveChallenge target, View source) {
        this.target = target;

        target.mRy = Utils.findRequiredViewAsType(source, R.id.ry, "field 'mRy'", RecyclerView.class);
        target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
        target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
        target.mClBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'mClBottom'", ConstraintLayout.class);
        target.mNetOutOfWork = Utils.findRequiredView(source, R.id.net_out_of_work, "field 'mNetOutOfWork'");
        target.mLoadingAgain = Utils.findRequiredView(source, R.id.loading_again, "field 'mLoadingAgain'");
        target.mLoadingPage = Utils.findRequiredViewAsType(source, R.id.loading_page, "field 'mLoadingPage'", LoadingPageLayout.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.view_empty, "field 'mEmptyView'");
        target.mIvEmptyTip = Utils.findRequiredViewAsType(source, R.id.iv_empty_tip, "field 'mIvEmptyTip'", ImageView.class);
        target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);
        target.mTvEnroll = Utils.findRequiredViewAsType(source, R.id.tv_enroll, "field 'mTvEnroll'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FmExplosiveChallenge target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the fragment object lives on; any
        // later use of them sees null.
        target.mRy = null;
        target.mTvSelect = null;
        target.mBottomLine = null;
        target.mClBottom = null;
        target.mNetOutOfWork = null;
        target.mLoadingAgain = null;
        target.mLoadingPage = null;
        target.mEmptyView = null;
        target.mIvEmptyTip = null;
        target.mTvEmptyTip = null;
        target.mTvEnroll = null;
    }
}
