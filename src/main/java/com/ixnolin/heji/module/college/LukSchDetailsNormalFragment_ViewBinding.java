/*
 * Connects LukSchDetailsNormalFragment to its layout: the constructor finds seven views by id in
 * the source view, including the title bar, list, refresh layout and error and empty views, and
 * stores each in the matching public field of the fragment. unbind later sets those fields back to
 * null.
 */
package com.ixnolin.heji.module.college;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;

public class LukSchDetailsNormalFragment_ViewBinding implements Unbinder {
  public LukSchDetailsNormalFragment target;

  @UiThread
  public LukSchDetailsNormalFragment_ViewBinding(LukSchDetailsNormalFragment target,
      View source) {
    // The target is kept so that unbind can clear the same fragment's fields later.
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all seven views, including rl_title, even when the
    // fragment hides the title bar.
    target.mCommonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'mCommonBackImg'", ImageView.class);
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorView'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyView'", LinearLayout.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LukSchDetailsNormalFragment target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, which is what the null checks in the
    // delayed refresh and load-more callbacks detect.
    target.mCommonBackImg = null;
    target.mCommonTitleTv = null;
    target.mRv = null;
    target.mSmartRefreshLayout = null;
    target.mErrorView = null;
    target.mEmptyView = null;
    target.mRlTitle = null;
  }
}
