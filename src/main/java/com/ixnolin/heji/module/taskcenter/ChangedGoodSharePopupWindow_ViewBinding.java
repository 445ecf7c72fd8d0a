/*
 * Binds the views of ChangedGoodSharePopupWindow through ButterKnife. The constructor looks up
 * each required view in the source hierarchy by id and assigns it to the matching field on the
 * target. unbind later clears all of those fields. The binding must be built after the layout
 * containing every listed id is in place, and unbind may run once.
 */
package com.ixnolin.heji.module.taskcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.EmptyTipPageLayout;

/**
 * Every field this class assigns on ChangedGoodSharePopupWindow must remain accessible to it,
 * since the assignments are made directly.
 */
public class ChangedGoodSharePopupWindow_ViewBinding implements Unbinder {
  /**
   * Holds the bound popup until unbind. A null value marks the bindings as already cleared.
   */
  public ChangedGoodSharePopupWindow target;

  /**
   * A missing id or a view of the wrong class makes the lookup throw, with a message naming the
   * field. Any layout change must keep all these ids present with these types.
   */
  @UiThread
  public ChangedGoodSharePopupWindow_ViewBinding(ChangedGoodSharePopupWindow target, View source) {
    this.target = target;

    // view, mContent and mLoadingMes are bound as plain View with no type check, so any view class
    // is accepted for those ids.
    target.view = Utils.findRequiredView(source, R.id.root_view, "field 'view'");
    target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mIvProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'mIvProductImg'", ImageView.class);
    target.mIvProductMask = Utils.findRequiredViewAsType(source, R.id.iv_product_mask, "field 'mIvProductMask'", ImageView.class);
    target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'mTvItemName'", TextView.class);
    target.mTvPriceCommission = Utils.findRequiredViewAsType(source, R.id.tv_price_commission, "field 'mTvPriceCommission'", TextView.class);
    target.mLlProductTags = Utils.findRequiredViewAsType(source, R.id.ll_product_tags, "field 'mLlProductTags'", LinearLayout.class);
    target.mLlPriceCommission = Utils.findRequiredViewAsType(source, R.id.ll_price_commission, "field 'mLlPriceCommission'", LinearLayout.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mClGoods = Utils.findRequiredViewAsType(source, R.id.cl_goods, "field 'mClGoods'", ConstraintLayout.class);
    // The id close_pop feeds the field mCancel, so renaming either side must keep this pairing.
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.close_pop, "field 'mCancel'", ImageView.class);
    target.mIvChangedNext = Utils.findRequiredViewAsType(source, R.id.iv_changed_next, "field 'mIvChangedNext'", ImageView.class);
    // The view with id no_commander_tips must be an EmptyTipPageLayout, or binding fails.
    target.emptyTipPageLayout = Utils.findRequiredViewAsType(source, R.id.no_commander_tips, "field 'emptyTipPageLayout'", EmptyTipPageLayout.class);
    // There are two separate loading-again and error groups: loading_again with error_layout, and
    // tv_loading_again with tv_load_error and ll_error_layout. Their ids must not be swapped.
    target.mLoadingAgain = Utils.findRequiredViewAsType(source, R.id.loading_again, "field 'mLoadingAgain'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", LinearLayout.class);
    target.mErLoadingAgain = Utils.findRequiredViewAsType(source, R.id.tv_loading_again, "field 'mErLoadingAgain'", TextView.class);
    target.mTvErLoadingError = Utils.findRequiredViewAsType(source, R.id.tv_load_error, "field 'mTvErLoadingError'", TextView.class);
    target.mErErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_error_layout, "field 'mErErrorLayout'", LinearLayout.class);
    target.mloadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'mloadingLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
    // The srl id must be a SmartRefreshLayout from the smartrefresh library.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingMes = Utils.findRequiredView(source, R.id.ll_loading_mes, "field 'mLoadingMes'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangedGoodSharePopupWindow target = this.target;
    // A second unbind throws here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the guard above trips on any later
    // call.
    this.target = null;

    // After this, every bound field on the popup is null and must not be touched until it is bound
    // again.
    target.view = null;
    target.mContent = null;
    target.mIvProductImg = null;
    target.mIvProductMask = null;
    target.mTvItemName = null;
    target.mTvPriceCommission = null;
    target.mLlProductTags = null;
    target.mLlPriceCommission = null;
    target.mTvProfit = null;
    target.mTvShare = null;
    target.mClGoods = null;
    target.mCancel = null;
    target.mIvChangedNext = null;
    target.emptyTipPageLayout = null;
    target.mLoadingAgain = null;
    target.mErrorLayout = null;
    target.mErLoadingAgain = null;
    target.mTvErLoadingError = null;
    target.mErErrorLayout = null;
    target.mloadingLayout = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mLoadingMes = null;
  }
}
