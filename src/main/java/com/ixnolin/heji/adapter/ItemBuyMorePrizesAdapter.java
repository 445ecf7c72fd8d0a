/*
 * Draws the single card of a sales-reward task inside a vlayout list. setData stores the task and
 * a flag for the red-envelope card, and each bind looks up the card's views again, then fills them
 * from the task according to its status. Status 2 shows an active state with a progress bar whose
 * widths are computed after layout, status 3 shows an ended state, and any other status shows a
 * pending state whose button adds a calendar reminder. When the task has reward stages, a
 * horizontal stage list is built and, after layout, may be padded with extra stages and scrolled
 * to the current one. Reminders already set are remembered in a preference map keyed by task and
 * user.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.ExplosiveMoneyDetails;
import com.ixnolin.heji.entity.bo.ShopRemindBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.module.awardtools.AwardToolUtils;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.laboratory.CombatLaboratoryActivity2105;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CalendarEventUtils;
import com.ixnolin.heji.utils.CheckApkExistUtils;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PermissionConstant;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemBuyMorePrizesAdapter extends BaseLinearAdapter<String> {

    /**
     * Host screen; the identity toggle on the flag icon calls its switchIdentity with the other
     * org type.
     */
    private CombatLaboratoryActivity2105 activity;
    /**
     * Task being drawn, set only through setData. Click handlers read this field when tapped, not
     * when registered, so they act on the latest task. While it is null, refreshViews draws
     * nothing of the task and only applies the red-envelope card visibility.
     */
    private ExplosiveMoneyDetails.AwardTaskVo awardTask;
    private View headLayout;
    //顶部卡片标题
    private TextView cardTitle;
    //无门槛多卖多奖
    private Group noStartGroup;
    private TextView  rewardText;
    private ImageView rewardIcon;
    private Space titleSpace;
    //非无门槛多卖多奖
    private Group stageGroup;
    private View progressView;

    //默认类型相关
    private Group defaultGroup;
    private TextView taskTitle;
    private TextView ruleText;
    private ImageView ruleIcon;
    private TextView timeText;
    private TextView taskButton;
    private CardView taskCard;
    /**
     * Preference key of the map of reminders already set; entries are keyed "taskId_userId" with
     * value "1", written in setRemindWithPermission and read in bindPendingState.
     */
    private String remindPrefKey = "more_buy_prizes";

    //降级相关
    private Group downgradeGroup;
    private TextView downgradeTitle;
    private TextView downgradeDesc;

    private ImageView flagIcon;
    private TextView currentSaleText;
    private TextView startValueText;
    private TextView endValueText;
    private View redProgressView;
    private View currentDot;
    private RecyclerView stageList;

    //视图宽度
    private int startValueWidth;
    /**
     * Measured pixel widths of the start and end labels, filled by the runnables posted in
     * bindProgress; a zero width means not measured yet and makes updateProgressWidths return
     * without changing anything.
     */
    private int endValueWidth;
    /**
     * Share of the sales span reached, computed in bindProgress; it is never below 0, is 1 when
     * the span is not positive or the division throws, and may exceed 1, which
     * updateProgressWidths draws as a full bar.
     */
    private double progressRatio;

    private View selectView;
    private View arrowView;
    /**
     * Whether the red-envelope card is shown, set with the task in setData and applied at the end
     * of every refresh, even when no task is set.
     */
    private boolean cardVisible;
    private Space endStageSpace;
    private Space cardTitleSpace;
    private Space downgradeSpace;

    private TextView endStageTitle;
    private TextView endStageDesc;
    private ConstraintLayout endStageLayout;
    private Group shadowGroup;

    /**
     * Red-envelope card; tapping it builds a new AwardToolUtils bound to this card.
     */
    CardView redEnvelopeCard;

    /**
     * Award tool from the last red-envelope tap; destroyed before a new one is made and in
     * release.
     */
    private AwardToolUtils awardTools;

    /**
     * Schedule data used only for the click report of the red-envelope card; the report is skipped
     * while it is null or has no business state.
     */
    private ScheduleIndexBo scheduleInfo;
    /**
     * Flag passed to loadTaskCard and to the red-envelope click report; set together with
     * scheduleInfo.
     */
    private String reactFlag;


    private TextView totalRewardText;
    private Group totalRewardGroup;

    /**
     * Registers the card as one vlayout block using item_buy_more_prizes. The string list only
     * decides how often convert runs; the card content comes from setData.
     */
    public ItemBuyMorePrizesAdapter(CombatLaboratoryActivity2105 activity,
                                    List<String> mData) {
        super(activity, new SingleLayoutHelper(), mData, R.layout.item_buy_more_prizes);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        // Views are looked up again on every bind, so the fields point at the holder being bound
        // and every click listener is registered on it again.
        bindViews(holder);
        // Any exception thrown while refreshing is swallowed, so a failed step leaves the views
        // filled up to that point and the rest as they were.
        try {
            refreshViews();
        }catch (Exception e){

        }
    }

    /**
     * Fills the card in a fixed order: shared task text, then head state, then the part for the
     * status, then the stage list.
     */
    private void refreshViews() {

        if (awardTask!=null){
            bindTaskInfo();
            // Must run after bindTaskInfo: for a pending task with stages it hides the default and
            // downgrade groups that bindTaskInfo has just chosen.
            updateHeadState();
            // Status 2 is active, 3 is ended, and every other value, including 1, is drawn as
            // pending.
            if (awardTask.getTaskStatus()==2){
                bindOngoingState();
                bindProgress();
            }else if (awardTask.getTaskStatus()==3){
                bindEndedState();
            }else {
                bindPendingState();
            }
            bindStageList();
        }

        // Applied on every refresh, whether or not a task is set.
        if (cardVisible){
            redEnvelopeCard.setVisibility(View.VISIBLE);
        }else {
            redEnvelopeCard.setVisibility(View.GONE);
        }
    }

    private void bindTaskInfo() {
        // The downgrade layout replaces the default one only when identity count is 2, isDown is 1
        // and org type is 3; any other mix shows the default group.
        if (awardTask.getIdentCount()==2&&awardTask.getIsDown()==1&&awardTask.getOrgType()==3){
            downgradeGroup.setVisibility(View.VISIBLE);
            defaultGroup.setVisibility(View.GONE);
        }else {
            downgradeGroup.setVisibility(View.GONE);
            defaultGroup.setVisibility(View.VISIBLE);
        }
        //如果在默认状态下也是多身份的状态，则显示身份切换
        if (awardTask.getIdentCount()==2){
            // With two identities, org type 2 shows the account flag and any other type the
            // service flag; a single identity shows the default flag.
            flagIcon.setBackgroundResource(awardTask.getOrgType()==2?R.mipmap.icon_account_flag:R.mipmap.icon_service_flag);
        }else {
            flagIcon.setBackgroundResource(R.mipmap.icon_default_flag);
        }

        // The award text is parsed as HTML; empty or null text clears the title instead.
        if (!TextUtils.isEmpty(awardTask.getAwardText()))
        cardTitle.setText(Html.fromHtml(awardTask.getAwardText()));
        else cardTitle.setText("");

        downgradeTitle.setText(TextUtils.isEmpty(awardTask.getDowngradeTextUpper())?"":awardTask.getDowngradeTextUpper());
        downgradeDesc.setText(TextUtils.isEmpty(awardTask.getDowngradeTextLower())?"":awardTask.getDowngradeTextLower());

        taskTitle.setTextColor(ContextCompat.getColor(Cxt.getAppContext(),R.color.color_FF8A00));
        taskTitle.setText(awardTask.getTaskName());
        ruleText.setText(awardTask.getAwardedText());

        // Hidden here for every status; only bindProgress shows it again, so ended and pending
        // cards never keep a bar from an earlier bind.
        progressView.setVisibility(View.GONE);

        totalRewardText.setText(TextUtils.isEmpty(awardTask.getRewardedText())?"":awardTask.getRewardedText());

        // When the task has no axis object, the reward text keeps whatever it showed before.
        if (awardTask.getAwardTaskRankAxisVo() !=null)
        rewardText.setText(NumUtils.formatTruncated(awardTask.getAwardTaskRankAxisVo().getTotalAmount()));

        // The toggle sends the other identity: org type 2 switches to 3, any other type switches
        // to 2.
        if (awardTask.getIdentCount()==2)
        CommonTools.setClickListener(flagIcon, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (awardTask!=null) {
                    activity.switchIdentity(awardTask.getOrgType() == 2 ? 3 : 2);

                    YJReportTrack.trackClick(new HashMap<String, String>(){{
                        put("page_id","80125");
                        put("point_id","21953");
                        put("content_name",awardTask.getTaskName());
                        put("content_id",awardTask.getTaskId()+"");
                        put("content_type",awardTask.getTaskType()==1?"累计每满销售额":"累计每满销量");
                        put("point_name","作战室主页_身份切换点击");
                    }});
                }

            }
        }); else CommonTools.setClickListener(flagIcon, new Consumer<Object>() {
            // The empty listener replaces any toggle left on this flag view by an earlier bind, so
            // a single-identity task does nothing on tap.
            @Override
            public void accept(Object o) {}
        });

        //点击事件
        CommonTools.setClickListener(ruleIcon, new Consumer<Object>() {
            // The click is reported first, so it is tracked even when no dialog opens because the
            // task has no intro text.
            @Override
            public void accept(Object o) {
                YJReportTrack.trackClick(new HashMap<String, String>(){{
                    put("page_id","80125");
                    put("point_id","21582");
                    put("content_name",awardTask.getTaskName());
                    put("content_id",awardTask.getTaskId()+"");
                    put("content_type",awardTask.getTaskType()==1?"累计每满销售额":"累计每满销量");
                    put("business_state",awardTask.getTaskStatus()==2?"进行中":awardTask.getTaskStatus()==3?"已结束":"待开始");
                    put("point_name","作战室主页_查看奖励说明点击");
                }});

                if (StringUtils.isEmpty(awardTask.getTaskIntro())) return;
                YJDialog mDialog = new YJDialog(context);
                mDialog.setStyle(YJDialog.Style.Style5);
                mDialog.setTitle("奖励规则");
                mDialog.setContentText((CharSequence) awardTask.getTaskIntro());
                mDialog.setConfirmText((CharSequence) "我知道了");
                mDialog.show();
            }
        });
    }

    //绑定进行中状态的视图
    private void bindOngoingState() {
        // Shows the start and end dates; DateUtils.formatDashDateOrEmpty supplies each side.
        timeText.setText(String.format("活动时间:%s ~ %s", DateUtils.formatDashDateOrEmpty(awardTask.getStartTime()), DateUtils.formatDashDateOrEmpty(awardTask.getEndTime())));
        taskButton.setBackgroundResource(R.drawable.bg_border_fa6600_1dp_rounded_14dp);
        taskButton.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FA6600));
        taskButton.setText("查看奖励");

        // Opens the task's reward page built from org type, task id and task type; the ended state
        // registers the same action with a different report state.
        CommonTools.setClickListener(taskButton, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (awardTask!=null) {
                    ACT_NoTitleWebView.launch(context, CommonUrl.getAwardTaskUrl(awardTask.getOrgType(),
                            awardTask.getTaskId(), awardTask.getTaskType()));
                    YJReportTrack.trackClick(new HashMap<String, String>(){{
                        put("page_id","80125");
                        put("point_id","21581");
                        put("content_name",awardTask.getTaskName());
                        put("content_id",awardTask.getTaskId()+"");
                        put("content_type",awardTask.getTaskType()==1?"累计每满销售额":"累计每满销量");
                        put("business_state","进行中");
                        put("point_name","作战室主页_查看奖励点击");
                    }});
                }
            }
        });
    }

    /**
     * Draws the progress axis for an active task: label texts, the ratio, the visibility of bar,
     * dot and current-sales label, and, after layout, the pixel widths.
     */
    private void bindProgress(){
        //显示进度
        progressView.setVisibility(View.VISIBLE);

        startValueText.setText(NumUtils.formatMoneyWan(awardTask.getStartSales()));
        endValueText.setText(String.format("%s%s", NumUtils.formatMoneyWan(awardTask.getEndSales()), awardTask.getTaskType() == 1 ? "元" : "件"));

        try {
            // A span of zero or less, such as start and end sales both 500, counts as full.
            if (awardTask.getEndSales() - awardTask.getStartSales() <= 0) {
                progressRatio = 1d;
            } else {
                // Position of current sales within the span; with start 100, end 300 and sales 250
                // this evaluates (250 - 100) / (300 - 100).
                progressRatio = (awardTask.getSales() - awardTask.getStartSales()) / (awardTask.getEndSales() - awardTask.getStartSales());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the division also falls back to a full bar.
            progressRatio = 1d;
        }
        // Sales below the start would give a negative share, so it is raised to 0; values above 1
        // are left to updateProgressWidths.
        if (progressRatio < 0) progressRatio = 0d;

        //进度ui
        if (progressRatio == 0d) {
            // At zero progress the dot and label still show when the span starts above 0, so a
            // nonzero start value gets a marker; the red bar stays hidden.
            if (awardTask.getStartSales()==0){
                currentDot.setVisibility(View.GONE);
                currentSaleText.setVisibility(View.GONE);
            }else {
                currentDot.setVisibility(View.VISIBLE);
                currentSaleText.setVisibility(View.VISIBLE);
            }
            redProgressView.setVisibility(View.INVISIBLE);
        } else {
            redProgressView.setVisibility(View.VISIBLE);
            currentDot.setVisibility(View.VISIBLE);
            currentSaleText.setVisibility(View.VISIBLE);
        }

        // Zero sales overrides the choice above and hides the dot, the label and the bar.
        if (awardTask.getSales() == 0) {
            currentDot.setVisibility(View.GONE);
            currentSaleText.setVisibility(View.GONE);
            redProgressView.setVisibility(View.INVISIBLE);
        }

        // Label widths are known only after layout, so each is read in a posted runnable;
        // updateProgressWidths returns until both are nonzero, so the second runnable to run sets
        // the widths.
        startValueText.post(new Runnable() {
            @Override
            public void run() {
                startValueWidth = startValueText.getMeasuredWidth();
                updateProgressWidths();

            }
        });
        endValueText.post(new Runnable() {
            @Override
            public void run() {
                endValueWidth = endValueText.getMeasuredWidth();
                updateProgressWidths();
            }
        });

        // Current sales label, with yuan for task type 1 and pieces for any other type.
        currentSaleText.setText(String.format("已卖%s%s", NumUtils.formatMoneyWan(awardTask.getSales()), awardTask.getTaskType() == 1 ? "元" : "件"));


    }


    //绑定结束状态的视图
    private void bindEndedState() {
        // The ended state shows only the end time with minutes, followed by "ended".
        timeText.setText(DateUtils.formatDashDateTimeMinute(awardTask.getEndTime()) + "结束");
        taskTitle.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_9A9A9A));

        // Grey button and grey title mark the task as finished; the button still opens the reward
        // page.
        taskButton.setBackgroundResource(R.drawable.bg_border_999999_1dp_rounded_14dp);
        taskButton.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_333333));
        taskButton.setText("查看奖励");

        CommonTools.setClickListener(taskButton, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (awardTask!=null) {
                    ACT_NoTitleWebView.launch(context, CommonUrl.getAwardTaskUrl(awardTask.getOrgType(),
                            awardTask.getTaskId(), awardTask.getTaskType()));
                    YJReportTrack.trackClick(new HashMap<String, String>(){{
                        put("page_id","80125");
                        put("point_id","21581");
                        put("content_name",awardTask.getTaskName());
                        put("content_id",awardTask.getTaskId()+"");
                        put("content_type",awardTask.getTaskType()==1?"累计每满销售额":"累计每满销量");
                        put("business_state","已结束");
                        put("point_name","作战室主页_查看奖励点击");
                    }});
                }

            }
        });
    }

    //绑定待开始状态的视图
    private void bindPendingState() {

        timeText.setText(String.format("活动时间:%s ~ %s", DateUtils.formatDashDateOrEmpty(awardTask.getStartTime()), DateUtils.formatDashDateOrEmpty(awardTask.getEndTime())));
        UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
        // Reminder key joins task id and user id with an underscore; with no user info the user
        // part is empty, so the key ends with "_".
        String remind = awardTask.getTaskId() + "_" + (userInfoBo!=null?userInfoBo.getUserId():"");
        Map<String,String> reminds = HJPreferences.getInstance().getMap(remindPrefKey);
        // A stored entry for this key means a reminder was already added: the button turns grey
        // and its listener is replaced by one that does nothing.
        if (reminds!=null && reminds.get(remind)!=null){
            taskButton.setText("已提醒");
            taskButton.setBackgroundResource(R.drawable.bg_border_999999_1dp_rounded_14dp);
            taskButton.setTextColor(ContextCompat.getColor(Cxt.getAppContext(),R.color.color_999999));

            CommonTools.setClickListener(taskButton, new Consumer<Object>() {
                @Override
                public void accept(Object o) {}
            });

        }else {
            taskButton.setBackgroundResource(R.drawable.bg_border_fa6600_1dp_rounded_14dp);
            taskButton.setTextColor(ContextCompat.getColor(Cxt.getAppContext(),R.color.color_FA6600));
            taskButton.setText("提醒我");

            CommonTools.setClickListener(taskButton, new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    // Passes the task name, a single space as content and the start time as a
                    // string; the click is reported whether or not the reminder is later added.
                    setRemindWithPermission(awardTask.getTaskName(), " ", awardTask.getStartTime() + "", awardTask.getTaskId());

                    YJReportTrack.trackClick(new HashMap<String, String>(){{
                        put("page_id","80125");
                        put("point_id","21577");
                        put("content_name",awardTask.getTaskName());
                        put("content_id",awardTask.getTaskId()+"");
                        put("content_type",awardTask.getTaskType()==1?"累计每满销售额":"累计每满销量");
                        put("point_name","作战室主页_开始提醒点击");
                    }});

                }
            });
        }

    }

    //绑定阶梯
    private void bindStageList(){
        // The task counts as having no stages when award type is 0, the axis object is missing or
        // its rank list is empty; then the stage area is hidden and nothing else here runs.
        boolean isNoStart = awardTask.getAwardType() == 0 || awardTask.getAwardTaskRankAxisVo()==null ||  CollectionUtils.isEmpty(awardTask.getAwardTaskRankAxisVo().getRankList());
        if (!isNoStart){
            // If the list already shows an equal rank list, the method returns before restyling or
            // rebuilding, which keeps the scroll position and any stages added after layout.
            if (stageList.getAdapter()!=null && stageList.getAdapter() instanceof ItemStageAdapter){
                ItemStageAdapter adapter = (ItemStageAdapter) stageList.getAdapter();
                if (CollectionUtils.isSame(adapter.getDatas(),awardTask.getAwardTaskRankAxisVo().getRankList())) return;
            }
        }else {
            stageGroup.setVisibility(View.GONE);
            return;
        }

        // Capped layout when top type is 1; updateHeadState tests top type 0 for its own icon
        // choice.
        boolean top = awardTask.getAwardTaskRankAxisVo().getTopType() == 1;
        stageGroup.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stageList.setLayoutManager(layoutManager);
        if (top){
            List<ExplosiveMoneyDetails.RankList> data = awardTask.getAwardTaskRankAxisVo().getRankList();
            ExplosiveMoneyDetails.RankList tail = data.get(data.size()-1);
            // In the capped layout the last stage is flagged hidden and shown instead in the
            // end-stage card with its award and target.
            tail.setHiddle(true);
            endStageTitle.setText(NumUtils.formatTruncated(tail.getTaskAward())+"元");
            endStageDesc.setText(awardTask.getAwardTaskRankAxisVo().getSalesReachText()+NumUtils.formatTruncated(tail.getTaskTarget())+( awardTask.getTaskType() == 1 ? "元" : "件"));
        }else {
            endStageTitle.setText(awardTask.getAwardTaskRankAxisVo().getTopMessage());
            endStageDesc.setText(awardTask.getAwardTaskRankAxisVo().getBottomMessage());
        }

        boolean lastStage = false;
        List<ExplosiveMoneyDetails.RankList> data = awardTask.getAwardTaskRankAxisVo().getRankList();
        // With two or more stages, reaching the last target also marks the end stage as current; a
        // single stage leaves this false.
        if (data.size() > 1){
            lastStage = (awardTask.getEndSales() >= data.get(data.size()-1).getTaskTarget());
        }

        // The end stage is highlighted only in the capped layout when end sales reach the top task
        // or the last stage; its arrow shows only while the task is active.
        if (top && (awardTask.getEndSales()>=awardTask.getAwardTaskRankAxisVo().getTopTask()||lastStage)){
            shadowGroup.setVisibility(View.GONE);
            endStageSpace.setVisibility(View.VISIBLE);
            endStageLayout.setBackgroundResource(R.drawable.bg_ff7500_2_ff9c00);

            if (awardTask.getTaskStatus()==2){
                arrowView.setVisibility(View.VISIBLE);
            }else {
                arrowView.setVisibility(View.GONE);
            }
            selectView.setVisibility(View.VISIBLE);
            endStageTitle.setTextColor(ContextCompat.getColor(Cxt.getAppContext(),R.color.color_FA6600));
            endStageDesc.setTextColor(ContextCompat.getColor(Cxt.getAppContext(),R.color.color_FA6600));
        }else {
            endStageLayout.setBackgroundResource(R.drawable.bg_ff9c00_2_ff7400);

            arrowView.setVisibility(View.GONE);
            endStageSpace.setVisibility(View.GONE);
            selectView.setVisibility(View.GONE);
            shadowGroup.setVisibility(View.VISIBLE);

            endStageTitle.setTextColor(ContextCompat.getColor(Cxt.getAppContext(),R.color.white));
            endStageDesc.setTextColor(ContextCompat.getColor(Cxt.getAppContext(),R.color.white));
        }
        ItemStageAdapter adapter;
        // A new stage adapter is set on each full rebuild; the posted runnable below can still
        // reach it through this local.
        stageList.setAdapter(adapter = new ItemStageAdapter(context,awardTask.getAwardTaskRankAxisVo().getRankList(),awardTask));
        boolean finalTop = top;
        // Item and list widths are measured only after layout, so spacing, padding and scrolling
        // run in a posted runnable; any exception there is printed and ignored.
        stageList.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (stageList==null) return;
                    if (stageList.getAdapter()==null) return;
                    int size = stageList.getAdapter().getItemCount();
                    if (size==0) return;

                    View view = stageList.getChildAt(0);
                    // Usable list width leaves 4dp of the measured width free; the first child's
                    // width is taken as the width of every item.
                    int listWidth = stageList.getMeasuredWidth()- PhoneUtils.dip2px(Cxt.getAppContext(),4);
                    if (view!=null) {
                    int width = view.getMeasuredWidth();

                    if (finalTop) {
                        //剩余宽度平均分给每一项
                        if (width*size<listWidth){
                            // When all items fit, the free width is split evenly between them;
                            // with a usable width of 1000px and three 200px items, 400px remain
                            // and each gets 133px.
                            int occupyWidth = 0;
                            for (int i=0;i<size;i++){
                                if (stageList.getChildAt(i)!=null)
                                occupyWidth+= stageList.getChildAt(i).getWidth();
                            }
                            int remainWidth = listWidth - occupyWidth;
                            if (remainWidth > 0) {
                                int itemSpace = remainWidth / size;
                                adapter.updateSpaceWidth(itemSpace);
                            }
                        }

                    } else {

                        // Number of whole items that fit, minus one on an exact fit: 1000px with
                        // 200px items gives 4, with 300px items gives 3.
                        int count = listWidth%width==0?listWidth/width-1:listWidth/width;
                        List<ExplosiveMoneyDetails.RankList> rankList = awardTask.getAwardTaskRankAxisVo().getRankList();

                        int beforeCurrentStageCount = count;

                        if (awardTask.getStartSales()==0) {
                            beforeCurrentStageCount = count;
                            // With a zero start, the number of stages to add is count minus the
                            // last index; three stages and a count of 4 give 4 - 2, so 2 stages
                            // are added.
                            beforeCurrentStageCount = -(rankList.size() - 1 - 0 - beforeCurrentStageCount);
                        }else if (awardTask.getEndSales()<=rankList.get(rankList.size()-1).getTaskTarget()){
                            // The current index is the last stage whose target equals end sales,
                            // or 0 when none does; then stages are added when the current index
                            // plus count passes the last index.
                            int currentIndex = 0;
                            for (int i=0;i<rankList.size();i++){
                                if (awardTask.getEndSales() == rankList.get(i).getTaskTarget()){
                                    currentIndex = i;
                                }
                            }
                            beforeCurrentStageCount = currentIndex;
                            // For example, five stages, current index 3 and count 4 give 3 + 4 -
                            // 4, so 3 stages are added.
                            beforeCurrentStageCount = -(rankList.size() - 1 - beforeCurrentStageCount - count);
                        }else {
                            //处于最高梯度,就按照封顶阶梯进行第卖第赠
                            int offset = (int) ((awardTask.getEndSales() -awardTask.getAwardTaskRankAxisVo().getTopTask())/awardTask.getAwardTaskRankAxisVo().getTaskTarget());
                            // Beyond the last stage, the number of full steps past the top task is
                            // added to count; a negative step count leaves count as it is.
                            if (offset>=0) beforeCurrentStageCount = beforeCurrentStageCount+offset;
                        }

                        // Zero or a negative result adds nothing.
                        if (beforeCurrentStageCount>0){
                            for (int i=1;i<=beforeCurrentStageCount;i++){
                                ExplosiveMoneyDetails.RankList rank = new ExplosiveMoneyDetails.RankList();
                                // Each added stage continues past the top task: with top task 1000
                                // and a step of 200, the added targets are 1200, 1400 and so on,
                                // each with the axis award.
                                rank.setTaskTarget(awardTask.getAwardTaskRankAxisVo().getTopTask()+awardTask.getAwardTaskRankAxisVo().getTaskTarget()*i);
                                rank.setTaskAward(awardTask.getAwardTaskRankAxisVo().getTaskAward());
                                rankList.add(rank);
                            }

                            // The list taken from the axis object, now with the added stages, is
                            // set back on it and handed to the shown adapter.
                            awardTask.getAwardTaskRankAxisVo().setRankList(rankList);

                            if (stageList.getAdapter()!=null){
                                ((ItemStageAdapter)stageList.getAdapter()).replaceData(awardTask.getAwardTaskRankAxisVo().getRankList());
                            }

                        }
                    }
                    }

                    //定位在现在的阶梯上
                    for (int i = 0; i< awardTask.getAwardTaskRankAxisVo().getRankList().size(); i++){
                        // Scrolls so that the first stage whose target equals end sales sits at
                        // the left edge; when no target matches, the list is not scrolled.
                        if (awardTask.getEndSales()== awardTask.getAwardTaskRankAxisVo().getRankList().get(i).getTaskTarget()){
                            if (stageList.getLayoutManager()!=null)
                            ((LinearLayoutManager)stageList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                            break;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Sets the red bar width and the dot's left margin in pixels from the measured label widths
     * and progressRatio.
     */
    private void updateProgressWidths() {
        try {
            if (startValueWidth==0)return;
            if (endValueWidth==0)return;
            // Bar room is screen width minus 36dp and both labels; if 36dp converts to 108px on a
            // 1080px screen with labels of 90px and 150px, the room is 732px.
            int progressWidth = PhoneUtils.getScreenWidth((Context) context)-PhoneUtils.dip2px(context,36)-startValueWidth-endValueWidth;
            double width = progressRatio *progressWidth;
            // A bar narrower than 8dp is widened by 8dp so a small share stays visible; the dot
            // margin uses this widened value too.
            if (width < PhoneUtils.dip2px(Cxt.getAppContext(),8)) width+= PhoneUtils.dip2px(Cxt.getAppContext(),8);

            ViewGroup.LayoutParams layoutParams = redProgressView.getLayoutParams();
            // A full or overfull share fills the room; otherwise the width is capped at the room,
            // so 0.5 of 732px gives 366px.
            if (progressRatio>=1d){
                layoutParams.width = progressWidth;
            }else {
                layoutParams.width = width<progressWidth?(int) width:progressWidth;
            }
            redProgressView.setLayoutParams(layoutParams);

            int dotW = PhoneUtils.dip2px(context,19);
            // The dot may not start later than the room minus its 19dp width, which keeps it
            // inside the bar area.
            int dotLeft = progressWidth - dotW;

            // The dot sits 2dp left of the bar end; a 366px bar gives a 360px margin if 2dp
            // converts to 6px.
            double margin = width - PhoneUtils.dip2px(Cxt.getAppContext(),2);

            ConstraintLayout.LayoutParams dotLayoutParams = (ConstraintLayout.LayoutParams) currentDot.getLayoutParams();
            if (progressRatio>=1d){
                dotLayoutParams.leftMargin = dotLeft;
            }else {
                dotLayoutParams.leftMargin = margin<dotLeft?(int)margin:dotLeft;
            }

            currentDot.setLayoutParams(dotLayoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Chooses the head background and which title parts show, from the status and whether the task
     * has stages.
     */
    private void updateHeadState(){
        int status = awardTask.getTaskStatus();
        boolean noStart = status == 1;

        boolean isNoStart = awardTask.getAwardType() == 0 || awardTask.getAwardTaskRankAxisVo()==null ||  CollectionUtils.isEmpty(awardTask.getAwardTaskRankAxisVo().getRankList());
        // True only when an axis object exists with top type 0; it selects the unlimited title
        // icon below.
        boolean top = awardTask.getAwardTaskRankAxisVo()!=null&&awardTask.getAwardTaskRankAxisVo().getTopType() == 0;

        //累计
        totalRewardGroup.setVisibility(awardTask.getTaskStatus()==2?View.VISIBLE:View.GONE);

        // No stages gives the normal background; with stages, status 1 gives the not-started
        // background and any other status the stage background.
        headLayout.setBackgroundResource(isNoStart?R.mipmap.bg_normal:noStart?R.mipmap.bg_more_buy_prizes_no_start:R.mipmap.bg_stage_start);

        // The not-started head is used only for a status 1 task with stages; every other case
        // hides it and shows the flag icon.
        if (isNoStart || !noStart){
            noStartGroup.setVisibility(View.GONE);
            rewardText.setVisibility(View.GONE);
            titleSpace.setVisibility(View.GONE);
            flagIcon.setVisibility(View.VISIBLE);
        }else {
            noStartGroup.setVisibility(View.VISIBLE);
            flagIcon.setVisibility(View.GONE);
            defaultGroup.setVisibility(View.GONE);
            downgradeGroup.setVisibility(View.GONE);
            //根据是否最后封顶显示图标
            if (top){
                // For top type 0 the reward amount is hidden and the unlimited icon is shown with
                // its extra title spacing.
                rewardText.setVisibility(View.GONE);
                rewardIcon.setBackgroundResource(R.mipmap.icon_award_no_limit_title);
                titleSpace.setVisibility(View.VISIBLE);
            }else {
                rewardText.setVisibility(View.VISIBLE);
                rewardIcon.setBackgroundResource(R.mipmap.icon_award_title);
                titleSpace.setVisibility(View.GONE);
            }
        }

        //处理卡片标题的位置
        if (isNoStart){
            // Without stages, both title spaces get the same height: 11dp while active, 22dp for
            // any other status.
            ViewGroup.LayoutParams titleSpaceParams = cardTitleSpace.getLayoutParams();
            ViewGroup.LayoutParams downgradeSpaceParams = downgradeSpace.getLayoutParams();
            titleSpaceParams.height = downgradeSpaceParams.height = PhoneUtils.dip2px(Cxt.getAppContext(),awardTask.getTaskStatus()==2?11:22);
            cardTitleSpace.setLayoutParams(titleSpaceParams);
            downgradeSpace.setLayoutParams(downgradeSpaceParams);
        }

    }

    /**
     * Looks up every view the refresh needs from the given holder and registers the red-envelope
     * click, replacing any listener set by an earlier bind.
     */
    private void bindViews(ViewHolder holder) {
        headLayout = holder.getView(R.id.layout_head);

        noStartGroup = holder.getView(R.id.group_no_start);
        totalRewardGroup = holder.getView(R.id.g_total_reward);
        totalRewardText = holder.getView(R.id.tv_total_reward);
        rewardText = holder.getView(R.id.tv_reward);
        rewardIcon = holder.getView(R.id.iv_reward);
        titleSpace = holder.getView(R.id.title_space);
        cardTitleSpace = holder.getView(R.id.space_card_title_normal);
        downgradeSpace = holder.getView(R.id.space_downgrade_normal);

        stageGroup = holder.getView(R.id.task_stage);
        cardTitle = holder.getView(R.id.card_title);
        taskTitle = holder.getView(R.id.tv_task_title);

        ruleText = holder.getView(R.id.tv_rule);
        timeText = holder.getView(R.id.tv_time);

        taskButton = holder.getView(R.id.tv_task_btn);
        taskCard = holder.getView(R.id.task_card);
        redEnvelopeCard = holder.getView(R.id.cd_red_envelope);
        ruleIcon = holder.getView(R.id.iv_rule_icon);

        progressView = holder.getView(R.id.task_progress);
        currentSaleText = holder.getView(R.id.tv_current_sale);
        startValueText = holder.getView(R.id.start_value);
        endValueText = holder.getView(R.id.end_value);
        redProgressView = holder.getView(R.id.red_progress);
        currentDot = holder.getView(R.id.current_dot);

        shadowGroup = holder.getView(R.id.group_shadow);

        // Each tap destroys the previous award tool and creates a new one, so at most one is held;
        // the task card loads only while a task is set.
        CommonTools.setClickListener(redEnvelopeCard, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (awardTools != null) awardTools.destroy();
                awardTools = new AwardToolUtils(context, redEnvelopeCard);
                if (awardTask!=null) {
                    awardTools.loadTaskCard(awardTask.getTaskId() + "", reactFlag);
                }

                if (scheduleInfo!=null && !StringUtils.isEmpty(scheduleInfo.getBusinessState())){
                    YJReportTrack.trackClick(new HashMap<String, String>(){{
                        put("page_id","80125");
                        put("point_id","22516");
                        put("content_name",scheduleInfo.getRoomName());
                        // An item id of 0 is reported as "-1".
                        put("item_id",scheduleInfo.getItemId()==0?"-1":scheduleInfo.getItemId()+"");
                        put("activity_id",scheduleInfo.getRoomId()+"");
                        put("point_name","立即发红包点击");
                        put("business_state",scheduleInfo.getBusinessState());
                        put("react_flag",reactFlag);
                    }});
                }

            }
        });

        flagIcon = holder.getView(R.id.iv_flag);
        defaultGroup = holder.getView(R.id.default_group);

        downgradeGroup = holder.getView(R.id.downgrade_group);
        downgradeTitle = holder.getView(R.id.downgrade_title);
        // The downgrade title is drawn in fake bold through its paint.
        downgradeTitle.getPaint().setFakeBoldText(true);
        downgradeDesc = holder.getView(R.id.downgrade_desc);


        stageList = holder.getView(R.id.ry_stage);
        endStageLayout = holder.getView(R.id.cl_end_stage);
        arrowView = holder.getView(R.id.v_arrow);
        selectView = holder.getView(R.id.iv_select);
        endStageTitle = holder.getView(R.id.tv_end_stage_title);
        endStageDesc = holder.getView(R.id.tv_end_stage_desc);
        endStageSpace = holder.getView(R.id.space_end_stage);

    }

    /**
     * 设置任务数据，并控制是否显示红包工具
     */
    public void setData(ExplosiveMoneyDetails.AwardTaskVo awardTask, boolean visible) {
        // notifyDataSetChanged runs convert again, which redraws from this task; passing null
        // leaves the task views as last drawn and only updates the card visibility.
        this.cardVisible = visible;
        this.awardTask = awardTask;
        notifyDataSetChanged();
    }

    /**
     * 设置日历提醒
     */
    public void setRemindWithPermission(String title,String content,String time,int taskId) {
        // Works only when the adapter's context is a BaseActivityNew, since the permission check
        // belongs to that class; otherwise nothing happens.
        if (context==null || !(context instanceof BaseActivityNew)) return;
        ((BaseActivityNew)context).checkPermission(new BaseActivityNew.CheckPermListener() {
            @Override
            public void onCheckResult(boolean result) {
                // A denied permission and a device with no calendar app each show a failure toast;
                // nothing is stored.
                if (result){
                    if (CheckApkExistUtils.hasCalendarApp(context)){
                        // The reminder is stored only when the calendar event was added; a null
                        // map from preferences starts a new one.
                        if (addCalendarRemind(title,content,time)){
                            Map<String,String> reminds = HJPreferences.getInstance().getMap(remindPrefKey);
                            if (reminds ==null){
                                reminds = new HashMap<>();
                            }

                            UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
                            // The key is built from the current awardTask in the same
                            // taskId_userId form bindPendingState looks up; the redraw then shows
                            // the button as already reminded.
                            reminds.put(awardTask.getTaskId()+"_"+(userInfoBo!=null?userInfoBo.getUserId():""),"1");
                            HJPreferences.getInstance().putMap(remindPrefKey,reminds);
                            ItemBuyMorePrizesAdapter.this.notifyDataSetChanged();
                        }
                    }else {
                        CommonTools.showToast((Context) context,"设置失败，提醒功能需要日历");
                    }
                }else {
                    CommonTools.showToast((Context) context,"设置失败，请开启日历权限");
                }
            }
        } , 18,
                "日历",
                PermissionConstant.PermissionGroup.calendarPermissions);
    }

    /**
     * Builds the reminder with a prefixed title, a single-space content and the given time, then
     * asks CalendarEventUtils to add it.
     */
    private  boolean addCalendarRemind(String title, String content, String time){
        try {
            ShopRemindBo mistRemindBo = new ShopRemindBo();
            mistRemindBo.setContent(" ");
            mistRemindBo.setTime(time);
            mistRemindBo.setTitle("示例多卖多奖提醒:【"+title+"】");
            mistRemindBo.setRemindStr("设置成功，奖励开始前3分钟将自动提醒你");

            // Returns the result of addEvent; an exception while building or adding gives false,
            // so no reminder is recorded.
            return CalendarEventUtils.addEvent(context,mistRemindBo,true,"3");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Destroys the award tool from the last red-envelope tap; the adapter keeps working, and the
     * next tap makes a new one.
     */
    public void release(){
        if (awardTools !=null) awardTools.destroy();
    }

    /**
     * Stores values read when the red-envelope card is tapped; no redraw is triggered.
     */
    public void setScheduleInfo(ScheduleIndexBo scheduleInfo,String reactFlag) {
        this.scheduleInfo = scheduleInfo;
        this.reactFlag = reactFlag;
    }
}
