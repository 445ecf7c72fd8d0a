/*
 * Connects the ActProfile layout to its @BindView fields. The constructor looks up each id under
 * source, checks the view's type and stores it on target. It also wires the back arrow to
 * ivBackPressed through a debouncing listener. unbind reverses this by nulling every field and
 * removing the back listener, and it may run only once per binding. The binding must exist before
 * ActProfile's setup code runs, since initToolbar and the listeners dereference these fields
 * directly.
 */
package com.ixnolin.heji.module.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.SwitchButton;
import com.ixnolin.heji.view.YJTitleView;

public class ActProfile_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released, which a second unbind
   * call detects.
   */
  public ActProfile target;

  /**
   * Kept only so unbind can detach the back-arrow listener; the ivBack field itself is nulled
   * separately.
   */
  public View backView;

  @UiThread
  public ActProfile_ViewBinding(final ActProfile target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is missing or the view has a different type.
    target.yjTitleView = Utils.findRequiredViewAsType(source, R.id.yj_title, "field 'yjTitleView'", YJTitleView.class);
    // One lookup serves both the ivBack field and the click method, so the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivBack' and method 'ivBackPressed'");
    target.ivBack = Utils.castView(view, R.id.iv_left, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // posted, so a rapid double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackPressed(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWeChatTitle = Utils.findRequiredViewAsType(source, R.id.tv_wechat_title, "field 'tvWeChatTitle'", TextView.class);
    target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWeChat'", TextView.class);
    target.tvCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_card_info, "field 'tvCardInfo'", TextView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    target.flCommunityName = Utils.findRequiredViewAsType(source, R.id.fl_community_name, "field 'flCommunityName'", FrameLayout.class);
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    target.flResign = Utils.findRequiredViewAsType(source, R.id.fl_resign, "field 'flResign'", FrameLayout.class);
    target.flCleanCache = Utils.findRequiredViewAsType(source, R.id.fl_clean_cache, "field 'flCleanCache'", FrameLayout.class);
    target.flModifyAdviser = Utils.findRequiredViewAsType(source, R.id.fl_modify_adviser, "field 'flModifyAdviser'", FrameLayout.class);
    target.flVersionUpdate = Utils.findRequiredViewAsType(source, R.id.fl_version_update, "field 'flVersionUpdate'", FrameLayout.class);
    target.tvVersionDes = Utils.findRequiredViewAsType(source, R.id.tv_version_des, "field 'tvVersionDes'", TextView.class);
    target.rlSaleAudio = Utils.findRequiredViewAsType(source, R.id.rl_sale_audio, "field 'rlSaleAudio'", RelativeLayout.class);
    target.sbSaleAudio = Utils.findRequiredViewAsType(source, R.id.sb_sale_audio, "field 'sbSaleAudio'", SwitchButton.class);
    target.sbActiveSalesEffectiveness = Utils.findRequiredViewAsType(source, R.id.sb_active_sales_effectiveness, "field 'sbActiveSalesEffectiveness'", SwitchButton.class);
    target.tvCleanCache = Utils.findRequiredViewAsType(source, R.id.tv_clean_cache, "field 'tvCleanCache'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActProfile target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yjTitleView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvWeChatTitle = null;
    target.tvWeChat = null;
    target.tvCardInfo = null;
    target.tvBankCard = null;
    target.flCommunityName = null;
    target.tvCommunityName = null;
    target.flResign = null;
    target.flCleanCache = null;
    target.flModifyAdviser = null;
    target.flVersionUpdate = null;
    target.tvVersionDes = null;
    target.rlSaleAudio = null;
    target.sbSaleAudio = null;
    target.sbActiveSalesEffectiveness = null;
    target.tvCleanCache = null;
    target.tvLogout = null;

    // Removing the listener drops the anonymous class's captured reference to target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
