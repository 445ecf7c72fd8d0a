/*
 * Butter Knife binding for MineFragment2103: the constructor looks up the refresh layout and the
 * recycler view in the inflated source view and assigns them to the fragment. unbind clears both
 * fields and the target.
 */
package com.ixnolin.heji.module.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;

public class MineFragment2103_ViewBinding implements Unbinder {
  public MineFragment2103 target;

  @UiThread
  public MineFragment2103_ViewBinding(MineFragment2103 target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rvMine = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'rvMine'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment2103 target = this.target;
    // A second call to unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rvMine = null;
  }
}
