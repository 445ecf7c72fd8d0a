/*
 * Binds LuckySchoolFragment's six view fields to views found by id under the fragment's root: back
 * arrow, title text, RecyclerView, refresh layout, error layout and floating audio view. The error
 * layout is kept as a plain View, and the rest are cast to their field types. unbind() nulls all
 * six and the stored target, after which the fragment's delayed refresh runnable sees a null
 * mSmartRefreshLayout.
 */
package com.ixnolin.heji.module.college;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.audio.AudioFloatsView;

public class LuckySchoolFragment_ViewBinding implements Unbinder {
  public LuckySchoolFragment target;

  @UiThread
  public LuckySchoolFragment_ViewBinding(LuckySchoolFragment target, View source) {
    this.target = target;

    target.mCommonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'mCommonBackImg'", ImageView.class);
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mErrorView = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorView'");
    target.rlAudioFloats = Utils.findRequiredViewAsType(source, R.id.audio_floats_layout, "field 'rlAudioFloats'", AudioFloatsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckySchoolFragment target = this.target;
    // The target is cleared first, so a repeated unbind() throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBackImg = null;
    target.mCommonTitleTv = null;
    target.mRv = null;
    target.mSmartRefreshLayout = null;
    target.mErrorView = null;
    target.rlAudioFloats = null;
  }
}
