/*
 * Connects ACT_SearchGoodsResult to its layout. The constructor finds each required view by id and
 * stores it in the activity's fields, and it gives the delete and home buttons debounced click
 * listeners that forward to onViewClicked. Those two views are kept here so that unbind can detach
 * their listeners, null the activity's view fields and drop the target.
 */
package com.ixnolin.heji.module.tweet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnolin.heji.R;

public class ACT_SearchGoodsResult_ViewBinding implements Unbinder {
  public ACT_SearchGoodsResult target;

  /**
   * deleIvView and homeBackView are kept only so unbind can remove the click listeners set on
   * them.
   */
  public View deleIvView;

  public View homeBackView;

  @UiThread
  public ACT_SearchGoodsResult_ViewBinding(ACT_SearchGoodsResult target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type, so the layout must contain every id bound here.
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dele_iv, "field 'mDeleIv' and method 'onViewClicked'");
    target.mDeleIv = Utils.castView(view, R.id.dele_iv, "field 'mDeleIv'", ImageView.class);
    deleIvView = view;
    // The debouncing listener ignores further taps in quick succession, so one burst of taps
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.new_topnav_back, "field 'mBackIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_home_page, "field 'mIvBackHome' and method 'onViewClicked'");
    target.mIvBackHome = Utils.castView(view, R.id.iv_back_home_page, "field 'mIvBackHome'", ImageView.class);
    homeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchTop = Utils.findRequiredViewAsType(source, R.id.search_top, "field 'mSearchTop'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ACT_SearchGoodsResult target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.mDeleIv = null;
    target.mBackIv = null;
    target.mIvBackHome = null;
    target.mSearchTop = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    deleIvView.setOnClickListener(null);
    deleIvView = null;
    homeBackView.setOnClickListener(null);
    homeBackView = null;
  }
}
