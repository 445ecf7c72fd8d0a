/*
 * Binds a MainFragment's header, message, task-entry and list views to its fields by id, and sends
 * clicks on three image views to the fragment's onViewClicked. The constructor keeps its own
 * reference to each clickable view so unbind can detach those listeners after the target's fields
 * are nulled. Unbind clears all fields first and then the listeners, and a second call throws.
 */
package com.ixnolin.heji.module.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.loadview.GifView;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * This field and the two below it mirror the clickable ImageView fields. unbind needs them
   * because it nulls the target's copies before it removes the listeners.
   */
  private View viewUserheadImg;

  private View viewUseridentityImg;

  private View viewMsgImg;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails right away if the id is absent or the view is not of
    // the given class, so layout changes must keep these ids and types.
    target.mGfTreasureBox = Utils.findRequiredViewAsType(source, R.id.gf_treasure_box, "field 'mGfTreasureBox'", GifView.class);
    target.llTaskCenterEnter = Utils.findRequiredViewAsType(source, R.id.ll_task_center_enter, "field 'llTaskCenterEnter'", LinearLayout.class);
    target.tvTaskEnterTip = Utils.findRequiredViewAsType(source, R.id.tv_task_enter_tip, "field 'tvTaskEnterTip'", TextView.class);
    // The same view object is used for the field cast and for the click listener. The description
    // string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.main_userhead_img, "field 'mUserheadImg' and method 'onViewClicked'");
    target.mUserheadImg = Utils.castView(view, R.id.main_userhead_img, "field 'mUserheadImg'", ImageView.class);
    viewUserheadImg = view;
    // All three clickable views call the same onViewClicked and pass the clicked view, so the
    // fragment tells them apart from that argument. Each gets its own debouncing listener, which
    // filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.main_username_tv, "field 'mUserNameTV'", TextView.class);
    target.mUseridentityTv = Utils.findRequiredViewAsType(source, R.id.main_useridentity_tv, "field 'mUseridentityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_useridentity, "field 'mUseridentityImg' and method 'onViewClicked'");
    target.mUseridentityImg = Utils.castView(view, R.id.iv_useridentity, "field 'mUseridentityImg'", ImageView.class);
    viewUseridentityImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_msg_img, "field 'mMsgImg' and method 'onViewClicked'");
    target.mMsgImg = Utils.castView(view, R.id.main_msg_img, "field 'mMsgImg'", ImageView.class);
    viewMsgImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.main_content_recyclerview, "field 'mRecycleview'", RecyclerView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mHeaderContainer'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // R.id.srl is also used by ActInfluence_ViewBinding. This is fine because each binding
    // searches only its own source view.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mMsgNumTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'mMsgNumTv'", TextView.class);
    // The FrameLayout under R.id.message is bound, but no click listener is attached to it here.
    target.mMsgFl = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMsgFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGfTreasureBox = null;
    target.llTaskCenterEnter = null;
    target.tvTaskEnterTip = null;
    target.mUserheadImg = null;
    target.mUserNameTV = null;
    target.mUseridentityTv = null;
    target.mUseridentityImg = null;
    target.mMsgImg = null;
    target.mRecycleview = null;
    target.mHeaderLayout = null;
    target.mHeaderContainer = null;
    target.mTitle = null;
    target.mSmartRefreshLayout = null;
    target.mMsgNumTv = null;
    target.mMsgFl = null;

    // The listeners are removed last, using the references kept here, which are still set while
    // the target's fields are already null.
    viewUserheadImg.setOnClickListener(null);
    viewUserheadImg = null;
    viewUseridentityImg.setOnClickListener(null);
    viewUseridentityImg = null;
    viewMsgImg.setOnClickListener(null);
    viewMsgImg = null;
  }
}
