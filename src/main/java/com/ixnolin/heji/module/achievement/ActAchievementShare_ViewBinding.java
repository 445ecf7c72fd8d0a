/*
 * Binds the three badge views of the share screen on top of the ActShare binding. On unbind it
 * clears them before delegating to the parent, and it throws if unbind was already called.
 */
package com.ixnolin.heji.module.achievement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.module.certificate.ActShare_ViewBinding;

public class ActAchievementShare_ViewBinding extends ActShare_ViewBinding {
  public ActAchievementShare target;

  @UiThread
  public ActAchievementShare_ViewBinding(ActAchievementShare target, View source) {
    super(target, source);

    this.target = target;

    // Runs after the super constructor, which binds the views declared in ActShare.
    target.ivAchievementIcon = Utils.findRequiredViewAsType(source, R.id.iv_achievement_icon, "field 'ivAchievementIcon'", ImageView.class);
    target.tvBadgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_badge_title, "field 'tvBadgeTitle'", TextView.class);
    target.tvBadgeTip = Utils.findRequiredViewAsType(source, R.id.tv_badge_tip, "field 'tvBadgeTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ActAchievementShare target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAchievementIcon = null;
    target.tvBadgeTitle = null;
    target.tvBadgeTip = null;

    // Lets the ActShare binding release its own views after these.
    super.unbind();
  }
}
