/*
 * Butter Knife view binding for ChannelListFragment. The constructor finds the required course
 * list in the source view and stores it in the fragment's field, and unbind clears that field and
 * drops the fragment. The binding is used once: a second unbind throws.
 */
package com.ixnolin.heji.module.college;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.ScrollListView;

public class ChannelListFragment_ViewBinding implements Unbinder {
  private ChannelListFragment target;

  @UiThread
  public ChannelListFragment_ViewBinding(ChannelListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout lacks the id or the view is of another type;
    // the quoted field name appears in that error.
    target.courseList = Utils.findRequiredViewAsType(source, R.id.college_channel_course_list, "field 'courseList'", ScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelListFragment target = this.target;
    // Clearing target first makes any later unbind fail fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseList = null;
  }
}
