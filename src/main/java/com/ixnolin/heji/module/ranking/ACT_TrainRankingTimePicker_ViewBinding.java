/*
 * Binds the time-range page's layout into its activity. The constructor fills target's fields from
 * source and gives six views a debounced listener that forwards to target.onClick, where the view
 * id decides the action: cancel, complete, the end-time layout, the delete icon, the selection
 * text and the start-time layout. Each of these clickable views is also kept in a field here, so
 * unbind can detach its listener after the target fields are nulled. unbind may run once; a second
 * call throws.
 */
package com.ixnolin.heji.module.ranking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

/**
 * 排名功能中时间选择页面的视图绑定
 */
public class ACT_TrainRankingTimePicker_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind; a null value is how a repeated unbind is detected.
   */
  public ACT_TrainRankingTimePicker target;

  /**
   * This and the following five view fields hold the clickable views only so unbind can remove
   * their listeners.
   */
  public View txvCancelView;

  public View txvCompleteView;

  public View layoutEndTimeView;

  public View imgDeleteView;

  public View tvSelectionView;

  public View layoutStartTimeView;

  /**
   * Lookups throw IllegalStateException naming the field when an id is missing from source or,
   * through castView and findRequiredViewAsType, when the view has another type. A layout mismatch
   * therefore fails at bind time.
   */
  @UiThread
  public ACT_TrainRankingTimePicker_ViewBinding(ACT_TrainRankingTimePicker target, View source) {
    this.target = target;

    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.timepicker, "field 'mTimePicker'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txv_cancel, "field 'mTxvCancel' and method 'onClick'");
    target.mTxvCancel = Utils.castView(view, R.id.txv_cancel, "field 'mTxvCancel'", TextView.class);
    txvCancelView = view;
    // All six listeners call the same target.onClick, which switches on the clicked view's id. The
    // debouncing base drops a second click until its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_complete, "field 'mTxvComplete' and method 'onClick'");
    target.mTxvComplete = Utils.castView(view, R.id.txv_complete, "field 'mTxvComplete'", TextView.class);
    txvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'mTvTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_end_time, "field 'mLayoutEndTime' and method 'onClick'");
    target.mLayoutEndTime = Utils.castView(view, R.id.layout_end_time, "field 'mLayoutEndTime'", RelativeLayout.class);
    layoutEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'mImgDelete' and method 'onClick'");
    target.mImgDelete = Utils.castView(view, R.id.img_delete, "field 'mImgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selection, "field 'mTvSelection' and method 'onClick'");
    target.mTvSelection = Utils.castView(view, R.id.tv_selection, "field 'mTvSelection'", TextView.class);
    tvSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mLineStartTime = Utils.findRequiredView(source, R.id.line_start_time, "field 'mLineStartTime'");
    view = Utils.findRequiredView(source, R.id.layout_start_time, "field 'mLayoutStartTime' and method 'onClick'");
    target.mLayoutStartTime = Utils.castView(view, R.id.layout_start_time, "field 'mLayoutStartTime'", RelativeLayout.class);
    layoutStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mLineEndTime = Utils.findRequiredView(source, R.id.line_end_time, "field 'mLineEndTime'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ACT_TrainRankingTimePicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a later unbind call fails the check above
    // instead of nulling the fields twice.
    this.target = null;

    target.paddingView = null;
    target.mTimePicker = null;
    target.mTxvCancel = null;
    target.mTxvComplete = null;
    target.mTvTo = null;
    target.mLayoutEndTime = null;
    target.mImgDelete = null;
    target.mTvSelection = null;
    target.mTvStartTime = null;
    target.mLineStartTime = null;
    target.mLayoutStartTime = null;
    target.mTvEndTime = null;
    target.mLineEndTime = null;

    // Each kept view has its listener set to null, so it no longer holds an inner listener that
    // references the activity; the field is then dropped.
    txvCancelView.setOnClickListener(null);
    txvCancelView = null;
    txvCompleteView.setOnClickListener(null);
    txvCompleteView = null;
    layoutEndTimeView.setOnClickListener(null);
    layoutEndTimeView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    tvSelectionView.setOnClickListener(null);
    tvSelectionView = null;
    layoutStartTimeView.setOnClickListener(null);
    layoutStartTimeView = null;
  }
}
