/*
 * Binds a partition-award task row, which shows a task name, an HTML next-level hint, a sale
 * progress bar built from the award's rules, a status label or icon, and a sign-up button.
 * bindView sets the parts that do not change over time: the click handler, the texts, the
 * backgrounds and the progress data. It then hands everything that depends on task status,
 * enrollment and remaining time to refreshCountDown, which the countdown tick also calls on its
 * own. When a countdown reaches zero, refreshCountDown rewrites fields of the shared
 * partitionAwardBo and redraws from the new values.
 */
package com.ixnolin.heji.module.main.adapter.itemview;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.DailyTaskBo;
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

public class PartitionAwardItemView implements DailyTaskItemView {

    @Override
    public int getLayoutResId() {
        return R.layout.item_award;
    }

    @Override
    public void bindView(ViewHolder viewHolder, DailyTaskBo dailyTaskBo, final String tabName, int position) {
        final DailyTaskBo.PartitionAwardBo partitionAwardBo = dailyTaskBo.partitionAwardBo;
        // A missing bo returns before any view is touched, so the holder keeps whatever it showed
        // before.
        if (partitionAwardBo == null) {
            return;
        }

        final View itemView = viewHolder.itemView;
        itemView.setTag(dailyTaskBo);

        final View cardView = viewHolder.getView(R.id.cardCl);
        CommonTools.setClickListener(cardView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The cast holds only when the row was inflated with an Activity context.
                Activity activity = (Activity) cardView.getContext();
                ACT_NoTitleWebView.launch(activity, CommonUrl.getDivideAwardUrl(partitionAwardBo.id));
                // The anonymous HashMap subclass fills the report fields in an instance
                // initializer. The id is turned into a string, and tabName comes from the bind
                // call.
                YJReportTrack.trackClick(new HashMap<String, String>() {{
                    put("page_id", "80878");
                    put("point_id", "28518");
                    put("content_type", "瓜分奖");
                    put("content_id", partitionAwardBo.id + "");
                    put("tab_name", tabName);
                }});
            }
        });

        TextView taskNameTv = viewHolder.getView(R.id.taskNameTv);
        TextPaint textPaint = taskNameTv.getPaint();
        // Fake bold is applied through the paint, not through a typeface.
        textPaint.setFakeBoldText(true);
        taskNameTv.setText(partitionAwardBo.taskName);

        String nextLevelText = partitionAwardBo.nextLevelText;
        // A null or empty hint explicitly clears the view, so a reused holder shows no stale text;
        // a non-empty hint is parsed as HTML.
        if (TextUtils.isEmpty(nextLevelText)) {
            viewHolder.setText(R.id.nextLevelTextTv, "");
        } else {
            viewHolder.setText(R.id.nextLevelTextTv, Html.fromHtml(nextLevelText));
        }

        ShapeBuilder shapeBuilder = new ShapeBuilder();
        shapeBuilder.gradient(R.color.color_FF7175, R.color.color_FF3944,270);
        shapeBuilder.setRadius(16.0f);
        Drawable shapeDrawable = shapeBuilder.build();
        viewHolder.getView(R.id.signUpButton).setBackground(shapeDrawable);

        // When there are no rules, the progress view is given empty data.
        applySaleProgress(viewHolder.getView(R.id.saleProgressView), partitionAwardBo);

        TextView stateTv = viewHolder.getView(R.id.stateTv);
        ShapeBuilder bgShapeBuilder = new ShapeBuilder();
        bgShapeBuilder.gradient(R.color.color_19FFBA25, R.color.color_19FF8833,180);
        bgShapeBuilder.setRadii(0.0f, 3.0f, 0.0f, 3.0f);
        stateTv.setBackground(bgShapeBuilder.build());
        int color = stateTv.getResources().getColor(R.color.color_FF8833);
        stateTv.setTextColor(color);

        // The same routine that runs on each tick runs at bind time, so the first frame and later
        // frames follow the same rules.
        refreshCountDown(itemView, dailyTaskBo);
    }

    @Override
    public void refreshCountDown(View itemView, DailyTaskBo dailyTaskBo) {
        // partitionAwardBo is read without a null check, so callers must pass only items that
        // bindView did not skip.
        DailyTaskBo.PartitionAwardBo awardBo = dailyTaskBo.partitionAwardBo;
        int countDownStatus = awardBo.countDownStatus;
        int enrollType = awardBo.enrollType;
        int isEnroll = awardBo.isEnroll;
        // A row counts as enrolled when either flag is 1; for example, enrollType 0 with isEnroll
        // 1 gives true.
        boolean manualEnrolled = enrollType == 1 || isEnroll == 1;

        ImageView awardTypeIv = itemView.findViewById(R.id.awardTypeIv);
        TextView stateTv = itemView.findViewById(R.id.stateTv);
        TextView taskNameTv = itemView.findViewById(R.id.taskNameTv);
        ImageView stateIv = itemView.findViewById(R.id.stateIv);
        SaleProgressView saleProgressView = itemView.findViewById(R.id.saleProgressView);
        TextView signUpButton = itemView.findViewById(R.id.signUpButton);

        Resources resources = itemView.getResources();
        switch (awardBo.taskStatus){
            case 1:
                // Under status 1, enrolled rows show a dark name, the active award icon and the
                // text label. Other rows show a grey name and the not-enrolled icon instead of the
                // label.
                taskNameTv.setTextColor(resources.getColor(manualEnrolled ? R.color.color_333333 : R.color.color_AAAAAA));
                if (manualEnrolled) {
                    awardTypeIv.setImageResource(R.mipmap.ic_partion_award);
                    stateIv.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    if (countDownStatus == 2) {
                        long endTime = awardBo.reduceTime;
                        // Expiry rewrites the bo to status 3 and redraws it as ended. The return
                        // stops this call from running the rest of case 1, which would otherwise
                        // re-enable the progress view that the recursive call just disabled.
                        if (endTime <= 0) {
                            awardBo.countDownStatus = 0;
                            awardBo.taskStatus = 3;
                            refreshCountDown(itemView, dailyTaskBo);
                            return;
                        } else {
                            stateTv.setText(stateTv.getContext().getString(R.string.format_time_until_end, Utils.formatCountDown(endTime)));
                        }
                    } else {
                        stateTv.setText("热销中");
                    }
                } else {
                    awardTypeIv.setImageResource(R.mipmap.ic_partion_award_disabled);
                    stateIv.setVisibility(View.VISIBLE);
                    stateIv.setImageResource(R.mipmap.ic_activity_not_enroll);
                    stateTv.setVisibility(View.GONE);
                }
                signUpButton.setVisibility(View.GONE);
                saleProgressView.setEnabled(manualEnrolled);
                break;
            case 2:
            case 5:
                awardTypeIv.setImageResource(R.mipmap.ic_partion_award);
                taskNameTv.setTextColor(resources.getColor(R.color.color_333333));
                stateTv.setVisibility(View.VISIBLE);
                // An unenrolled row whose countDownStatus is 1 shows an enrollment deadline
                // instead of the start time.
                if (awardBo.countDownStatus == 1 && !manualEnrolled) {
                    long enrollEnd = awardBo.reduceTime;
                    // When the deadline passes, enrollType is set to 1, so the redraw treats the
                    // row as enrolled: it shows the start time and the not-begun icon, and hides
                    // the sign-up button. The return keeps this call from showing the button again
                    // afterwards.
                    if (enrollEnd <= 0) {
                        awardBo.enrollType = 1;
                        refreshCountDown(itemView, dailyTaskBo);
                        return;
                    }
                    stateTv.setText(stateTv.getContext().getString(R.string.format_enroll_time_out, Utils.formatCountDown(enrollEnd)));
                } else {
                    long startTime = awardBo.startTime;
                    if (startTime > 0) {
                        stateTv.setText(Utils.formatStartTime(startTime));
                    } else {
                        stateTv.setText("未开始");
                    }
                }
                // An enrolled row shows the not-begun icon in place of the sign-up button; an
                // unenrolled row shows the button instead.
                if (manualEnrolled) {
                    stateIv.setVisibility(View.VISIBLE);
                    stateIv.setImageResource(R.mipmap.ic_activity_not_begin);
                    signUpButton.setVisibility(View.GONE);
                } else {
                    stateIv.setVisibility(View.GONE);
                    signUpButton.setVisibility(View.VISIBLE);
                }
                saleProgressView.setEnabled(true);
                break;
            case 3:
            case 4:
                // Statuses 3 and 4 grey out every part and show the ended icon.
                awardTypeIv.setImageResource(R.mipmap.ic_partion_award_disabled);
                taskNameTv.setTextColor(resources.getColor(R.color.color_AAAAAA));
                stateTv.setVisibility(View.GONE);
                stateIv.setVisibility(View.VISIBLE);
                stateIv.setImageResource(R.mipmap.ic_activity_end);
                signUpButton.setVisibility(View.GONE);
                saleProgressView.setEnabled(false);
                break;
        }
    }

    /**
     * With no rules, the progress data gets value 0 and no levels. Otherwise each rule becomes one
     * level, so the level count always matches the rule count.
     */
    public final void applySaleProgress(SaleProgressView saleProgressView, DailyTaskBo.PartitionAwardBo partitionAwardBo) {
        List<DailyTaskBo.AwardTaskBo.Rule> ruleList = partitionAwardBo.ruleList;
        if (ruleList == null || ruleList.isEmpty()) {
            saleProgressView.setSaleProgressData(new SaleProgressView.SaleProgressData(0, 1 == partitionAwardBo.taskType ? 3 : 4,
                    new ArrayList<SaleProgressView.SaleProgressData.Level>()));
            return;
        }
        List<SaleProgressView.SaleProgressData.Level> levels = new ArrayList<>();
        for (DailyTaskBo.AwardTaskBo.Rule rule : ruleList) {
            double ruleTarget = 0;
            double ruleBonus = 0;
            // A null or unparsable field leaves that value at 0, but a field parsed earlier keeps
            // its value; for example, target "100" with award "abc" gives Level(100, 0).
            try {
                ruleTarget = Double.parseDouble(rule.taskTarget);
                ruleBonus = Double.parseDouble(rule.taskAward);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            levels.add(new SaleProgressView.SaleProgressData.Level(ruleTarget, ruleBonus));
        }

        double valueUnit;
        int progressUnit;
        // An aimType of 1 takes the platform-wide totals, and any other aimType takes the
        // current-level figures. Within each, taskType 1 takes the sales figure and any other
        // taskType takes the item count.
        if (1 == partitionAwardBo.aimType) {
            if (1 == partitionAwardBo.taskType) {
                valueUnit = partitionAwardBo.platformSales;
            } else {
                valueUnit = partitionAwardBo.platformItemCount;
            }
        } else {
            if (1 == partitionAwardBo.taskType) {
                valueUnit = partitionAwardBo.everyFullCurrentLevelSales;
            } else {
                valueUnit = partitionAwardBo.everyFullCurrentLevelItemCount;
            }
        }
        // The unit follows the same rule as the empty-rules case: 3 for taskType 1, otherwise 4.
        progressUnit = 1 == partitionAwardBo.taskType ? 3 : 4;

        SaleProgressView.SaleProgressData progressData = new SaleProgressView.SaleProgressData(valueUnit, progressUnit, levels);
        saleProgressView.setSaleProgressData(progressData);
    }
}
