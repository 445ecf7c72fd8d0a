/*
 * Binds one row per history day: the formatted date, then either a two-column grid of that day's
 * schedule items or a tips text when the day has no items. Each bind builds a new layout manager
 * and a new nested adapter for the row's inner list.
 */
package com.ixnolin.heji.hotstyle.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.hotstyle.base.CommonBaseQuickAdapter;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleHistoryBo;
import com.ixnolin.heji.hotstyle.view.GridtemDecoration;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.DateUtils;

import java.util.List;

public class HistoryReviewAdapter extends CommonBaseQuickAdapter<ScheduleHistoryBo, BaseViewHolder> {

    private Activity activity;
    /**
     * Created on first use and then shared by every row's inner list; it spaces two columns by 8
     * dp.
     */
    private GridtemDecoration itemDecoration;

    public HistoryReviewAdapter(Activity activity, @Nullable List<ScheduleHistoryBo> data) {
        super(R.layout.item_history_review, data);
        this.activity = activity;
    }

    @Override
    public void convertHolder(BaseViewHolder helper, ScheduleHistoryBo bo) {
        //日期
        TextView tvDay = helper.getView(R.id.tv_day);
        //更多提示
        TextView tvTips = helper.getView(R.id.tv_tips);
        //场次详情
        RecyclerView rvHistoryDetail = helper.getView(R.id.rv_history_detail);
        tvDay.setText(DateUtils.formatChineseMonthDayMillis(bo.getDay()));
        //区分场次是否有数据
        if (!CollectionUtils.isEmpty(bo.getList())) {
            // Both branches set the visibility of both views, so a reused row never keeps the
            // other state.
            tvTips.setVisibility(View.GONE);
            rvHistoryDetail.setVisibility(View.VISIBLE);
            rvHistoryDetail.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
            HistoryReviewDetailAdapter historyReviewDetailAdapter = new HistoryReviewDetailAdapter(activity, bo.getList());
            historyReviewDetailAdapter.bindToRecyclerView(rvHistoryDetail);
            rvHistoryDetail.setAdapter(historyReviewDetailAdapter);
            if (itemDecoration == null) {
                itemDecoration = new GridtemDecoration(2, CommonTools.dpToPx(activity, 8), false);
            }
            // Removing before adding keeps a reused row from getting the same decoration twice.
            rvHistoryDetail.removeItemDecoration(itemDecoration);
            rvHistoryDetail.addItemDecoration(itemDecoration);
        } else {
            // Only the tips text shows; the inner list keeps whatever adapter it had but is
            // hidden.
            tvTips.setVisibility(View.VISIBLE);
            rvHistoryDetail.setVisibility(View.GONE);
        }
    }
}
