/*
 * Binds the four views of an InfluenceFilterLayout, the shopkeeper label, the sort row and both
 * arrows, by id from the source view. unbind() clears them again. unbind() must be called at most
 * once per binding.
 */
package com.ixnolin.heji.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class InfluenceFilterLayout_ViewBinding implements Unbinder {
  public InfluenceFilterLayout target;

  @UiThread
  public InfluenceFilterLayout_ViewBinding(InfluenceFilterLayout target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has a different type. A
    // broken layout therefore fails during construction.
    target.tvShopKeeper = Utils.findRequiredViewAsType(source, R.id.tv_shopkeeper, "field 'tvShopKeeper'", TextView.class);
    target.llInfluence = Utils.findRequiredViewAsType(source, R.id.ll_influence, "field 'llInfluence'", LinearLayout.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfluenceFilterLayout target = this.target;
    // Clearing target first makes any repeat unbind() throw here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopKeeper = null;
    target.llInfluence = null;
    target.ivUp = null;
    target.ivDown = null;
  }
}
