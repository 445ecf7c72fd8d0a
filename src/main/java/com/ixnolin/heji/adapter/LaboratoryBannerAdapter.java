/*
 * Shows the lab's daily task cards in one auto-turning banner row built from two kinds of award
 * entries. loadRelationActivities wraps each award in a DailyTaskBo tagged with its type and hands
 * the list to updateTasks, which replaces dailyTasks and rebinds. convert then gives dailyTasks to
 * the banner and sizes it by page count. The adapter is also the view of its own
 * LaboratoryCardPresenter. Card info it receives through showCardInfo is written into the
 * award-task cards, and the banner moves to them.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CardInfoBo;
import com.ixnolin.heji.entity.bo.DailyTaskBo;
import com.ixnolin.heji.entity.bo.RelationActivityListBo;
import com.ixnolin.heji.module.laboratory.LaboratoryCardPresenter;
import com.ixnolin.heji.module.laboratory.LaboratoryContract;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.HolderRewardBannerWrapper;
import com.ixnolin.heji.view.convenientbanner.ConvenientBanner;
import com.ixnolin.heji.view.convenientbanner.holder.CBViewHolderCreator;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的实验室卡片轮播
 */
public class LaboratoryBannerAdapter extends BaseLinearAdapter<String> implements LaboratoryContract.ILaboratoryCardView {

    /**
     * 轮播图组件
     */
    public ConvenientBanner banner;

    /**
     * 卡片集合
     */
    public final List<DailyTaskBo> dailyTasks = new ArrayList<>();

    /**
     * 卡片控制器
     */
    public final LaboratoryCardPresenter cardPresenter;

    /**
     * The presenter gets this adapter as its view and is shared with every banner page holder
     * created in convert.
     */
    public LaboratoryBannerAdapter(Activity activity, List<String> data) {
        super(activity, new SingleLayoutHelper(), data, R.layout.act_laboratory_banner_layout);
        cardPresenter = new LaboratoryCardPresenter(this);
    }

    @Override
    public void showCardInfo(CardInfoBo cardInfo) {
        List<DailyTaskBo> taskList = dailyTasks;
        // A non-zero errorCode or missing data leaves all cards unchanged; otherwise banner must
        // already be set by a prior convert.
        if (cardInfo.errorCode != 0 || cardInfo.data == null) {
            return;
        }
        if (taskList != null) {
            int count = taskList.size();
            for (int i = 0; i < count; i++) {
                DailyTaskBo task = taskList.get(i);
                // Every award-task card receives the same data; the banner is refreshed and moved
                // to each matching index in turn, so it ends on the last match.
                if (task.calendarTaskBizType == DailyTaskBo.TASK_TYPE_AWARD_TASK) {
                    task.awardTaskBo = cardInfo.data;
                    banner.notifyDataSetChanged();
                    banner.setcurrentitem(i);
                    refresh();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The banner row exists only once tasks are loaded; with no tasks the adapter yields zero
        // items whatever its string list holds.
        return dailyTasks.isEmpty() ? 0 : 1;
    }

    @Override
    public void convert(ViewHolder holder, String data, int position) {
        // banner is reassigned on every bind and is what showCardInfo later updates.
        banner = (ConvenientBanner) holder.getView(R.id.cb);
        banner.setAutoTurningTime(3000L);
        banner.getViewPager().setOverScrollMode(View.OVER_SCROLL_NEVER);
        List<DailyTaskBo> taskList = dailyTasks;
        banner.setPages(new CBViewHolderCreator<HolderRewardBannerWrapper>() {
            @Override
            public HolderRewardBannerWrapper createHolder() {
                return new HolderRewardBannerWrapper(cardPresenter);
            }
        }, taskList);
        banner.setPageIndicator(new int[]{R.drawable.oval_d8d8d8, R.drawable.oval_ff4335}, 6);
        //指示器居中
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        //指示器位置
        banner.setPageIndicatorPadding(0, 0, 0, 0);
        // The cast assumes the banner's layout params come from the RecyclerView.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) banner.getLayoutParams();
        int size = taskList.size();
        // A single card neither loops nor swipes and gets the 174dp height; two or more get 192dp,
        // looping, swiping and turning every 3000 ms.
        banner.setManualPageable(size > 1);//多于一页时才允许手动翻页
        banner.setCanLoop(size > 1);
        if (size > 1) {
            lp.height = PhoneUtils.dp2px(Cxt.getAppContext(), 192f);
            // Skips starting the timer again when a rebind finds the banner already turning.
            if (!banner.isTurning()) {
                //开始自动翻页
                banner.startTurning(3000L);
            }
        } else {
            lp.height = PhoneUtils.dp2px(Cxt.getAppContext(), 174f);
        }
        banner.setLayoutParams(lp);
    }

    /**
     * A null listData changes nothing. Award tasks are added before partition awards, so 2 award
     * tasks and 1 partition award give three pages in that order.
     */
    public void loadRelationActivities(RelationActivityListBo.RelationActivityListData listData) {
        if (listData != null) {
            List<DailyTaskBo> dailyList = new ArrayList<>();

            if (listData.newAwardList != null && !listData.newAwardList.isEmpty()) {
                List<DailyTaskBo.AwardTaskBo> list = listData.newAwardList;
                for (DailyTaskBo.AwardTaskBo awardTaskBo : list) {
                    DailyTaskBo t = new DailyTaskBo();
                    t.awardTaskBo = awardTaskBo;
                    t.calendarTaskBizType = DailyTaskBo.TASK_TYPE_AWARD_TASK;
                    dailyList.add(t);
                }
            }
            if (listData.partitionAwardInfoROS != null && !listData.partitionAwardInfoROS.isEmpty()) {
                List<DailyTaskBo.PartitionAwardBo> list = listData.partitionAwardInfoROS;
                for (DailyTaskBo.PartitionAwardBo awardBo : list) {
                    DailyTaskBo t = new DailyTaskBo();
                    t.partitionAwardBo = awardBo;
                    t.calendarTaskBizType = DailyTaskBo.TASK_TYPE_PARTITION_AWARD;
                    dailyList.add(t);
                }
            }
            updateTasks(dailyList);
        }
    }

    /**
     * A null or empty list is ignored, so the previous cards stay shown instead of being cleared.
     */
    public synchronized void updateTasks(List<DailyTaskBo> taskList) {
        if (taskList == null || taskList.isEmpty()) {
            return;
        }
        dailyTasks.clear();
        dailyTasks.addAll(taskList);
        notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
