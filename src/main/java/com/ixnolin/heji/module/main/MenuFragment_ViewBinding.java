/*
 * Butter Knife view binding for MenuFragment: the constructor looks up each view by ID in the
 * inflated source, casts it and writes it into the fragment's fields, and for clickable IDs also
 * installs a DebouncingOnClickListener that forwards to onViewClicked. unbind reverses that,
 * nulling every field and detaching every listener, and a second unbind throws. The fragment's
 * view fields therefore hold views from the constructor until unbind.
 */
package com.ixnolin.heji.module.main;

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

public class MenuFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MenuFragment target;

  /**
   * The clickable views are kept separately so unbind can detach their listeners after the
   * fragment fields are cleared.
   */
  private View viewUserFlag;

  private View viewCertificate;

  private View viewSuggestionFeedback;

  private View viewAchievement;

  private View viewPersonInfo;

  private View viewEditCommunity;

  private View viewSetting;

  private View viewWebTest;

  /**
   * findRequiredView and findRequiredViewAsType throw when an ID is missing from the layout, so
   * the layout must contain every bound view; the description strings only feed that error
   * message.
   */
  @UiThread
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    target.userHeadiconImg = Utils.findRequiredViewAsType(source, R.id.user_headicon_img, "field 'userHeadiconImg'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userIdentityTv = Utils.findRequiredViewAsType(source, R.id.user_identity_tv, "field 'userIdentityTv'", TextView.class);
    // Views with both a field and a click method are found once, cast to the field type, stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.user_flag_img, "field 'ivUseridentity' and method 'onViewClicked'");
    target.ivUseridentity = Utils.castView(view, R.id.user_flag_img, "field 'ivUseridentity'", ImageView.class);
    viewUserFlag = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // pending, then hands the view to onViewClicked, which branches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_certificate, "field 'certificateLayout' and method 'onViewClicked'");
    target.certificateLayout = Utils.castView(view, R.id.ll_certificate, "field 'certificateLayout'", RelativeLayout.class);
    viewCertificate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggestion_feedback, "field 'suggestionFeedback' and method 'onViewClicked'");
    target.suggestionFeedback = Utils.castView(view, R.id.ll_suggestion_feedback, "field 'suggestionFeedback'", RelativeLayout.class);
    viewSuggestionFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPostcard = Utils.findRequiredViewAsType(source, R.id.iv_postcard, "field 'ivPostcard'", ImageView.class);
    target.ivFeedbackRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_feedback_red_point, "field 'ivFeedbackRedPoint'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_info, "field 'tvVersion'", TextView.class);
    target.bjlFloatTag = Utils.findRequiredViewAsType(source, R.id.bjl_float_tag, "field 'bjlFloatTag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_person_info, "field 'llPersonInfo' and method 'onViewClicked'");
    target.llPersonInfo = Utils.castView(view, R.id.ll_person_info, "field 'llPersonInfo'", RelativeLayout.class);
    viewPersonInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPersonInfoRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_person_info_red_point, "field 'ivPersonInfoRedPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_achievement, "field 'llAchievement' and method 'onViewClicked'");
    target.llAchievement = Utils.castView(view, R.id.ll_achievement, "field 'llAchievement'", RelativeLayout.class);
    viewAchievement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_season_card is bound without a listener here; its click is set in
    // MenuFragment.initListeners.
    target.mSeasonCardView = Utils.findRequiredViewAsType(source, R.id.ll_season_card, "field 'mSeasonCardView'", RelativeLayout.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.ivAchievementRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_achievement_red_point, "field 'ivAchievementRedPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.setting_layout, "field 'mSettingLayout' and method 'onViewClicked'");
    target.mSettingLayout = Utils.castView(view, R.id.setting_layout, "field 'mSettingLayout'", RelativeLayout.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvSettingRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_setting_red_point, "field 'mIvSettingRedPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_web_test, "field 'rlWebTest' and method 'onViewClicked'");
    target.rlWebTest = Utils.castView(view, R.id.rl_web_test, "field 'rlWebTest'", RelativeLayout.class);
    viewWebTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // edit_community has a click handler but no field, so only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.edit_community, "method 'onViewClicked'");
    viewEditCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.target;
    // A cleared target means unbind already ran, so a second call fails here instead of reaching
    // the nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views; showNewVersion checks
    // them for null before use.
    target.userHeadiconImg = null;
    target.userNameTv = null;
    target.userIdentityTv = null;
    target.ivUseridentity = null;
    target.tvCommunityName = null;
    target.certificateLayout = null;
    target.suggestionFeedback = null;
    target.ivPostcard = null;
    target.ivFeedbackRedPoint = null;
    target.tvVersion = null;
    target.bjlFloatTag = null;
    target.llPersonInfo = null;
    target.ivPersonInfoRedPoint = null;
    target.llAchievement = null;
    target.mSeasonCardView = null;
    target.tvCardNum = null;
    target.ivAchievementRedPoint = null;
    target.mSettingLayout = null;
    target.mIvSettingRedPoint = null;
    target.rlWebTest = null;

    // Listeners are removed so the detached views no longer call into the fragment after unbind.
    viewUserFlag.setOnClickListener(null);
    viewUserFlag = null;
    viewCertificate.setOnClickListener(null);
    viewCertificate = null;
    viewSuggestionFeedback.setOnClickListener(null);
    viewSuggestionFeedback = null;
    viewPersonInfo.setOnClickListener(null);
    viewPersonInfo = null;
    viewAchievement.setOnClickListener(null);
    viewAchievement = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewWebTest.setOnClickListener(null);
    viewWebTest = null;
    viewEditCommunity.setOnClickListener(null);
    viewEditCommunity = null;
  }
}
