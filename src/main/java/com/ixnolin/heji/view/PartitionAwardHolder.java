/*
 * Builds and fills a card for a tiered award task through the Holder interface. createView
 * inflates the card into a transparent full-size wrapper and keeps a ViewHolder on it. updateUI
 * then reads the task's partition data and binds the title, hint text, sign-up button style and
 * progress bar, and it uses task status and enrollment to decide whether the award is shown.
 * bindSaleProgress turns the task's rules into progress levels and picks which current value the
 * bar tracks. updateUI does nothing until createView has run on the same instance.
 */
package com.ixnolin.heji.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.DailyTaskBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.drawables.ShapeBuilder;
import com.ixnolin.heji.view.convenientbanner.holder.Holder;
import com.ixnolin.heji.view.recycleview.ViewHolder;
import com.ixnolin.heji.view.widget.SaleProgressView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 分档奖励holder
 */
public class PartitionAwardHolder implements Holder<DailyTaskBo> {
    /**
     * Set in createView; updateUI returns early while it is still null.
     */
    public ViewHolder viewHolder;

    /**
     * 创建view
     */
    @Override
    public View createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Color.TRANSPARENT);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        viewHolder = new ViewHolder(context, frameLayout);

        // Inflated against the wrapper without attaching, then added with explicit params: full
        // width and height wrapping content, so the card does not stretch to the wrapper's full
        // height.
        final View itemView = inflater.inflate(R.layout.item_award, frameLayout, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        frameLayout.addView(itemView, layoutParams);
        return frameLayout;
    }

    /**
     * Builds one progress level per rule. With no rules the view is given empty data.
     */
    public final void bindSaleProgress(SaleProgressView saleProgressView, DailyTaskBo.PartitionAwardBo partitionAwardBo) {
        List<DailyTaskBo.AwardTaskBo.Rule> ruleList = partitionAwardBo.ruleList;
        // Same type choice as the non-empty path, 3 for taskType 1 and 4 otherwise, with current
        // value 0 and no levels.
        if (ruleList == null || ruleList.isEmpty()) {
            saleProgressView.setSaleProgressData(new SaleProgressView.SaleProgressData(0, partitionAwardBo.taskType == 1 ? 3 : 4,
                    new ArrayList<SaleProgressView.SaleProgressData.Level>()));
            return;
        }
        List<SaleProgressView.SaleProgressData.Level> levels = new ArrayList<>();
        for (DailyTaskBo.AwardTaskBo.Rule rule : ruleList) {
            double taskTargetD = 0;
            double taskAwardD = 0;
            // A rule keeps 0 for whatever fails to parse. Target "500" with award "abc" gives
            // level (500, 0), and a null target gives (0, 0) because the award parse is then
            // skipped.
            try {
                taskTargetD = Double.parseDouble(rule.taskTarget);
                taskAwardD = Double.parseDouble(rule.taskAward);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            SaleProgressView.SaleProgressData.Level level = new SaleProgressView.SaleProgressData.Level(taskTargetD, taskAwardD);
            levels.add(level);
        }
        double currentSales;
        // aimType 1 tracks platform totals, and any other aim tracks the current level's progress.
        // Within each, taskType 1 uses the sales amount and other types use the item count; for
        // example aimType 2 with taskType 3 gives everyFullCurrentLevelItemCount.
        if (partitionAwardBo.aimType == 1) {
            if (partitionAwardBo.taskType == 1) {
                currentSales = partitionAwardBo.platformSales;
            } else {
                currentSales = partitionAwardBo.platformItemCount;
            }
        } else {
            if (partitionAwardBo.taskType == 1) {
                currentSales = partitionAwardBo.everyFullCurrentLevelSales;
            } else {
                currentSales = partitionAwardBo.everyFullCurrentLevelItemCount;
            }
        }
        int type = partitionAwardBo.taskType == 1 ? 3 : 4;
        SaleProgressView.SaleProgressData saleProgressData = new SaleProgressView.SaleProgressData(currentSales, type, levels);
        saleProgressView.setSaleProgressData(saleProgressData);
    }


    @Override
    public void updateUI(Context context, final int position, DailyTaskBo dailyTaskBo) {
        final DailyTaskBo.PartitionAwardBo partitionAwardBo = dailyTaskBo.partitionAwardBo;
        // Returns without touching any view when createView has not run or the task has no
        // partition data, so the card keeps whatever the previous bind showed.
        if (viewHolder == null || partitionAwardBo == null) return;
        View cardCl = viewHolder.getView(R.id.cardCl);
        // The click opens the award detail page for this task id. The card's context is cast to
        // Activity, so the card must be hosted in an activity.
        CommonTools.setClickListener(cardCl, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // 打开webview
                ACT_NoTitleWebView.launch((Activity) cardCl.getContext(), CommonUrl.getDivideAwardUrl(partitionAwardBo.id));
            }
        });
        TextView taskNameTv = viewHolder.getView(R.id.taskNameTv);
        taskNameTv.getPaint().setFakeBoldText(true);
        taskNameTv.setText(partitionAwardBo.taskName);

        final String nextLevelText = partitionAwardBo.nextLevelText;
        // An empty or null hint clears the text instead of leaving an earlier card's value;
        // otherwise the hint is parsed as HTML markup.
        if (TextUtils.isEmpty(nextLevelText)) {
            viewHolder.setText(R.id.nextLevelTextTv, "");
        } else {
            viewHolder.setText(R.id.nextLevelTextTv, Html.fromHtml(nextLevelText));
        }
        // A new gradient drawable is built on each bind from the two red colors, with angle 270
        // and radius 16.
        ShapeBuilder sb = new ShapeBuilder();
        sb.gradient(R.color.color_FF7175, R.color.color_FF3944, 270);
        sb.setRadius(16);
        Drawable bg = sb.build();
        viewHolder.getView(R.id.signUpButton).setBackground(bg);

        SaleProgressView saleProgressView = viewHolder.getView(R.id.saleProgressView);
        bindSaleProgress(saleProgressView, partitionAwardBo);

        // The status text is hidden on every bind, leaving the icon and button below to show
        // state.
        viewHolder.setVisibility(R.id.stateTv, View.GONE);
        // 是否报名
        int enrollType = partitionAwardBo.enrollType;
        int isEnroll = partitionAwardBo.isEnroll;
        boolean isSigned;
        // Either flag alone counts as signed, so enrollType 1 with isEnroll 0 is signed.
        if (enrollType == 1 || isEnroll == 1) {
            isSigned = true;
        } else {
            isSigned = false;
        }
        boolean showAward = false;
        ImageView stateIv = viewHolder.getView(R.id.stateIv);
        TextView signUpButton = viewHolder.getView(R.id.signUpButton);
        // Status 1: award shown only when signed, otherwise a not-enrolled badge, never a button.
        // Status 2 and 5: award always shown; signed gets a not-begun badge, unsigned gets the
        // sign-up button. Status 3 and 4: ended badge. Other values hide the badge and leave the
        // button as the last bind set it, with the award off.
        switch (partitionAwardBo.taskStatus) {
            case 1:
                if (isSigned) {
                    showAward = true;
                    stateIv.setVisibility(View.GONE);
                } else {
                    stateIv.setVisibility(View.VISIBLE);
                    stateIv.setImageResource(R.mipmap.ic_activity_not_enroll);
                }
                signUpButton.setVisibility(View.GONE);
                break;
            case 2:
            case 5:
                showAward = true;
                if (isSigned) {
                    stateIv.setVisibility(View.VISIBLE);
                    stateIv.setImageResource(R.mipmap.ic_activity_not_begin);
                    signUpButton.setVisibility(View.GONE);
                } else {
                    stateIv.setVisibility(View.GONE);
                    signUpButton.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
            case 4:
                stateIv.setVisibility(View.VISIBLE);
                stateIv.setImageResource(R.mipmap.ic_activity_end);
                signUpButton.setVisibility(View.GONE);
                break;
            default:
                stateIv.setVisibility(View.GONE);
                break;
        }
        // showAward drives three things from here on: the full or disabled award icon, the dark or
        // grey title color, and whether the progress bar is enabled.
        ImageView awardTypeIv = viewHolder.getView(R.id.awardTypeIv);
        awardTypeIv.setImageResource(showAward ? R.mipmap.ic_partion_award_full : R.mipmap.ic_partion_award_disabled);

        taskNameTv.setTextColor(taskNameTv.getResources().getColor(showAward ? R.color.color_333333 : R.color.color_AAAAAA));
        saleProgressView.setEnabled(showAward);
    }
}
