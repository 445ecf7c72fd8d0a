/*
 * Binds one award-task card in the daily task list and keeps its status-dependent part current.
 * bindView fills the task name, the HTML next-level text and the progress bar, and styles the
 * state label. It also wires a click that logs a tracking event and opens a web page, then hands
 * the status views to applyTaskStatus. refreshCountDown runs the same applyTaskStatus on an
 * already bound card, so a countdown tick only changes the icon, name color, state text, state
 * image and progress enablement. When a countdown reaches zero, applyTaskStatus writes the ended
 * state back into the bo, and later binds and refreshes see it.
 */
package com.ixnolin.heji.module.main.adapter.itemview;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.DailyTaskBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.main.adapter.DailyTaskItemView;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.drawables.ShapeBuilder;
import com.ixnolin.heji.view.recycleview.ViewHolder;
import com.ixnolin.heji.view.widget.SaleProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;

public class AwardTaskItemView implements DailyTaskItemView {

    @Override
    public int getLayoutResId() {
        return R.layout.item_award;
    }

    @Override
    public void bindView(ViewHolder holder, DailyTaskBo bo, String tabName, int position) {
        // Items without an awardTaskBo are skipped entirely, so their recycled views keep whatever
        // a previous bind left in them.
        final DailyTaskBo.AwardTaskBo awardTaskBo = bo.awardTaskBo;
        if (awardTaskBo == null) {
            return;
        }

        final View cardView = holder.itemView;
        cardView.setTag(bo);
        final View cardCl = holder.getView(R.id.cardCl);
        CommonTools.setClickListener(cardCl, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The click does nothing unless the card's context is an Activity and a stored
                // user exists, because both the launch and the URL need them.
                if (cardCl.getContext() instanceof Activity) {
                    UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
                    if (userInfoBo != null) {
                        HashMap<String, String> map = new HashMap<String, String>() {
                            {
                                put("page_id", "80878");
                                put("point_id", "28518");
                                put("content_type", "阶梯奖励");
                                // Concatenating with an empty string turns the numeric id into its
                                // decimal text for the tracking map.
                                put("content_id", "" + awardTaskBo.id);
                                put("tab_name", tabName);
                            }
                        };
                        YJReportTrack.trackClick(map);
                        String url;
                        // Ladder tasks open the all-ladder award page and every other task type
                        // opens the other award page. Both get the task id, the user id and the
                        // org type plus one.
                        if (bo.calendarTaskBizType == DailyTaskBo.TASK_TYPE_LADDER) {
                            url = CommonUrl.getAllLadderAwardUrl(awardTaskBo.id, userInfoBo.getUserId(), userInfoBo.getOrgType() + 1);
                        } else {
                            url = CommonUrl.getDaYueSaleAward2021Url(awardTaskBo.id, userInfoBo.getUserId(), userInfoBo.getOrgType() + 1);
                        }
                        ACT_NoTitleWebView.launch((Activity) cardCl.getContext(), url);
                    }
                }
            }
        });

        TextView taskNameTv = holder.getView(R.id.taskNameTv);
        taskNameTv.getPaint().setFakeBoldText(true);
        taskNameTv.setText(awardTaskBo.taskName);

        String nextLevelText = awardTaskBo.nextLevelText;
        // A null or empty nextLevelText clears the label, so a recycled view does not keep the
        // previous task's text; any other value is parsed as HTML.
        if (TextUtils.isEmpty(nextLevelText)) {
            holder.setText(R.id.nextLevelTextTv, "");
        } else {
            holder.setText(R.id.nextLevelTextTv, Html.fromHtml(nextLevelText));
        }

        SaleProgressView saleProgressView = holder.getView(R.id.saleProgressView);
        setProgressData(saleProgressView, awardTaskBo);

        ImageView awardTypeIv = holder.getView(R.id.awardTypeIv);
        TextView stateTv = holder.getView(R.id.stateTv);
        ImageView stateIv = holder.getView(R.id.stateIv);

        // The state label's gradient background and blue text color are set once per bind.
        // applyTaskStatus changes only its text and visibility, so countdown refreshes keep this
        // styling.
        ShapeBuilder builder = new ShapeBuilder();
        builder.gradient(R.color.color_1958D4FF, R.color.color_190F93FF, 180);
        builder.setRadii(0, 3, 0, 3);
        stateTv.setBackground(builder.build());
        Resources resources = stateTv.getResources();
        int thirdBlue = resources.getColor(R.color.color_0F93FF);
        stateTv.setTextColor(thirdBlue);

        applyTaskStatus(awardTypeIv, taskNameTv, stateTv, stateIv, saleProgressView, awardTaskBo);
    }

    /**
     * Builds one progress level per rule, picks the current value from aimType and taskType, and
     * passes both to the progress view.
     */
    public final void setProgressData(SaleProgressView saleProgressView, DailyTaskBo.AwardTaskBo awardTaskBo) {
        List<DailyTaskBo.AwardTaskBo.Rule> ruleList = awardTaskBo.ruleList;
        // With no rules, the progress view is given empty data.
        if (ruleList == null || ruleList.isEmpty()) {
            saleProgressView.setSaleProgressData(new SaleProgressView.SaleProgressData(0, awardTaskBo.taskType,
                    new ArrayList<SaleProgressView.SaleProgressData.Level>()));
            return;
        }
        List<SaleProgressView.SaleProgressData.Level> levelList = new ArrayList<>();
        for (DailyTaskBo.AwardTaskBo.Rule rule : ruleList) {
            double target = 0;
            double award = 0;
            // Parsing stops at the first failure and leaves the rest at zero. For example,
            // taskTarget "100" with an unparsable taskAward gives Level(100, 0), while a null or
            // unparsable taskTarget gives Level(0, 0) because the award is never parsed. Every
            // rule still adds a level.
            try {
                target = Double.parseDouble(rule.taskTarget);
                award = Double.parseDouble(rule.taskAward);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            SaleProgressView.SaleProgressData.Level newLevel =
                    new SaleProgressView.SaleProgressData.Level(target, award);
            levelList.add(newLevel);
        }
        int taskAim = awardTaskBo.aimType;
        double completeNum;
        // aimType 1 uses the cumulative sales or item count; any other aimType uses the
        // everyFullCurrentLevel figures. In both cases taskType 1 picks the sales figure and any
        // other taskType picks the item count.
        if (taskAim == 1) {
            if (awardTaskBo.taskType == 1) {
                completeNum = awardTaskBo.sales;
            } else {
                completeNum = awardTaskBo.itemCount;
            }
        } else {
            if (awardTaskBo.taskType == 1) {
                completeNum = awardTaskBo.everyFullCurrentLevelSales;
            } else {
                completeNum = awardTaskBo.everyFullCurrentLevelItemCount;
            }
        }
        SaleProgressView.SaleProgressData progressData =
                new SaleProgressView.SaleProgressData(completeNum, awardTaskBo.taskType, levelList);
        saleProgressView.setSaleProgressData(progressData);
    }

    @Override
    public void refreshCountDown(View view, DailyTaskBo bo) {
        final DailyTaskBo.AwardTaskBo awardTaskBo = bo.awardTaskBo;
        ImageView awardTypeIv = view.findViewById(R.id.awardTypeIv);
        TextView taskNameTv = view.findViewById(R.id.taskNameTv);
        TextView stateTv = view.findViewById(R.id.stateTv);
        ImageView stateIv = view.findViewById(R.id.stateIv);
        SaleProgressView saleProgressView = view.findViewById(R.id.saleProgressView);

        applyTaskStatus(awardTypeIv, taskNameTv, stateTv, stateIv, saleProgressView, awardTaskBo);
    }

    /**
     * Statuses 1, 2 and 5 show the normal icon and dark name and enable the progress bar. Statuses
     * 3 and 4 grey the icon and name, hide the label, show the ended image and disable the bar.
     * Any other value leaves all five views unchanged.
     */
    public final void applyTaskStatus(ImageView awardTypeIv, TextView taskNameTv, TextView stateTv,
                                 ImageView stateIv, SaleProgressView saleProgressView,
                                 DailyTaskBo.AwardTaskBo awardTaskBo) {
        Resources resources = taskNameTv.getResources();
        int taskStatus = awardTaskBo.taskStatus;
        if (taskStatus == 1) {
            awardTypeIv.setImageResource(R.mipmap.ic_award_task);

            int taskNameColor = resources.getColor(R.color.color_333333);
            taskNameTv.setTextColor(taskNameColor);

            stateTv.setVisibility(View.VISIBLE);
            int countDownStatus = awardTaskBo.countDownStatus;
            // Only countDownStatus 2 shows a countdown built from reduceTime; any other value
            // shows the fixed "热销中" text.
            if (countDownStatus == 2) {
                long reduceTime = awardTaskBo.reduceTime;
                // At zero or below, the bo is rewritten to taskStatus 3 with the countdown off,
                // and the method runs again. That second pass takes the 3/4 branch, so the
                // recursion ends after one level, and the rewritten status stays in the bo for
                // later calls.
                if (reduceTime <= 0) {
                    awardTaskBo.countDownStatus = 0;
                    awardTaskBo.taskStatus = 3;
                    applyTaskStatus(awardTypeIv, taskNameTv, stateTv, stateIv,
                            saleProgressView, awardTaskBo);
                } else {
                    String date = Utils.formatCountDown(reduceTime);
                    stateTv.setText(stateTv.getContext().getString(R.string.format_time_until_end, date));
                }
            } else {
                stateTv.setText("热销中");
            }

            stateIv.setVisibility(View.GONE);
            saleProgressView.setEnabled(true);
        } else if (taskStatus == 2) {
            awardTypeIv.setImageResource(R.mipmap.ic_award_task);

            int taskNameColor = resources.getColor(R.color.color_333333);
            taskNameTv.setTextColor(taskNameColor);

            stateTv.setVisibility(View.VISIBLE);
            long startTime = awardTaskBo.startTime;
            // A positive startTime is shown formatted; zero or a negative value falls back to
            // "未开始".
            if (startTime > 0) {
                stateTv.setText(Utils.formatStartTime(startTime));
            } else {
                stateTv.setText("未开始");
            }

            stateIv.setVisibility(View.VISIBLE);
            stateIv.setImageResource(R.mipmap.ic_activity_not_begin);
            saleProgressView.setEnabled(true);
        } else if (taskStatus == 3 || taskStatus == 4) {
            awardTypeIv.setImageResource(R.mipmap.ic_award_task_disabled);

            int taskNameColor = resources.getColor(R.color.color_AAAAAA);
            taskNameTv.setTextColor(taskNameColor);

            stateTv.setVisibility(View.GONE);
            stateIv.setVisibility(View.VISIBLE);
            stateIv.setImageResource(R.mipmap.ic_activity_end);
            saleProgressView.setEnabled(false);
        } else if (taskStatus == 5) {
            awardTypeIv.setImageResource(R.mipmap.ic_award_task);

            int taskNameColor = resources.getColor(R.color.color_333333);
            taskNameTv.setTextColor(taskNameColor);

            stateTv.setVisibility(View.VISIBLE);
            long startTime = awardTaskBo.startTime;
            if (startTime > 0) {
                stateTv.setText(Utils.formatStartTime(startTime));
            } else {
                stateTv.setText("未开始");
            }

            stateIv.setVisibility(View.VISIBLE);
            stateIv.setImageResource(R.mipmap.ic_activity_not_begin);
            saleProgressView.setEnabled(true);
        }
    }

}
