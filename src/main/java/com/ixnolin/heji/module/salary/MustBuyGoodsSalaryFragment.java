/*
 * Shows a must-buy-goods reward summary above a non-swipeable pager of order-list pages. There is
 * one page, or two when orgType or baseOrgType is 3. initViews reads the arguments and builds the
 * pages, and initData wires the filter, search, refresh and page-change listeners. A single
 * SmartRefreshLayout is shared by all pages, so pull-to-refresh and load-more are routed to the
 * page at the pager's current item. The pages report back through onOrderSalaryLoaded and the
 * *ForPage methods with their index. Only reports from the current page change the shared header
 * or spinner state.
 */
package com.ixnolin.heji.module.salary;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.OrderSalaryDetailListBo;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NoScrollViewPager;
import com.ixnolin.heji.view.YJTabView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励Fragment
 */
public class MustBuyGoodsSalaryFragment extends BaseFragmentNew {

    @BindView(R.id.tv_will_get_value)
    public TextView tvWillGetValue;
    @BindView(R.id.tv_will_get_value_tips)
    public TextView tvWillGetValueTips;
    @BindView(R.id.tv_result_salary)
    public TextView tvResultSalary;
    @BindView(R.id.tv_month_reward_value)
    public TextView tvMonthRewardValue;
    @BindView(R.id.tv_month_reward_reduce_value)
    public TextView tvMonthRewardReduceValue;
    @BindView(R.id.tv_month_reward_title)
    public TextView tvMonthRewardTitle;
    @BindView(R.id.tv_month_reward_reduce_title)
    public TextView tvMonthRewardReduceTitle;
    @BindView(R.id.tv_lastMinusSalary)
    public TextView tvLastMinusSalary;
    @BindView(R.id.tv_order_select_type)
    public TextView tvOrderSelectType;
    @BindView(R.id.tv_search_order)
    public TextView tvSearchOrder;
    @BindView(R.id.tv_reward_tip)
    public TextView tvRewardTip;
    @BindView(R.id.srl)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.loading_page)
    public LoadingPageLayout loadingPageLayout;
    @BindView(R.id.yj_tabs)
    public YJTabView yjTabView;
    @BindView(R.id.vp_fragments)
    public NoScrollViewPager vpFragments;
    @BindView(R.id.fl_will_get_header)
    public FrameLayout flWillGetHeader;
    @BindView(R.id.tv_rule)
    public TextView tvRule;

    /**
     * Built over the same list object as orderListFragments, so a pager position and a list index
     * name the same page.
     */
    public ContentFragmentAdapter pagerAdapter;
    /**
     * Filled in initViews. With two pages, index 0 is the org type "3" page and index 1 is the "2"
     * page.
     */
    public final List<MustBuyGoodsOrderListFragment> orderListFragments = new ArrayList<>();
    /**
     * Last summary delivered by the current page. bindSalaryDetail draws the header from it.
     */
    public OrderSalaryDetailListBo.OrderSalaryDetailListData salaryDetail;
    /**
     * Defaults to 2 when the arguments are missing or have no orgType.
     */
    public int orgType = 2;
    public String frameMonth = "";
    /**
     * "0" means all orders and "1" means refund orders, as set by the popup. It also feeds the
     * search URL.
     */
    public String selectedOrderType = "0";

    /**
     * "3" or "2", following the current page. It is passed into the search URL.
     */
    public String currentOrgType;
    /**
     * Chooses between the current-month tip text and the month-numbered tip text in
     * updateWillGetTips.
     */
    public boolean currentMonth;
    public int month;
    public int baseOrgType;
    @BindView(R.id.total_salary_head)
    public FrameLayout mTotalSalaryHead;
    /**
     * When it is 1 with two pages, the pager opens on the second page and uses the downgraded tab
     * titles.
     */
    public int downFlag;

    @Override
    @Nullable
    public IPresenter createPresenter() {
        // This fragment has no presenter of its own. Loading is started through each page's
        // refresh and loadMore.
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_sale_reward_layout;
    }

    @Override
    public boolean isReportEnabled() {
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The loading page stays visible until finishRefreshForPage runs for the current page.
        loadingPageLayout.setVisibility(View.VISIBLE);
        tvRule.setVisibility(View.GONE);
        flWillGetHeader.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FAFAFA));
        tvOrderSelectType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sale_main_title_down_arrow_icon, 0);
        Bundle bundle = getArguments();
        // Without arguments the field defaults stay: orgType 2, frameMonth empty, and the
        // remaining values 0 or false.
        if (bundle != null) {
            orgType = bundle.getInt("orgType", 2);
            frameMonth = bundle.getString("frameMonth", "");
            currentMonth = bundle.getBoolean("isCurrentMonth", false);
            month = bundle.getInt("month");
            downFlag = bundle.getInt("isDown");
            baseOrgType = bundle.getInt("baseOrgType");
        }
        // Must run after the arguments are read, because it uses currentMonth and month.
        updateWillGetTips();
        vpFragments.setNoScroll(true);
        // Clearing first keeps a repeated initViews from stacking duplicate pages in the shared
        // list.
        orderListFragments.clear();
        // For example, baseOrgType 3 and orgType 2 give page "3" at index 0 and page "2" at index
        // 1, both with salaryOrgType "2". Each page carries its own index for callbacks.
        if (baseOrgType == 3 || orgType == 3) {
            MustBuyGoodsOrderListFragment idxTotalSaleRewardFragment = createOrderListFragment("3", frameMonth, 0, orgType + "");
            orderListFragments.add(idxTotalSaleRewardFragment);
            orderListFragments.add(createOrderListFragment("2", frameMonth, 1, orgType + ""));
            mTotalSalaryHead.setVisibility(View.VISIBLE);
            currentOrgType = "3";
        } else {
            orderListFragments.add(createOrderListFragment("2", frameMonth, 0, orgType + ""));
            mTotalSalaryHead.setVisibility(View.GONE);
            currentOrgType = "2";
        }

        pagerAdapter = new ContentFragmentAdapter(getChildFragmentManager(), orderListFragments);
        // The titles change only in the downgraded two-page case. Otherwise the adapter's default
        // pair is used.
        if (downFlag == 1 && (baseOrgType == 3 || orgType == 3)) {
            pagerAdapter.setFragmentTitles(new String[]{"服务社群利润(已降级)", "客户社群利润"});
        }
        vpFragments.setAdapter(pagerAdapter);
        // Tabs appear only with two pages. A single page hides them.
        if (baseOrgType == 3 || orgType == 3) {
            yjTabView.setVisibility(View.VISIBLE);
            yjTabView.setTabClickListener(new YJTabView.TabClickListener() {
                @Override
                public void onTabClick(int currentItem, View view) {
                    if (currentItem == 0) {
                        YJReportTrack.trackOperation("btn_必买好货_服务经理tab");
                    } else {
                        YJReportTrack.trackOperation("btn_必买好货_客户经理tab");
                    }
                }
            });
            // The adapter has already been set, so the tabs can bind to the pager's pages.
            yjTabView.setupWithViewPager(vpFragments);
            // The downgraded case starts on index 1. currentOrgType follows that page, so the
            // search URL uses "2" from the start.
            if (downFlag == 1) {
                vpFragments.setCurrentItem(1);
                yjTabView.setCurrentPosition(1);
                currentOrgType = "2";
            }
        } else {
            yjTabView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        CommonTools.setClickListener(tvOrderSelectType, new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                YJReportTrack.trackOperation("btn_必买好货_订单筛选");
                openOrderTypePopup(tvOrderSelectType);
            }
        });
        //订单搜索
        CommonTools.setClickListener(tvSearchOrder, new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                YJReportTrack.trackOperation("btn_必买好货_订单搜索");
                // The search page URL is built from the current page's org type, the selected
                // order type, "1" and frameMonth.
                ACT_WebView.startWithHomeIcon(attachedActivity, CommonUrl.getMustBuyGoodsAwardSearchUrl(currentOrgType, selectedOrderType, "1", frameMonth), false);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Guards the list lookup so an out-of-range current item does nothing.
                if (vpFragments.getCurrentItem() <= orderListFragments.size() - 1 && vpFragments.getCurrentItem() >= 0) {
                    MustBuyGoodsOrderListFragment idxSaleRewardFragment = orderListFragments.get(vpFragments.getCurrentItem());
                    // If the page already has a request running, the spinner is closed at once
                    // instead of starting a second request.
                    if (idxSaleRewardFragment.isLoading) {
                        smartRefreshLayout.finishLoadMore(true);
                    } else {
                        idxSaleRewardFragment.loadMore();
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (vpFragments.getCurrentItem() <= orderListFragments.size() - 1 && vpFragments.getCurrentItem() >= 0) {
                    MustBuyGoodsOrderListFragment idxSaleRewardFragment = orderListFragments.get(vpFragments.getCurrentItem());
                    if (idxSaleRewardFragment.isLoading) {
                        smartRefreshLayout.finishRefresh(true);
                    } else {
                        // The page reports completion later through finishRefreshForPage with its
                        // own index.
                        idxSaleRewardFragment.refresh();
                    }
                }
            }
        });
        vpFragments.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (vpFragments.getCurrentItem() <= orderListFragments.size() - 1 && vpFragments.getCurrentItem() >= 0) {
                    MustBuyGoodsOrderListFragment orderListFragment = orderListFragments.get(vpFragments.getCurrentItem());
                    try {
                        // Load-more is enabled only when the page has more data and its
                        // network-error layout is hidden. Any exception here is ignored, which
                        // leaves the setting unchanged while the spinners below are still closed.
                        boolean hasEnd = orderListFragment.adapter.getNoMoreData();
                        smartRefreshLayout.setEnableLoadMore(!hasEnd && orderListFragment.netOutOfWorkLayout.getVisibility() != View.VISIBLE);
                    } catch (Exception e) {
                        //ignore
                    }
                    // A spinner left over from the previous page is closed, so it cannot hang on
                    // the new page.
                    smartRefreshLayout.finishRefresh(true);
                    smartRefreshLayout.finishLoadMore(true);
                    // Redraws the header and filter label from the selected page's cached result,
                    // filter and org type. i equals the current item here, so the index check in
                    // onOrderSalaryLoaded passes.
                    onOrderSalaryLoaded(orderListFragment.orderListBo, orderListFragment.status, orderListFragment.orgType, i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * orgType is the page's own type, and orgType1 is the host's org type, passed as
     * salaryOrgType. index is the page position the page reports back with.
     */
    public final MustBuyGoodsOrderListFragment createOrderListFragment(String orgType, String frameMonth, int index, String orgType1) {
        MustBuyGoodsOrderListFragment fragment = new MustBuyGoodsOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orgType", orgType + "");
        bundle.putString("frameMonth", frameMonth + "");
        bundle.putInt("fragmentIndex", index);
        bundle.putString("salaryOrgType", orgType1 + "");
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void updateWillGetTips() {
        // For example, currentMonth false and month 5 give "5月应发(元)". With currentMonth true the
        // month is not used.
        tvWillGetValueTips.setText(currentMonth ? "本月预计发放(元)" : "" + month + "月应发(元)");
    }



    /**
     * Only the visible page gets the new filter. The other page keeps its own filter until it is
     * selected and reports back.
     */
    public final void dispatchToCurrentFragment(String currentOrderType) {
        if (vpFragments.getCurrentItem() <= orderListFragments.size() - 1 && vpFragments.getCurrentItem() >= 0) {
            orderListFragments.get(vpFragments.getCurrentItem()).setStatusFilter(currentOrderType);
        }
    }

    /**
     * A report from a page that is not current is ignored, so it cannot close the spinner or hide
     * the loading page of the visible page.
     */
    public void finishRefreshForPage(boolean success, int index) {
        if (vpFragments.getCurrentItem() == index) {
            loadingPageLayout.setVisibility(View.GONE);
            smartRefreshLayout.finishRefresh(success);
        }
    }

    public void finishLoadMoreForPage(boolean success, int index) {
        if (vpFragments.getCurrentItem() == index) {
            smartRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Called by a page after it loads, so the shared load-more switch reflects only the visible
     * page.
     */
    public void setLoadMoreEnabledForPage(boolean enabled, int index) {
        if (vpFragments.getCurrentItem() == index) {
            smartRefreshLayout.setEnableLoadMore(enabled);
        }
    }

    /**
     * The page's filter and org type are adopted so that the label and the search URL match the
     * page. A null result or null data keeps the previous header values on screen.
     */
    public void onOrderSalaryLoaded(OrderSalaryDetailListBo orderSalaryDetailListBo, String currentOrderType, String orgType, int fragmentIndex) {
        if (vpFragments.getCurrentItem() != fragmentIndex) return;
        selectedOrderType = currentOrderType;
        currentOrgType = orgType;
        if ("0".equals(selectedOrderType))
            tvOrderSelectType.setText("全部订单");
        else
            tvOrderSelectType.setText("退款订单");
        if (orderSalaryDetailListBo != null) {
            if (null != orderSalaryDetailListBo.data) {
                this.salaryDetail = orderSalaryDetailListBo.data;
                bindSalaryDetail();
            }
        }
    }

    public final void bindSalaryDetail() {
        if (salaryDetail != null) {
            // The expected and result totals use formatMoneyWan, while the sale and refund rows
            // use formatYuanOrWan.
            tvWillGetValue.setText(NumUtils.formatMoneyWan(salaryDetail.salary) + "");
            tvMonthRewardValue.setText(NumUtils.formatYuanOrWan(salaryDetail.saleSalary) + "");
            tvMonthRewardReduceValue.setText(NumUtils.formatYuanOrWan(salaryDetail.refundSalary) + "");
            tvResultSalary.setText(NumUtils.formatMoneyWan(salaryDetail.resultSalary) + "");
            tvLastMinusSalary.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) smartRefreshLayout.getLayoutParams();

            // A negative salary shows the tip and pushes the list down 36dp to make room for it.
            // For example, salary -12.5 gives a visible tip and the 3DCCA8 value color, while 0 or
            // more removes the tip and the margin.
            if (salaryDetail.salary < 0) {
                tvRewardTip.setVisibility(View.VISIBLE);
                tvRewardTip.setText("本月奖励为负数，将在本月总奖励中进行抵扣");
                layoutParams.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 36);
            } else {
                tvRewardTip.setVisibility(View.GONE);
                layoutParams.topMargin = 0;
            }
            // The margin change takes effect only once the params are set back on the view.
            smartRefreshLayout.setLayoutParams(layoutParams);
            tvWillGetValue.setTextColor(ContextCompat.getColor(getContext(), salaryDetail.salary < 0 ? R.color.color_3DCCA8 : R.color.color_333333));
        }
    }

    /**
     * 弹出订单类型选择框
     */
    public final void openOrderTypePopup(View anchor) {
        HJPreferences.getInstance().setHotCakeRecommendStatus();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        final View inflateView = LayoutInflater.from(attachedActivity).inflate(R.layout.fragment_sale_reward_order_type_list_layout, null, false);
        // The popup is focusable.
        final PopupWindow popupWindow = new PopupWindow(inflateView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvAllOrder = inflateView.findViewById(R.id.tv_all_order);
        TextView tvRefundOrder = inflateView.findViewById(R.id.tv_refund_order);

        tvAllOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOrderSelectType.setText("全部订单");
                selectedOrderType = "0";
                // The filter goes to the current page only, and the popup closes after a choice.
                dispatchToCurrentFragment(selectedOrderType);
                popupWindow.dismiss();
            }
        });

        tvRefundOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOrderSelectType.setText("退款订单");
                selectedOrderType = "1";
                dispatchToCurrentFragment(selectedOrderType);
                popupWindow.dismiss();
            }
        });
        // A transparent background with outside touch enabled lets a tap outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // The arrow is turned back down on every dismissal, whether by a choice or by a tap
        // outside.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvOrderSelectType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sale_main_title_down_arrow_icon, 0);
            }
        });
        // Offsets the popup from the anchor by -24dp horizontally (dip2px of -12, doubled) and by
        // -8dp vertically.
        popupWindow.showAsDropDown(anchor, PhoneUtils.dip2px(Cxt.getAppContext(), -12) * 2, PhoneUtils.dip2px(Cxt.getAppContext(), -8));
        // The up arrow shows while the popup is open. The dismiss listener restores the down
        // arrow.
        tvOrderSelectType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sale_main_title_up_arrow_icon2, 0);
    }

    /**
     * Returns the page instances from the shared list as they are. The page count is the list
     * size.
     */
    public static class ContentFragmentAdapter extends FragmentStatePagerAdapter {
        public List<MustBuyGoodsOrderListFragment> contentFragmentList;
        /**
         * The pager looks these up by position, so there must be at least as many titles as pages.
         */
        private String[] fragmentTitles = new String[]{"服务社群利润", "店长社群利润"};

        public ContentFragmentAdapter(FragmentManager fm, List<MustBuyGoodsOrderListFragment> contentFragmentList) {
            super(fm);
            this.contentFragmentList = contentFragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return contentFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return contentFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitles[position];
        }

        public String[] getFragmentTitles() {
            return fragmentTitles;
        }

        public void setFragmentTitles(String[] fragmentTitles) {
            this.fragmentTitles = fragmentTitles;
        }
    }
}
