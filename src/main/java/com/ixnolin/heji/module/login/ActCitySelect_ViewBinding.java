/*
 * Generated ButterKnife binding for ActCitySelect; it looks up the list, the index bar and the
 * hint view, assigns them to the activity's fields and wires no clicks, and unbind nulls them
 * once.
 */
package com.ixnolin.heji.module.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.indexbar.widget.IndexBar;

public class ActCitySelect_ViewBinding implements Unbinder {
  public ActCitySelect target;

  @UiThread
  public ActCitySelect_ViewBinding(ActCitySelect target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCitySelect target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
  }
}
