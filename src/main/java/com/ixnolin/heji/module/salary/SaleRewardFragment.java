/*
 * Shows one month's sale reward summary above a pager of order-list pages, and sends
 * pull-to-refresh, load-more and order-type choices to whichever page is current. initViews reads
 * the arguments and builds one page, or two when orgType or baseOrgType is 3, then wires the tab
 * strip. initData then attaches the click, refresh and page-change listeners. Child pages report
 * back through finishRefreshForPage, finishLoadMoreForPage, setLoadMoreEnabled and
 * updateSalaryData, and each of these acts only when the given index equals the pager's current
 * item, so an off-screen page cannot change the shared refresh layout or header. salaryDetail
 * holds the last accepted summary, which refreshSalaryViews draws.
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

import java.util.ArrayList;
import java.util.List;

public class SaleRewardFragment
        extends BaseFragmentNew {

    /**
     * Pager adapter over a caller-supplied list of order-list pages. The page count comes from the
     * list but titles come from a separate array, so the array needs at least as many entries as
     * the list or getPageTitle throws for the extra positions.
     */
    public static class ContentFragmentAdapter
            extends FragmentStatePagerAdapter {

        /**
         * Holds the same list object the fragment passes in, so later changes to
         * orderListFragments are seen here.
         */
        public List<SaleOrderListFragment> contentFragmentList;
        /**
         * Default two titles, used unless setFragmentTitles replaces them.
         */
        private String[] fragmentTitles = new String[]{
                "服务社群利润",
                "店长社群利润"
        };

        public ContentFragmentAdapter (FragmentManager fm , List<SaleOrderListFragment> fragmentList) {
            super(fm);
            contentFragmentList = fragmentList;
        }

        @Override
        public int getCount () {
            return contentFragmentList.size();
        }

        public String[] getFragmentTitles () {
            return fragmentTitles;
        }

        /**
         * Returns the existing instance at that position instead of creating a new page.
         */
        @Override
        public Fragment getItem (int position) {
            return contentFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle (int position) {
            return fragmentTitles[position];
        }

        public void setFragmentTitles (String[] fragmentTitles) {
            this.fragmentTitles = fragmentTitles;
        }
    }

    /**
     * Filled from the arguments in initViews; month, isDown and baseOrgType stay 0 when their keys
     * are absent.
     */
    public boolean isCurrentMonth;
    public int month;
    public int isDown;
    public int baseOrgType;
    @BindView(R.id.fl_will_get_header)
    public FrameLayout              flWillGetHeader;
    @BindView(R.id.tv_reward_tip)
    public TextView                 tvRewardTip;
    @BindView(R.id.tv_lastMinusSalary)
    public TextView                 tvLastMinusSalary;
    @BindView(R.id.srl)
    public SmartRefreshLayout       smartRefreshLayout;
    @BindView(R.id.yj_tabs)
    public YJTabView                yjTabView;
    @BindView(R.id.tv_will_get_value_tips)
    public TextView                 tvWillGetValueTips;
    @BindView(R.id.tv_will_get_value)
    public TextView                 tvWillGetValue;
    @BindView(R.id.tv_rule)
    public TextView                 tvRule;
    @BindView(R.id.tv_month_reward_title)
    public TextView                 tvMonthRewardTitle;
    @BindView(R.id.tv_month_reward_value)
    public TextView                 tvMonthRewardValue;
    @BindView(R.id.tv_month_reward_reduce_title)
    public TextView                 tvMonthRewardReduceTitle;
    @BindView(R.id.tv_month_reward_reduce_value)
    public TextView                 tvMonthRewardReduceValue;
    @BindView(R.id.tv_result_salary)
    public TextView                 tvResultSalary;
    @BindView(R.id.tv_order_select_type)
    public TextView                 tvOrderSelectType;
    @BindView(R.id.tv_search_order)
    public TextView                 tvSearchOrder;
    @BindView(R.id.vp_fragments)
    public NoScrollViewPager        vpFragments;
    @BindView(R.id.loading_page)
    public LoadingPageLayout        loadingPageLayout;

    /**
     * Cleared and refilled in initViews. A page's position in this list is both its pager position
     * and the fragmentIndex it is given, which is the index the report methods compare with the
     * current item.
     */
    public final List<SaleOrderListFragment> orderListFragments = new ArrayList<>();
    public ContentFragmentAdapter      contentAdapter;
    /**
     * Default 2 applies when there are no arguments or the key is missing.
     */
    public int                         orgType            = 2;
    //查询月份
    public String                      frameMonth         = "";
    /**
     * Null until a current page delivers data through updateSalaryData; refreshSalaryViews does
     * nothing while it is null.
     */
    public OrderSalaryDetailListBo.OrderSalaryDetailListData salaryDetail;

    @Override
    public int getLayoutId () {
        return R.layout.fragment_sale_reward_layout;
    }

    @Override
    public void initViews () {
        super.initViews();
        // The loading overlay stays up until finishRefreshForPage runs for the current page.
        loadingPageLayout.setVisibility(View.VISIBLE);
        flWillGetHeader.setBackgroundColor(ContextCompat.getColor(getContext() , R.color.color_FAFAFA));
        tvOrderSelectType.setCompoundDrawablesWithIntrinsicBounds(0 , 0 , R.mipmap.sale_main_title_down_arrow_icon , 0);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orgType = bundle.getInt("orgType" , 2);
            frameMonth = bundle.getString("frameMonth" , "");
            isCurrentMonth = bundle.getBoolean("isCurrentMonth" , false);
            month = bundle.getInt("month");
            isDown = bundle.getInt("isDown");
            baseOrgType = bundle.getInt("baseOrgType");
        }
        // Must run after the arguments are read, because the label depends on isCurrentMonth and
        // month.
        updateWillGetTips();
        vpFragments.setNoScroll(true);
        // Clearing first stops a repeated initViews call from appending duplicate pages.
        orderListFragments.clear();
        // Example: baseOrgType 3 and orgType 2 give page "3" at index 0 and page "2" at index 1,
        // and both carry salaryOrgType "2". With neither equal to 3 there is one page, "2" at
        // index 0.
        if (baseOrgType == 3 || orgType == 3) {
            orderListFragments.add(createOrderListFragment("3" , frameMonth , 0 , orgType + ""));
            orderListFragments.add(createOrderListFragment("2" , frameMonth , 1 , orgType + ""));
        } else {
            orderListFragments.add(createOrderListFragment("2" , frameMonth , 0 , orgType + ""));
        }
        contentAdapter = new ContentFragmentAdapter(getChildFragmentManager() , orderListFragments);
        // Titles are replaced only in the two-page layout with isDown 1. Only the first title
        // changes.
        if (isDown == 1 && (baseOrgType == 3 || orgType == 3)) {
            contentAdapter.setFragmentTitles(new String[]{
                    "服务社群利润(已降级)",
                    "店长社群利润"
            });
        }
        vpFragments.setAdapter(contentAdapter);
        // Tabs appear only in the two-page layout. With isDown 1, the pager and the tab view are
        // both moved to index 1, so the highlight matches the page shown.
        if (baseOrgType == 3 || orgType == 3) {
            yjTabView.setVisibility(View.VISIBLE);
            yjTabView.setupWithViewPager(vpFragments);
            if (isDown == 1) {
                vpFragments.setCurrentItem(1);
                yjTabView.setCurrentPosition(1);
            }
        } else {
            yjTabView.setVisibility(View.GONE);
        }
    }

    /**
     * Every value except fragmentIndex is stored as a string. The page later passes fragmentIndex
     * back as the index argument of the report methods.
     */
    public final SaleOrderListFragment createOrderListFragment (String orgType , String month , int fragmentIndex , String type) {
        SaleOrderListFragment fragment = new SaleOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orgType" , orgType + "");
        bundle.putString("frameMonth" , month + "");
        bundle.putInt("fragmentIndex" , fragmentIndex);
        bundle.putString("salaryOrgType" , type + "");
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void updateWillGetTips () {
        // Example: isCurrentMonth false and month 5 produce a label beginning "5月"; when
        // isCurrentMonth is true, month is not used.
        tvWillGetValueTips.setText(isCurrentMonth ? "本月预计发放(元)" : month + "月应发(元)");
    }

    /**
     * 更新当前页面的订单类型
     */
    public final void applyOrderType (String orderType) {
        // The bounds check skips the call when the current item has no entry in the list. The
        // choice applies to the current page only, and the other page keeps its own type.
        if (vpFragments.getCurrentItem() <= orderListFragments.size() - 1 && vpFragments.getCurrentItem() >= 0) {
            orderListFragments.get(vpFragments.getCurrentItem()).setRewardType(orderType);
        }
    }

    public final void refreshSalaryViews () {
        if (salaryDetail != null) {
            tvWillGetValue.setText(NumUtils.formatMoneyWan(salaryDetail.salary) + "");
            tvMonthRewardValue.setText(NumUtils.formatYuanOrWan(salaryDetail.saleSalary) + "");
            tvMonthRewardReduceValue.setText(NumUtils.formatYuanOrWan(salaryDetail.refoundSalary) + "");
            tvResultSalary.setText(NumUtils.formatMoneyWan(salaryDetail.resultSalary) + "");
            // The previous-month deduction line is shown for any nonzero value and hidden at
            // exactly 0.
            if (salaryDetail.lastMinusSalary != 0) {
                tvLastMinusSalary.setVisibility(View.VISIBLE);
                tvLastMinusSalary.setText("(上月已扣 " + NumUtils.formatMoneyWan(salaryDetail.lastMinusSalary) + ")");
            } else {
                tvLastMinusSalary.setVisibility(View.GONE);
            }
            //负奖励
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            // The tip shows when either value is negative. A negative salary picks the first
            // message even if lastMinusSalary is also negative. The 36dp top margin pushes the
            // refresh layout below the tip, and the margin returns to 0 when the tip hides.
            if (salaryDetail.salary < 0 || salaryDetail.lastMinusSalary < 0) {
                tvRewardTip.setVisibility(View.VISIBLE);
                tvRewardTip.setText(salaryDetail.salary < 0 ? "本月奖励比历史应扣的少，结算时未抵消的部分将流转至下月" : "由于您的上月奖励为负数，将从本月奖励中进行扣除");
                layoutParams.topMargin = PhoneUtils.dip2px(Cxt.getAppContext() , 36);
            } else {
                tvRewardTip.setVisibility(View.GONE);
                layoutParams.topMargin = 0;
            }
            // Reassigning the params is needed for the changed margin to be laid out.
            smartRefreshLayout.setLayoutParams(layoutParams);
            // A negative salary is drawn with a different color resource from zero or positive
            // amounts.
            tvWillGetValue.setTextColor(ContextCompat.getColor(getContext() , salaryDetail.salary < 0 ? R.color.color_3DCCA8 : R.color.color_333333));
        }
    }

    /**
     * 更新下拉刷新状况结束
     */
    public void finishRefreshForPage (boolean isSuccess , int index) {
        // Reports from a page that is not on screen are ignored. The first report for the current
        // page hides the loading overlay, whether or not it succeeded.
        if (vpFragments.getCurrentItem() == index) {
            loadingPageLayout.setVisibility(View.GONE);
            smartRefreshLayout.finishRefresh(isSuccess);
        }
    }

    public void finishLoadMoreForPage (boolean isSuccess , int index) {
        if (vpFragments.getCurrentItem() == index) {
            smartRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    public void setLoadMoreEnabled (boolean enabled , int index) {
        if (vpFragments.getCurrentItem() == index) {
            smartRefreshLayout.setEnableLoadMore(enabled);
        }
    }

    /**
     * 更新奖励信息
     */
    public void updateSalaryData (OrderSalaryDetailListBo orderSalaryDetail , String type , int index) {
        // Example: type "0" sets the all-orders label, while "1", any other value or null sets the
        // refund label. The summary is kept only when both the response and its data are non-null;
        // otherwise the header keeps its previous amounts.
        if (vpFragments.getCurrentItem() == index) {
            if ("0".equals(type)) {
                tvOrderSelectType.setText("全部订单");
            } else {
                tvOrderSelectType.setText("退款订单");
            }
            if (orderSalaryDetail != null && orderSalaryDetail.data != null) {
                salaryDetail = orderSalaryDetail.data;
                refreshSalaryViews();
            }
        }
    }

    @Override
    public void initData () {
        super.initData();
        // The rules page uses this fragment's orgType, not the current page's.
        CommonTools.setClickListener(tvRule , o -> ACT_WebView.startWithHomeIcon(attachedActivity ,  CommonUrl.getRewardRulesUrl(orgType+"" , "0") , false));
        CommonTools.setClickListener(tvOrderSelectType , o -> showOrderTypePopup(tvOrderSelectType));
        // Search uses the current page's own getOrgType, so in the two-page layout the URL differs
        // by tab.
        CommonTools.setClickListener(tvSearchOrder , object -> {
            if (vpFragments.getCurrentItem() <= orderListFragments.size() - 1 && vpFragments.getCurrentItem() >= 0) {
                SaleOrderListFragment currentItemFragment = orderListFragments.get(vpFragments.getCurrentItem());
                ACT_WebView.startWithHomeIcon(attachedActivity ,
                        CommonUrl.getOrderListSearchUrl(currentItemFragment.getOrgType() + "" , 0 + "" , "1" , frameMonth) , false);

            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore (@NonNull RefreshLayout refreshLayout) {
                // If the current page already has a request running, the spinner is ended at once
                // instead of starting a second request. The same applies to refresh below.
                if (vpFragments.getCurrentItem() <= orderListFragments.size() - 1 && vpFragments.getCurrentItem() >= 0) {
                    SaleOrderListFragment currentItemFragment = orderListFragments.get(vpFragments.getCurrentItem());
                    if (currentItemFragment.isRequesting) {
                        smartRefreshLayout.finishLoadMore(true);
                    } else {
                        currentItemFragment.loadNextPage();
                    }
                }

            }

            @Override
            public void onRefresh (@NonNull RefreshLayout refreshLayout) {
                if (vpFragments.getCurrentItem() <= orderListFragments.size() - 1 && vpFragments.getCurrentItem() >= 0) {
                    SaleOrderListFragment currentItemFragment = orderListFragments.get(vpFragments.getCurrentItem());
                    if (currentItemFragment.isRequesting) {
                        smartRefreshLayout.finishRefresh(true);
                    } else {
                        currentItemFragment.resetAndReload();
                    }
                }

            }
        });
        vpFragments.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged (int state) {

            }

            @Override
            public void onPageScrolled (int position , float positionOffset , int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected (int position) {
                // On a page change, load-more is enabled only when the new page has not shown its
                // end tip and its network-error layout is not visible. Any exception thrown while
                // reading those, such as from a still-null adapter or layout, is swallowed, and
                // load-more keeps its previous setting.
                if (vpFragments.getCurrentItem() <= orderListFragments.size() - 1 && vpFragments.getCurrentItem() >= 0) {
                    SaleOrderListFragment currentItemFragment = orderListFragments.get(vpFragments.getCurrentItem());
                    try {
                        smartRefreshLayout.setEnableLoadMore(
                                !currentItemFragment.orderAdapter.isShowEndTip() && currentItemFragment.netOutOfWorkLayout.getVisibility() != View.VISIBLE
                        );
                    } catch (Exception e) {
                        // 忽略获取子页面状态时的异常
                    }
                    // Stops any spinner left running by the previous page. The header is then
                    // redrawn from the new page's cached summary and reward type, and passing
                    // position meets the index check because the pager has already moved.
                    smartRefreshLayout.finishRefresh(true);
                    smartRefreshLayout.finishLoadMore(true);
                    updateSalaryData(currentItemFragment.orderSalaryDetail , currentItemFragment.rewardType , position);
                }
            }
        });

    }

    /**
     * 奖励类型选择
     */
    public final void showOrderTypePopup (View view) {
        // Sets a preference flag every time the popup opens.
        HJPreferences.getInstance().setHotCakeRecommendStatus();
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        View contentView = LayoutInflater.from(attachedActivity)
                .inflate(R.layout.fragment_sale_reward_order_type_list_layout , null , false);
        // The final true makes the popup focusable, so it takes touches and the back key.
        final PopupWindow popupWindow = new PopupWindow(contentView , ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT , true);
        TextView tvAllOrder = contentView.findViewById(R.id.tv_all_order);
        tvAllOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                tvOrderSelectType.setText("全部订单");
                // The label is set here right away; updateSalaryData sets it again from the page's
                // reward type when data arrives.
                applyOrderType("0");
                popupWindow.dismiss();
            }
        });
        TextView tvRefund = contentView.findViewById(R.id.tv_refund_order);
        tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                tvOrderSelectType.setText("退款订单");
                applyOrderType("1");
                popupWindow.dismiss();
            }
        });
        //设置背景透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //点击空白处消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // The arrow turns up when the popup opens and returns down on dismiss, however the popup
        // was closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss () {
                tvOrderSelectType.setCompoundDrawablesWithIntrinsicBounds(0 , 0 , R.mipmap.sale_main_title_down_arrow_icon , 0);
            }
        });
        // Example: the x offset is -12dp doubled, so -24dp, and the y offset is -8dp, both
        // relative to the anchor's bottom-left corner.
        popupWindow.showAsDropDown(view , PhoneUtils.dip2px(Cxt.getAppContext() , -12) * 2 , PhoneUtils.dip2px(
                Cxt.getAppContext() , -8
        ));
        tvOrderSelectType.setCompoundDrawablesWithIntrinsicBounds(0 , 0 , R.mipmap.sale_main_title_up_arrow_icon2 , 0);
    }

    @Nullable
    @Override
    public IPresenter createPresenter () {
        // No presenter is used; all loading is done by the child pages.
        return null;
    }
}
