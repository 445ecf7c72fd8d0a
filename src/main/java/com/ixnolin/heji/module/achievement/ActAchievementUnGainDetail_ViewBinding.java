/*
 * Binds the five views of the un-gained badge screen after the base binding has bound the shared
 * title, loading and error views. Unbind clears these views first and then calls the base unbind,
 * which clears the shared ones; calling it twice throws.
 */
package com.ixnolin.heji.module.achievement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ActAchievementUnGainDetail_ViewBinding extends ActAchievementDetial_ViewBinding {
  public ActAchievementUnGainDetail target;

  @UiThread
  public ActAchievementUnGainDetail_ViewBinding(ActAchievementUnGainDetail target, View source) {
    super(target, source);

    // A subclass-typed copy of the target; the base binding keeps its own and clears it
    // separately.
    this.target = target;

    target.ivAchievementIcon = Utils.findRequiredViewAsType(source, R.id.iv_achievement_icon, "field 'ivAchievementIcon'", ImageView.class);
    target.tvBadgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_badge_title, "field 'tvBadgeTitle'", TextView.class);
    target.tvBadgeDate = Utils.findRequiredViewAsType(source, R.id.tv_badge_date, "field 'tvBadgeDate'", TextView.class);
    target.tvBadgeUngotTip = Utils.findRequiredViewAsType(source, R.id.tv_badge_ungot_tip, "field 'tvBadgeUngotTip'", TextView.class);
    target.tvBadgeToDo = Utils.findRequiredViewAsType(source, R.id.tv_badge_to_do, "field 'tvBadgeToDo'", TextView.class);
  }

  @Override
  public void unbind() {
    ActAchievementUnGainDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAchievementIcon = null;
    target.tvBadgeTitle = null;
    target.tvBadgeDate = null;
    target.tvBadgeUngotTip = null;
    target.tvBadgeToDo = null;

    // Called after clearing this class's fields, so the base then releases the shared views too.
    super.unbind();
  }
}
