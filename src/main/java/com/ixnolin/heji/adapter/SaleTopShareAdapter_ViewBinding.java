/*
 * Binds four views of an item layout onto a SaleTopShareAdapter's fields, following ButterKnife's
 * Unbinder contract. The constructor looks each view up by id and casts it. unbind nulls the four
 * references and may run only once per binding.
 */
package com.ixnolin.heji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class SaleTopShareAdapter_ViewBinding implements Unbinder {
  public SaleTopShareAdapter target;

  @UiThread
  public SaleTopShareAdapter_ViewBinding(SaleTopShareAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when source lacks the id or the view is not the given class,
    // and the quoted field name appears in that error.
    target.ivRankingHeader = Utils.findRequiredViewAsType(source, R.id.iv_ranking_header, "field 'ivRankingHeader'", ImageView.class);
    target.tvRankingName = Utils.findRequiredViewAsType(source, R.id.tv_ranking_name, "field 'tvRankingName'", TextView.class);
    target.ivRankingNum = Utils.findRequiredViewAsType(source, R.id.iv_ranking_num, "field 'ivRankingNum'", ImageView.class);
    target.tvRankingNum = Utils.findRequiredViewAsType(source, R.id.tv_ranking_num, "field 'tvRankingNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleTopShareAdapter target = this.target;
    // target is nulled on the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRankingHeader = null;
    target.tvRankingName = null;
    target.ivRankingNum = null;
    target.tvRankingNum = null;
  }
}
