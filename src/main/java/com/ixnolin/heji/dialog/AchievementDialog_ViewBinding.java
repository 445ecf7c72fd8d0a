/*
 * Binds AchievementDialog's view fields. The constructor finds each required view by id in source
 * and casts it to the field's type. unbind clears the target reference and then nulls every bound
 * field. Calling unbind a second time throws IllegalStateException, which is why the dialog nulls
 * its unbinder after one call.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class AchievementDialog_ViewBinding implements Unbinder {
  public AchievementDialog target;

  @UiThread
  public AchievementDialog_ViewBinding(AchievementDialog target, View source) {
    this.target = target;

    target.llFloat = Utils.findRequiredViewAsType(source, R.id.ll_float, "field 'llFloat'", LinearLayout.class);
    target.ivSunshine = Utils.findRequiredViewAsType(source, R.id.iv_sunshine, "field 'ivSunshine'", ImageView.class);
    target.ivAchievement = Utils.findRequiredViewAsType(source, R.id.iv_achievement, "field 'ivAchievement'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvBadgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_badge_title, "field 'tvBadgeTitle'", TextView.class);
    target.tvBadgeReason = Utils.findRequiredViewAsType(source, R.id.tv_badge_reason, "field 'tvBadgeReason'", TextView.class);
    target.ivChallengeOther = Utils.findRequiredViewAsType(source, R.id.iv_challenge_other, "field 'ivChallengeOther'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementDialog target = this.target;
    // The target is cleared before the fields, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFloat = null;
    target.ivSunshine = null;
    target.ivAchievement = null;
    target.ivClose = null;
    target.tvBadgeTitle = null;
    target.tvBadgeReason = null;
    target.ivChallengeOther = null;
  }
}
