/*
 * Connects the activity's @BindView fields to views inside source and later disconnects them. The
 * constructor looks up each id and casts it to the field's type; findRequiredViewAsType fails if a
 * view is absent. unbind drops the target reference first, so a second call throws, then sets
 * every bound field to null, which the activity's delayed callbacks check for.
 */
package com.ixnolin.heji.module.materialselect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;

public class PicSelectActivity_ViewBinding implements Unbinder {
  private PicSelectActivity target;

  @UiThread
  public PicSelectActivity_ViewBinding(PicSelectActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.tvSelectPic = Utils.findRequiredViewAsType(source, R.id.tv_select_pic, "field 'tvSelectPic'", TextView.class);
    target.tvPicSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_select_num, "field 'tvPicSelectNum'", TextView.class);
    target.tvSelectConfirm = Utils.findRequiredViewAsType(source, R.id.tv_select_confirm, "field 'tvSelectConfirm'", TextView.class);
    target.rvSelectContainer = Utils.findRequiredViewAsType(source, R.id.rv_select_container, "field 'rvSelectContainer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicSelectActivity target = this.target;
    // A second unbind finds the target already null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.commonTitleTv = null;
    target.rvContainer = null;
    target.srl = null;
    target.tvSelectPic = null;
    target.tvPicSelectNum = null;
    target.tvSelectConfirm = null;
    target.rvSelectContainer = null;
  }
}
