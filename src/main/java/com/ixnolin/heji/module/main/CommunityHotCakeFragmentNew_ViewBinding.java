/*
 * Fills the fragment's four view fields from an inflated root and clears them again on unbind.
 */
package com.ixnolin.heji.module.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.NoScrollViewPager;
import com.ixnolin.heji.view.YJTabView;

public class CommunityHotCakeFragmentNew_ViewBinding implements Unbinder {
  public CommunityHotCakeFragmentNew target;

  @UiThread
  public CommunityHotCakeFragmentNew_ViewBinding(CommunityHotCakeFragmentNew target, View source) {
    this.target = target;

    target.llCommunityRoot = Utils.findRequiredViewAsType(source, R.id.ll_community_root, "field 'llCommunityRoot'", LinearLayout.class);
    target.tvHotCakeTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_cake_title, "field 'tvHotCakeTitle'", TextView.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tabView'", YJTabView.class);
    target.contentPager = Utils.findRequiredViewAsType(source, R.id.item_list_category_content_viewpager, "field 'contentPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityHotCakeFragmentNew target = this.target;
    // Unbinding twice throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views from the old layout.
    target.llCommunityRoot = null;
    target.tvHotCakeTitle = null;
    target.tabView = null;
    target.contentPager = null;
  }
}
