/*
 * Banner page holder for DailyTaskBo items. It stacks the views of two sub-holders in one
 * FrameLayout and, for each item, shows one of them and passes the item to that holder. The
 * presenter given to the constructor goes only to the award task holder.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnolin.heji.entity.bo.DailyTaskBo;
import com.ixnolin.heji.module.laboratory.LaboratoryCardPresenter;
import com.ixnolin.heji.view.convenientbanner.holder.Holder;

public class HolderRewardBannerWrapper implements Holder<DailyTaskBo> {

    /**
     * Passed to each new AwardTaskHolder in createView. PartitionAwardHolder receives none.
     */
    public final LaboratoryCardPresenter presenter;

    public HolderRewardBannerWrapper(LaboratoryCardPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * These four fields are null until createView runs.
     */
    public AwardTaskHolder awardTaskHolder;
    public View awardTaskView;

    public PartitionAwardHolder partitionAwardHolder;
    public View partitionAwardView;

    @Override
    public View createView(Context context) {
        // Both child views are created once per page and stacked. updateUI only toggles which one
        // is visible, so createView must run before updateUI.
        awardTaskHolder = new AwardTaskHolder(presenter);
        awardTaskView = awardTaskHolder.createView(context);
        partitionAwardHolder = new PartitionAwardHolder();
        partitionAwardView = partitionAwardHolder.createView(context);
        FrameLayout layout = new FrameLayout(context);
        // MATCH_PARENT in both directions so the page fills the banner slot.
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(awardTaskView);
        // Added last, so this view sits on top in the frame. Only one of the two is visible at a
        // time.
        layout.addView(partitionAwardView);
        return layout;
    }

    @Override
    public void updateUI(Context context, int position, DailyTaskBo data) {
        // Award tasks and ladders use the award task layout. Every other value uses the partition
        // layout.
        switch (data.calendarTaskBizType) {
            case DailyTaskBo.TASK_TYPE_AWARD_TASK:
            case DailyTaskBo.TASK_TYPE_LADDER:
                // Visibility is switched before delegating, so a reused page never shows the
                // layout from the previous item.
                awardTaskView.setVisibility(View.VISIBLE);
                partitionAwardView.setVisibility(View.GONE);
                awardTaskHolder.updateUI(context, position, data);
                break;
            default:
                awardTaskView.setVisibility(View.GONE);
                partitionAwardView.setVisibility(View.VISIBLE);
                partitionAwardHolder.updateUI(context, position,data);
        }
    }
}
