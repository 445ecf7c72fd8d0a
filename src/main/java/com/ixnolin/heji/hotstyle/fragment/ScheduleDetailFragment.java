/*
 * Shows either today's or tomorrow's schedule entries in a pull-to-refresh list, chosen by the
 * dayType passed to newInstance. initViews reads dayType and creates dayList, wires refresh, then
 * builds the adapter from dayList styled by dayType. lazyLoad, pull-to-refresh and the retry view
 * all call loadData. The presenter answers through showScheduleDetail. That callback refills
 * dayList in place and attaches the footer once, or shows an empty text chosen by dayType, or
 * shows a retry view.
 */
package com.ixnolin.heji.hotstyle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnolin.heji.R;
import com.ixnolin.heji.hotstyle.adapter.HotStyleHomeAdapter;
import com.ixnolin.heji.hotstyle.entry.ScheduleDetailResponse;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.hotstyle.network.HotStyleContract;
import com.ixnolin.heji.hotstyle.network.HotStylePresenter;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.Cxt;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：今日推款/明日预告
 *
 */

public class ScheduleDetailFragment extends BaseFragmentNew implements HotStyleContract.ScheduleDetailView {

    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Null until initRecyclerView; the loading, empty and error helpers test it before use.
     */
    private HotStyleHomeAdapter adapter;
    /**
     * Created in initArguments and passed to the adapter, then only cleared and refilled by
     * showScheduleDetail.
     */
    private List<ScheduleIndexBo> dayList;
    private View footerView;
    /**
     * Stays 0 when there are no arguments, and loadData and showEmpty treat 0 as today.
     */
    private int dayType;

    /**
     * dayType travels in the arguments under "dayType" so it is read back in initArguments. Only 102 is
     * tested: it selects the tomorrow request and text, and any other value means today.
     */
    public static ScheduleDetailFragment newInstance(int dayType) {
        ScheduleDetailFragment fragment = new ScheduleDetailFragment();
        Bundle args = new Bundle();
        args.putInt("dayType", dayType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    public IPresenter initPresenter() {
        return createPresenter();
    }

    @Nullable
    public HotStyleContract.IHotStylePresenter createPresenter() {
        return new HotStylePresenter(this);
    }

    /**
     * initArguments must run before initRecyclerView, since the adapter takes dayList and
     * setStyle(dayType).
     */
    @Override
    public void initViews() {
        super.initViews();
        initArguments();
        initRefresh();
        initRecyclerView();
    }

    private void initArguments() {
        dayList = new ArrayList<>();
        if (getArguments() != null) {
            // getInt yields 0 when the key is absent, which is the same as the field's default.
            dayType = getArguments().getInt("dayType");
        }
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
                // The spinner is closed as a success after 2000 ms, independent of when or whether
                // the answer arrives.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //传入false表示刷新失败
                        mRefreshLayout.finishRefresh(true);
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        applyLoadingBackground();
        loadData();
    }

    private void loadData() {
        // The first request argument comes from dayType: newInstance(102) asks for 2, and any
        // other value, 0 included, asks for 1.
        if (getPresenter() != null) {
            ((HotStyleContract.IHotStylePresenter) getPresenter()).loadScheduleDetail(dayType == 102 ? 2 : 1,
                    1);
        }
    }

    private void initRecyclerView() {
        mRvHistory.setLayoutManager(new LinearLayoutManager(attachedActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new HotStyleHomeAdapter(attachedActivity, dayList);
        adapter.setStyle(dayType);
        adapter.bindToRecyclerView(mRvHistory);
        mRvHistory.setAdapter(adapter);

        //bottom view
        footerView = LayoutInflater.from(attachedActivity).inflate(R.layout.footer_history_review, null);

        // The history footer layout is reused here, with its text cleared and white backgrounds on
        // both the text view and the footer.
        TextView tvDesc = footerView.findViewById(R.id.tv_footer_desc);
        if (tvDesc != null) {
            tvDesc.setText("");
            tvDesc.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        }
        if (footerView != null) {
            footerView.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        }
    }

    @Override
    public void showScheduleDetail(ScheduleDetailResponse response) {
        if (response != null && response.getData() != null && response.errorCode == 0) {
            ScheduleDetailResponse.ScheduleDetailData data = response.getData();
            int dt = data.getDayType();
            // Any answer dayType other than 1 or 2 shows the empty text, while either of those
            // with entries fills the list on whichever tab this is.
            if (dt != 1 && dt != 2) {
                showEmpty();
            } else if (!CollectionUtils.isEmpty(data.getDayList())) {
                dayList.clear();
                dayList.addAll(data.getDayList());

                // Refreshes come back through here, and the count check keeps the footer from
                // being added twice.
                if(adapter.getFooterLayoutCount() == 0){
                    adapter.addFooterView(footerView);
                }

                adapter.notifyDataSetChanged();
            } else {
                showEmpty();
            }
        } else {
            showError();
        }
    }

    private void applyLoadingBackground() {
        if (adapter != null) {
            adapter.setLoadingBgColor(R.color.color_F2F2F2);
        }
    }

    private void showEmpty() {
        if(adapter != null){
            // 102 picks the tomorrow text and every other value the today text, matching the
            // request chosen in loadData.
            String emptyText = dayType == 102? Cxt.getString(R.string.tomorrow_empty) : Cxt.getString(R.string.today_empty);
            adapter.setEmptyText(R.layout.load_empty_new, emptyText);
        }

    }

    private void showError() {
        if (adapter != null) {
            // Tapping retry restores the loading background and repeats the request for the same
            // dayType.
            adapter.setEmptyViewWithRetry(R.layout.load_error_new, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyLoadingBackground();
                    loadData();
                }
            });
        }

    }

    @Override
    public int getLayoutId() {
        // This is the same layout as HistoryReviewFragment's, so the bound ids rv_history and
        // refreshLayout come from it here too.
        return R.layout.fragment_common_detail;
    }
}
