/*
 * Draws the stages of an award task as a row of entries, each showing the award amount and a sales
 * target with its unit. A stage is highlighted in orange, taller and with a select icon, when its
 * target equals the task's endSales, or when it is the first stage while the task is in progress.
 * The completed arrow shows only on highlighted stages of a completed task. Side padding grows
 * with the value passed to updateSpaceWidth. getItemCount drops a trailing entry flagged hidden.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.ExplosiveMoneyDetails;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

class ItemStageAdapter extends CommonAdapter<ExplosiveMoneyDetails.RankList> {
    /**
     * Half of the last value given to updateSpaceWidth, added to 8dp on both sides of each entry.
     * It stays 0 until that call.
     */
    private int spaceWidth;
    /**
     * Task status 1 means in progress and 2 means completed; any other status sets neither flag.
     */
    private final boolean inProgress;
    private final boolean completed;
    private ExplosiveMoneyDetails.AwardTaskVo awardTaskVo;
    /**
     * Compared to each stage's target with exact double equality, so only an exact match
     * highlights a stage.
     */
    private double endSales;
    /**
     * Stays null when the rank axis object is missing, and is then printed as an empty prefix.
     */
    private String salesReachText;

    /**
     * awardTaskVo is dereferenced right away, so it must be non-null.
     */
    public ItemStageAdapter(Activity context, List<ExplosiveMoneyDetails.RankList> rankList, ExplosiveMoneyDetails.AwardTaskVo awardTaskVo) {
        super(context, R.layout.item_stage_entry, rankList);
        this.awardTaskVo = awardTaskVo;
        this.endSales = awardTaskVo.getEndSales();
        this.inProgress = awardTaskVo.getTaskStatus() == 1;
        this.completed = awardTaskVo.getTaskStatus() == 2;
        if (awardTaskVo.getAwardTaskRankAxisVo() != null) {
            this.salesReachText = awardTaskVo.getAwardTaskRankAxisVo().getSalesReachText();
        }
    }

    @Override
    protected void convert(ViewHolder holder, ExplosiveMoneyDetails.RankList rankListVo, int index) {
        View vCompleteArrow = holder.getView(R.id.v_arrow);
        View clStage = holder.getView(R.id.cl_stage);
        TextView salayStageTitle = holder.getView(R.id.tv_stage_title);

        TextView tvStageDesc = holder.getView(R.id.tv_stage_desc);

        View spaceStart = holder.getView(R.id.space_start);
        View spaceEnd = holder.getView(R.id.space_end);

        View ivSelect = holder.getView(R.id.iv_select);

        ViewGroup.LayoutParams startParams, endParams;
        startParams = spaceStart.getLayoutParams();
        // For example, updateSpaceWidth(40) gives a spaceWidth of 20, so each side is 8dp
        // converted to pixels plus 20px.
        startParams.width = PhoneUtils.dip2px(Cxt.getAppContext(), 8) + spaceWidth;
        spaceStart.setLayoutParams(startParams);

        endParams = spaceEnd.getLayoutParams();
        endParams.width = PhoneUtils.dip2px(Cxt.getAppContext(), 8) + spaceWidth;
        spaceEnd.setLayoutParams(endParams);

        View space = holder.getView(R.id.space);
        View line = holder.getView(R.id.line);

        // A last entry that is not the only one swaps the connecting line for a plain space. A
        // single entry keeps its line unless it is highlighted.
        if (index != 0 && index == getItemCount() - 1) {
            line.setVisibility(View.GONE);
            space.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
            space.setVisibility(View.GONE);
        }

        // For example, with endSales 5000 and targets 3000, 5000 and 8000, only the second stage
        // is highlighted. In progress, the first stage is highlighted too.
        if (endSales == rankListVo.getTaskTarget() || (inProgress && index == 0)) {//已经完成的或者正在进行的
            clStage.setBackgroundResource(R.drawable.bg_ff7500_2_ff9c00);

            ViewGroup.LayoutParams stageParams = clStage.getLayoutParams();
            stageParams.height = PhoneUtils.dip2px(Cxt.getAppContext(), 55);
            clStage.setLayoutParams(stageParams);

            if (completed) {
                vCompleteArrow.setVisibility(View.VISIBLE);
            } else {
                vCompleteArrow.setVisibility(View.GONE);
            }

            ivSelect.setVisibility(View.VISIBLE);

            // A highlighted stage hides its connecting line even when it is not the last entry.
            line.setVisibility(View.GONE);

            salayStageTitle.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FA6600));
            tvStageDesc.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FA6600));
        } else {
            ivSelect.setVisibility(View.GONE);

            // Clears any orange background left on a recycled holder by an earlier highlighted
            // stage.
            clStage.setBackground(null);

            ViewGroup.LayoutParams stageParams = clStage.getLayoutParams();
            stageParams.height = PhoneUtils.dip2px(Cxt.getAppContext(), 49);
            clStage.setLayoutParams(stageParams);

            vCompleteArrow.setVisibility(View.GONE);

            salayStageTitle.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FBF1C1));
            tvStageDesc.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FBF1C1));
        }

        salayStageTitle.setText(NumUtils.formatMoneyWan(rankListVo.getTaskAward()) + "元");
        // Joins the prefix, the formatted target and a unit: 元 when taskType is 1, otherwise 件.
        tvStageDesc.setText((salesReachText == null ? "" : salesReachText) + NumUtils.formatMoneyWan(rankListVo.getTaskTarget()) + (awardTaskVo.getTaskType() == 1 ? "元" : "件"));
    }

    /**
     * Rebinds every entry so both side spaces take the new width.
     */
    public void updateSpaceWidth(int spaceStart) {
        this.spaceWidth = spaceStart / 2;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mData == null)
            return 0;
        // With zero or one entries the hidden flag is ignored, so a sole hidden entry is still
        // shown.
        if (mData.size() <= 1)
            return mData.size();
        // For example, with 4 entries whose last isHiddle() returns true, the list shows 3.
        if (mData.get(mData.size() - 1).isHiddle()) {
            return mData.size() - 1;
        } else {
            return mData.size();
        }
    }
}
