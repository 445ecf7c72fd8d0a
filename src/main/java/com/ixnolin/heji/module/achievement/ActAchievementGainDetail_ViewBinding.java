/*
 * Adds the four views of the earned-badge screen to the base binding. The super constructor binds
 * the shared views first. Unbind clears this class's views and then lets the base clear its own,
 * so each level keeps and clears its own target reference.
 */
package com.ixnolin.heji.module.achievement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class ActAchievementGainDetail_ViewBinding extends ActAchievementDetial_ViewBinding {
  public ActAchievementGainDetail target;

  @UiThread
  public ActAchievementGainDetail_ViewBinding(ActAchievementGainDetail target, View source) {
    super(target, source);

    // Kept in a field of the subclass type; the base class holds its own copy.
    this.target = target;

    target.ivAchievementIcon = Utils.findRequiredViewAsType(source, R.id.iv_achievement_icon, "field 'ivAchievementIcon'", ImageView.class);
    target.tvBadgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_badge_title, "field 'tvBadgeTitle'", TextView.class);
    target.tvBadgeDate = Utils.findRequiredViewAsType(source, R.id.tv_badge_date, "field 'tvBadgeDate'", TextView.class);
    target.tvCommunityBadgeNum = Utils.findRequiredViewAsType(source, R.id.tv_community_badge_num, "field 'tvCommunityBadgeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ActAchievementGainDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAchievementIcon = null;
    target.tvBadgeTitle = null;
    target.tvBadgeDate = null;
    target.tvCommunityBadgeNum = null;

    // Must come last, because the base unbind clears the shared views and its own target.
    super.unbind();
  }
}
