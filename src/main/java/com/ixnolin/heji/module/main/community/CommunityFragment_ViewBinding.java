/*
 * Binds four views from the community fragment's inflated layout into its fields when constructed,
 * and sets them back to null on unbind. The constructor runs on the UI thread after inflation.
 * Unbind may run only once, because a second call finds the target already null and throws.
 */
package com.ixnolin.heji.module.main.community;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  public CommunityFragment target;

  @UiThread
  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // field name goes into that error message.
    target.flCommunityRoot = Utils.findRequiredViewAsType(source, R.id.fl_community_root, "field 'flCommunityRoot'", FrameLayout.class);
    target.tvFloatHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_float_header_title, "field 'tvFloatHeaderTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flCommunityRoot = null;
    target.tvFloatHeaderTitle = null;
    target.rv = null;
    target.srl = null;
  }
}
