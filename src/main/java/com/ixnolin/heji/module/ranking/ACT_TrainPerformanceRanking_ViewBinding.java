/*
 * Connects the ranking page's layout to its activity. The constructor looks up each required view
 * in source and stores it in the matching field of target. It also gives the back and time-select
 * images a debounced listener that forwards to target.onClick. unbind may run once: it clears the
 * target fields, the kept click views and their listeners.
 */
package com.ixnolin.heji.module.ranking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

/**
 * View bindings for the train performance ranking page
 */
public class ACT_TrainPerformanceRanking_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds it empty and throws.
   */
  public ACT_TrainPerformanceRanking target;

  /**
   * Kept alongside the typed field so unbind can still remove the click listener after target's
   * fields are nulled. The same holds for the next field.
   */
  public View imgBackView;

  public View imgTimeSelectView;

  @UiThread
  public ACT_TrainPerformanceRanking_ViewBinding(ACT_TrainPerformanceRanking target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field when the id is missing
    // from source. castView and findRequiredViewAsType also throw when the view has a different
    // type.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_time_select, "field 'mImgTimeSelect' and method 'onClick'");
    target.mImgTimeSelect = Utils.castView(view, R.id.img_time_select, "field 'mImgTimeSelect'", ImageView.class);
    imgTimeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgUserHead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'mImgUserHead'", ImageView.class);
    target.mTvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'mTvTeam'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mLayoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'mLayoutList'", LinearLayout.class);
    target.mLayoutLoad = Utils.findRequiredView(source, R.id.layout_load, "field 'mLayoutLoad'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ACT_TrainPerformanceRanking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.mImgBack = null;
    target.mImgTimeSelect = null;
    target.mImgUserHead = null;
    target.mTvTeam = null;
    target.mTvMonth = null;
    target.mTvNumber = null;
    target.mRecyclerView = null;
    target.mTvTips = null;
    target.mLayoutList = null;
    target.mLayoutLoad = null;

    // Listeners are removed through the kept views, not through target's fields, because those
    // fields were already set to null above.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgTimeSelectView.setOnClickListener(null);
    imgTimeSelectView = null;
  }
}
