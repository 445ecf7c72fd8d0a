/*
 * Binds CalendarActivity's three view fields to views found by id in a source view, and clears
 * them on unbind. Each lookup is required and typed, so a missing id or a view of the wrong class
 * makes the binding fail.
 */
package com.ixnolin.heji.module.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class CalendarActivity_ViewBinding implements Unbinder {
  public CalendarActivity target;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
    this.target = target;

    target.mYearMonthTv = Utils.findRequiredViewAsType(source, R.id.yearMonthTv, "field 'mYearMonthTv'", TextView.class);
    target.mWeekBarRv = Utils.findRequiredViewAsType(source, R.id.weekBarRv, "field 'mWeekBarRv'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYearMonthTv = null;
    target.mWeekBarRv = null;
    target.mRecyclerView = null;
  }
}
