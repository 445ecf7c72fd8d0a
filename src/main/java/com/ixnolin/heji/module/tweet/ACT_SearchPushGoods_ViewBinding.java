/*
 * Connects ACT_SearchPushGoods to its layout. The constructor finds each required view by id and
 * stores it in the activity's fields. The clear icon, the search button and the home button each
 * get a debounced click listener that forwards to onViewClicked. These three views are also kept
 * here so unbind can detach their listeners after nulling the activity's fields. unbind clears
 * target first, so a second call throws IllegalStateException.
 */
package com.ixnolin.heji.module.tweet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.ViewTabView;

public class ACT_SearchPushGoods_ViewBinding implements Unbinder {
  public ACT_SearchPushGoods target;

  /**
   * deleIvView, seachTvView and homeBackView exist only so unbind can remove the listeners set on
   * them.
   */
  public View deleIvView;

  public View seachTvView;

  public View homeBackView;

  @UiThread
  public ACT_SearchPushGoods_ViewBinding(ACT_SearchPushGoods target, View source) {
    this.target = target;

    // Any id that is missing from the layout or bound to a view of another type fails here, so the
    // layout must keep every id used below.
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dele_iv, "field 'mDeleIv' and method 'onViewClicked'");
    target.mDeleIv = Utils.castView(view, R.id.dele_iv, "field 'mDeleIv'", ImageView.class);
    deleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seach_tv, "field 'mSeachTv' and method 'onViewClicked'");
    target.mSeachTv = Utils.castView(view, R.id.seach_tv, "field 'mSeachTv'", TextView.class);
    seachTvView = view;
    // Taps on the search button go through onViewClicked, where the seach_tv case runs the search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchTop = Utils.findRequiredViewAsType(source, R.id.search_top, "field 'mSearchTop'", RelativeLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.order_tabs, "field 'mTab'", ViewTabView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.new_topnav_back, "field 'mBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_home_page, "field 'mIvBackHome' and method 'onViewClicked'");
    target.mIvBackHome = Utils.castView(view, R.id.iv_back_home_page, "field 'mIvBackHome'", ImageView.class);
    homeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ACT_SearchPushGoods target = this.target;
    // Fails on a second call rather than nulling the views and listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.mDeleIv = null;
    target.mSeachTv = null;
    target.mSearchTop = null;
    target.mTab = null;
    target.mBack = null;
    target.mIvBackHome = null;

    deleIvView.setOnClickListener(null);
    deleIvView = null;
    seachTvView.setOnClickListener(null);
    seachTvView = null;
    homeBackView.setOnClickListener(null);
    homeBackView = null;
  }
}
