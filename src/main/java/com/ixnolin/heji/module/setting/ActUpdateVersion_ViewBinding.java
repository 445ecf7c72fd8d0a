/*
 * Binds ActUpdateVersion's views with Butter Knife. The constructor finds each view by id in the
 * source view, casts it and assigns it to the activity's field, and attaches debounced click
 * listeners to the back image and the update-now text that forward to onViewClicked. unbind nulls
 * those fields, detaches the listeners and may run only once.
 */
package com.ixnolin.heji.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ActUpdateVersion_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields. Setting it to null marks the bindings as
   * cleared.
   */
  public ActUpdateVersion target;

  /**
   * Held separately so unbind can remove the click listener after the activity's field has already
   * been nulled.
   */
  public View viewCommonBackImg;

  public View viewTvNeedUpdateNow;

  @UiThread
  public ActUpdateVersion_ViewBinding(final ActUpdateVersion target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.common_back_img, "field 'mCommonBackImg' and method 'onViewClicked'");
    target.mCommonBackImg = Utils.castView(view, R.id.common_back_img, "field 'mCommonBackImg'", ImageView.class);
    viewCommonBackImg = view;
    // The debouncing listener ignores rapid repeat taps before passing the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    // Bound as a plain View, without a type check, because the field is declared as View.
    target.mAlreadyUpdateItem = Utils.findRequiredView(source, R.id.item_already_update, "field 'mAlreadyUpdateItem'");
    target.mIvAlreadyVersionCode = Utils.findRequiredViewAsType(source, R.id.iv_already_version_code, "field 'mIvAlreadyVersionCode'", TextView.class);
    target.mNeedUpdateItem = Utils.findRequiredView(source, R.id.item_need_update, "field 'mNeedUpdateItem'");
    target.mTvNeedCurrentVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_need_current_version_code, "field 'mTvNeedCurrentVersionCode'", TextView.class);
    // Same pattern as the back image: bind the field, keep the view, attach the forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_need_update_now, "field 'mTvNeedUpdateNow' and method 'onViewClicked'");
    target.mTvNeedUpdateNow = Utils.castView(view, R.id.tv_need_update_now, "field 'mTvNeedUpdateNow'", TextView.class);
    viewTvNeedUpdateNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNeedNewVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_need_new_version_code, "field 'mTvNeedNewVersionCode'", TextView.class);
    target.mTvNeedNewVersionDesc = Utils.findRequiredViewAsType(source, R.id.tv_need_new_version_desc, "field 'mTvNeedNewVersionDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActUpdateVersion target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBackImg = null;
    target.mCommonTitleTv = null;
    target.mAlreadyUpdateItem = null;
    target.mIvAlreadyVersionCode = null;
    target.mNeedUpdateItem = null;
    target.mTvNeedCurrentVersionCode = null;
    target.mTvNeedUpdateNow = null;
    target.mTvNeedNewVersionCode = null;
    target.mTvNeedNewVersionDesc = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    viewCommonBackImg.setOnClickListener(null);
    viewCommonBackImg = null;
    viewTvNeedUpdateNow.setOnClickListener(null);
    viewTvNeedUpdateNow = null;
  }
}
