/*
 * Fills the view fields of a MaterialReplaceActivity from an inflated view tree and empties them
 * again. The constructor finds each id inside source, checks its class and assigns it to the
 * matching field of target. unbind sets every one of those fields back to null and drops the
 * target reference. Build one binding per inflated view and call unbind at most once.
 */
package com.ixnolin.heji.module.laboratory;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class MaterialReplaceActivity_ViewBinding implements Unbinder {
  public MaterialReplaceActivity target;

  @UiThread
  public MaterialReplaceActivity_ViewBinding(MaterialReplaceActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes Butter Knife throw with the quoted field
    // description in the message, so the layout and these fields must stay in step.
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mRbHot = Utils.findRequiredViewAsType(source, R.id.rb_hot, "field 'mRbHot'", RadioButton.class);
    target.mRbFocus = Utils.findRequiredViewAsType(source, R.id.rb_focus, "field 'mRbFocus'", RadioButton.class);
    target.mRbDowmLoad = Utils.findRequiredViewAsType(source, R.id.rb_dowmload, "field 'mRbDowmLoad'", RadioButton.class);
    target.mRgMaterial = Utils.findRequiredViewAsType(source, R.id.rg_material, "field 'mRgMaterial'", RadioGroup.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialReplaceActivity target = this.target;
    // Target is cleared before the fields, so a second unbind finds null here and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mRbHot = null;
    target.mRbFocus = null;
    target.mRbDowmLoad = null;
    target.mRgMaterial = null;
    target.mVp = null;
    target.mTvCancel = null;
    target.mTvSure = null;
  }
}
