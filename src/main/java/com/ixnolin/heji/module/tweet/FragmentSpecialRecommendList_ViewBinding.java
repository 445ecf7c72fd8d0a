/*
 * Binds the fragment's refresh layout, list, empty tip, network-error and loading views into its
 * fields, and nulls them on unbind. These fields must be bound before initViews and initData run,
 * since both call methods on them at once. showOnlyView also expects all four state views to be
 * present.
 */
package com.ixnolin.heji.module.tweet;

import android.view.View;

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

public class FragmentSpecialRecommendList_ViewBinding implements Unbinder {

    public FragmentSpecialRecommendList fragment;

    @UiThread
    public FragmentSpecialRecommendList_ViewBinding(FragmentSpecialRecommendList fragment, View view) {
        this.fragment = fragment;
        // Each lookup throws through ButterKnife when its id is missing from the layout or has
        // another view type, naming the field in the message.
        fragment.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.rl_product_list, "field 'recyclerView'", RecyclerView.class);
        fragment.vEmptyTip = Utils.findRequiredViewAsType(view, R.id.v_empty_tip, "field 'vEmptyTip'", EmptyTipPageLayout.class);
        fragment.vNetOutOfWork = Utils.findRequiredViewAsType(view, R.id.v_net_work, "field 'vNetOutOfWork'", NetOutOfWorkLayout.class);
        fragment.loadingPageLayout = Utils.findRequiredViewAsType(view, R.id.loading_page, "field 'loadingPageLayout'", LoadingPageLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentSpecialRecommendList target = this.fragment;
        // A repeated unbind finds no target and throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The fragment reference is released before its five view fields are nulled.
        this.fragment = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.vEmptyTip = null;
        target.vNetOutOfWork = null;
        target.loadingPageLayout = null;
    }
}
