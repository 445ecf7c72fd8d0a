/*
 * ButterKnife binding for ActTeamTopList: the constructor looks up each bound id in the given root
 * view and assigns it to the matching activity field, and unbind releases those fields again.
 */
package com.ixnolin.heji.module.team;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class ActTeamTopList_ViewBinding implements Unbinder {
  private ActTeamTopList target;

  @UiThread
  public ActTeamTopList_ViewBinding(ActTeamTopList target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing from the layout or the
    // view is not of the stated class, so a layout mismatch shows up at bind time.
    target.mCommonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'mCommonBackImg'", ImageView.class);
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonRightTv = Utils.findRequiredViewAsType(source, R.id.common_right_tv, "field 'mCommonRightTv'", TextView.class);
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
    target.mLlOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'mLlOptions'", LinearLayout.class);
    target.mTvTopListInstruction = Utils.findRequiredViewAsType(source, R.id.tv_top_list_instruction, "field 'mTvTopListInstruction'", TextView.class);
    target.mTvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'mTvItem1'", TextView.class);
    target.mTvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'mTvItem2'", TextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActTeamTopList target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the view tree; any access after this point sees null.
    target.mCommonBackImg = null;
    target.mCommonTitleTv = null;
    target.mCommonRightTv = null;
    target.mFlTitle = null;
    target.mLlOptions = null;
    target.mTvTopListInstruction = null;
    target.mTvItem1 = null;
    target.mTvItem2 = null;
    target.mFlContent = null;
  }
}
