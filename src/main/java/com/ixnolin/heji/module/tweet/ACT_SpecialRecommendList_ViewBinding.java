/*
 * Binds the special-recommend activity's title, tab and pager views from the inflated layout into
 * its public fields, and clears them again on unbind. Binding must happen before initData2 touches
 * the pager or tab view.
 */
package com.ixnolin.heji.module.tweet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.NoScrollViewPager;
import com.ixnolin.heji.view.YJTabView;
import com.ixnolin.heji.view.YJTitleView;

public class ACT_SpecialRecommendList_ViewBinding implements Unbinder {

    public ACT_SpecialRecommendList activity;

    @UiThread
    public ACT_SpecialRecommendList_ViewBinding(ACT_SpecialRecommendList activity, View view) {
        this.activity = activity;
        // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has
        // another type, naming the field in its message.
        activity.yjTitleView = Utils.findRequiredViewAsType(view, R.id.yj_title, "field 'yjTitleView'", YJTitleView.class);
        activity.tabView = Utils.findRequiredViewAsType(view, R.id.tb, "field 'tabView'", YJTabView.class);
        activity.viewPager = Utils.findRequiredViewAsType(view, R.id.svp_content, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ACT_SpecialRecommendList target = this.activity;
        // A second unbind has no target left and fails loudly instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity reference is dropped before the fields are nulled, so the binding no longer
        // holds the activity.
        this.activity = null;
        target.yjTitleView = null;
        target.tabView = null;
        target.viewPager = null;
    }
}
