/*
 * Shows a paged list of customer-manager sale detail rows for one month, with a month picker in
 * the toolbar's right text. The launching month arrives as the fromMonth extra; initViews splits
 * it into year, month and selectedMonth, and initToolbar sets up the title and adapter.
 * loadSaleDetail asks the presenter for a page of the chosen month, and onSaleDetailList either
 * replaces or appends rows depending on the refreshing flag. The picker exists only after
 * onTeacherMonthList supplies the year and month lists. Each pick goes back through onMonthPicked,
 * which may reset to page 0 and reload. showStatusView keeps exactly one of the list, empty,
 * loading or network-error views visible.
 */
package com.ixnolin.heji.module.sale;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.SaleManagerSaleDetailAdapter;
import com.ixnolin.heji.dialog.MonthPickerDialog;
import com.ixnolin.heji.entity.bo.CheckBelongBo;
import com.ixnolin.heji.entity.bo.CustomerManagerSaleDetailListBo;
import com.ixnolin.heji.entity.bo.TeacherMonthListBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.SaleDetailListTitleView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sale/CustomerManagerSaleDetail")
public class ActCustomerManagerSaleDetail extends BaseActivityNew<SalePresenter> implements SaleContract.ICustomerManagerSaleDetailView {

    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.sale_detail_list_title_view)
    public SaleDetailListTitleView saleDetailListTitleView;
    @BindView(R.id.rl_order_list)
    public RecyclerView rlOrderList;
    @BindView(R.id.empty_ll)
    public EmptyTipPageLayout emptyLl;
    @BindView(R.id.srl)
    public SmartRefreshLayout srl;
    @BindView(R.id.net_out_of_work_layout)
    public NetOutOfWorkLayout netOutOfWorkLayout;
    @BindView(R.id.loading_page)
    public LoadingPageLayout loadingPageLayout;

    /**
     * Set by loadSaleDetail and read when the reply arrives: true means clear the list before
     * adding rows, false means append.
     */
    public boolean refreshing;
    /**
     * Zero-based page index; a page is treated as full at 20 rows.
     */
    public int pageNo;
    /**
     * Year and month joined without a separator, in the same form as currentMonth; null or empty
     * means the current month, which the toolbar shows as 本月.
     */
    public String selectedMonth;
    /**
     * Comes from the server's month list; it is compared with picked year-month strings to tell
     * whether the current month was chosen.
     */
    public String currentMonth;
    public String fromMonth;
    public String year;
    public String month;

    public final List<CustomerManagerSaleDetailListBo.CustomerManagerSaleDetailData> saleDetailList = new ArrayList<>();
    public SaleManagerSaleDetailAdapter adapter;

    public MonthPickerDialog monthPicker;
    public final List<String> yearList = new ArrayList<>();
    public final List<List<String>> monthList = new ArrayList<>();
    /**
     * Stays null until a successful month-list reply; while null the toolbar click does nothing.
     */
    public TeacherMonthListBo.TeacherMonthListData monthListData;

    @Override
    public int getLayoutId() {
        return R.layout.act_sale_manager_sale_detail_layout;
    }

    @Override
    public String getPageName() {
        return "销售主页_客户经理销售明细页";
    }

    @Override
    public String getPageId() {
        return "40027";
    }

    @Override
    public void initViews() {
        super.initViews();
        fromMonth = getIntent().getStringExtra("fromMonth");
        // A fromMonth that prefixes today's dash-formatted date is the current month, so it is
        // skipped and selectedMonth stays empty.
        if (!TextUtils.isEmpty(fromMonth) && !DateUtils.formatDashDateOrEmpty(System.currentTimeMillis()).startsWith(fromMonth)) {
            String[] split = fromMonth.split("-");
            // A yyyy-MM value splits into year and month, and selectedMonth becomes yyyyMM; a
            // value with no dash is ignored.
            if (split.length > 1) {
                year = split[0];
                month = split[1];
                selectedMonth = split[0] + split[1];
            }
        }
    }

    @Override
    public void initData2() {
        super.initData2();
        HJPreferences.getInstance().getUserInfo();
        showStatusView(loadingPageLayout);
        loadSaleDetail(true);
        // The picker is built only once onTeacherMonthList receives this month list.
        getPresenter().loadPartnerMonthList();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        CommonTools.setClickListener(tvRight, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (monthPicker != null && monthListData != null) {
                    // The arrow points up while the picker is open; the dismiss listener in
                    // setupMonthPicker sets it back to down.
                    tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sale_main_title_up_arrow_icon2, 0);
                    // The labels carry the same 年 and 月 suffixes that setupMonthPicker adds, so
                    // the picker can find the current selection among its items.
                    monthPicker.selectValues(year + "年", month + "月");
                    monthPicker.show();
                }
            }
        });
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves ahead before the request; onSaleDetailList moves it back if the request
                // fails.
                pageNo++;
                loadSaleDetail(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 0;
                loadSaleDetail(true);
            }
        });
        netOutOfWorkLayout.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View v) {
                showStatusView(loadingPageLayout);
                loadSaleDetail(true);
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        tvRight.setText(TextUtils.isEmpty(selectedMonth) ? "本月" : selectedMonth);
        tvRight.setCompoundDrawablePadding(PhoneUtils.dp2px(Cxt.getAppContext(), 2.0F));
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sale_main_title_down_arrow_icon, 0);
        emptyLl.setEmptyTipTextViewText("暂无数据");
        adapter = new SaleManagerSaleDetailAdapter(this, R.layout.act_sale_main_manager_sale_detail_item_layout, saleDetailList);
        adapter.setShowEndTip(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlOrderList.setLayoutManager(linearLayoutManager);
        rlOrderList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.color_F2F2F2))
                .sizeResId(R.dimen.divider).build());
        rlOrderList.setAdapter(adapter);

        // A month taken from the intent switches the title and adapter to past-month mode and
        // shows the dash form of fromMonth.
        if (!TextUtils.isEmpty(selectedMonth)) {
            updateMonthTitle(fromMonth, false);
        }
    }

    public void loadMonthPage(String month, int userId) {
        // The answer arrives in onCheckBelong.
        getPresenter().checkBelong(month, userId);
    }

    public final void onMonthPicked(int i, int i1, String s, String s1) {
        try {
            String display = s + "-" + s1;
            year = s;
            month = s1;
            String selectedYMStr = s + s1;
            // With no month chosen yet, the initial load already covered the current month, so
            // picking the current month skips the reload. Picking the month already selected is
            // skipped the same way.
            boolean firstTime = TextUtils.isEmpty(selectedMonth) && currentMonth.equals(selectedYMStr);
            boolean sameSelected = selectedYMStr.equals(selectedMonth);
            // Updates the title before selectedMonth changes; the second argument is true only
            // when the pick equals currentMonth.
            updateMonthTitle(display, selectedYMStr.equals(currentMonth));
            selectedMonth = selectedYMStr;
            if (!firstTime && !sameSelected) {
                showStatusView(loadingPageLayout);
                pageNo = 0;
                loadSaleDetail(true);
            }
        } catch (Exception e) {

        }
    }

    @Nullable
    @Override
    public SalePresenter createPresenter() {
        return new SalePresenter(this);
    }

    public final void setupMonthPicker() {
        if (monthListData == null || monthListData.list == null) return;
        List<TeacherMonthListBo.YearMonthData> list = monthListData.list;
        // yearList and monthList stay parallel: monthList entry i holds the month labels for
        // yearList entry i.
        for (TeacherMonthListBo.YearMonthData yearMonthData : list) {
            yearList.add(yearMonthData.year + "年");
            List<String> months = yearMonthData.month;
            List<String> monthBTS = new ArrayList<>();
            if (months != null) {
                for (String month : months) {
                    // Months are padded to two digits, so 5 becomes 05月 and 11 stays 11月. A month
                    // that is not numeric throws NumberFormatException here.
                    if (Integer.parseInt(month) < 10) {
                        monthBTS.add("0" + month + "月");
                    } else {
                        monthBTS.add(month + "月");
                    }
                }
            }
            monthList.add(monthBTS);
        }
        monthPicker = new MonthPickerDialog(this);
        monthPicker.setFirstItems(yearList);
        monthPicker.setSecondItems(monthList);

        monthPicker.setItemFilter(new MonthPickerDialog.MonthPickerDialogItemFilter() {
            // Strips the labels before they reach onMonthPicked. A year label keeps its first four
            // characters, and a month label such as 05月 becomes 05, so year plus month matches the
            // form of selectedMonth.
            @Override
            public String filterFirst(String item) {
                if (!TextUtils.isEmpty(item) && item.length() >= 4) {
                    item = item.substring(0, 4);
                }
                return item;
            }

            @Override
            public String filterSecond(String item) {
                if (!TextUtils.isEmpty(item) && item.length() >= 2) {
                    item = item.substring(0, 2);
                }
                return item;
            }
        });
        monthPicker.setItemSelectListener(new MonthPickerDialog.MonthPickerItemSelectListener() {
            @Override
            public void onSelect(int firstIndex, int secondIndex, String firstValue, String secondValue) {
                onMonthPicked(firstIndex, secondIndex, firstValue, secondValue);
            }
        });
        monthPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sale_main_title_down_arrow_icon, 0);
            }
        });
    }

    @Override
    public void onCheckBelong(CheckBelongBo bo) {
        CheckBelongHandler.handleCheckBelong(bo);
    }

    public final void loadSaleDetail(boolean refresh) {
        this.refreshing = refresh;
        // Sends the current pageNo and selectedMonth. Overlapping requests share the single
        // refreshing flag.
        getPresenter().loadSaleDetailList(pageNo, selectedMonth);
    }

    /**
     * 根据是否还有更多数据开启或关闭上拉加载
     */
    public final void updateLoadMoreState(boolean noMoreData) {
        // Load-more is turned off when the list is empty or the last page came back short.
        if (saleDetailList.isEmpty() || noMoreData) {
            // The disable runs 300 ms later. By then unbind may have nulled the bound views, hence
            // the null check on rlOrderList.
            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rlOrderList == null) return;
                    srl.setEnableLoadMore(false);
                }
            }, 300);
            adapter.setNoMoreData(true);
        } else {
            adapter.setNoMoreData(false);
            srl.setEnableLoadMore(true);
        }
    }

    /**
     * The fromMonth parameter is only the label shown for a past month. Mode 1 means the current
     * month and mode 2 a past month; only mode 2 passes year and month to the adapter as the share
     * prefix and suffix.
     */
    public final void updateMonthTitle(String fromMonth, boolean sameMonth) {
        tvRight.setText(sameMonth ? "本月" : fromMonth);
        saleDetailListTitleView.setCurrentMonth(sameMonth ? 1 : 2);
        adapter.setViewMode(sameMonth ? 1 : 2);
        adapter.setSharePrefix(sameMonth ? "" : year);
        adapter.setShareSuffix(sameMonth ? "" : month);
    }

    @Override
    public void onSaleDetailList(CustomerManagerSaleDetailListBo bo) {
        // Only errorCode 0 counts as success; a null reply takes the failure branch.
        if (bo != null && bo.errorCode == 0) {
            if (refreshing) {
                saleDetailList.clear();
            }
            if (bo.data != null && bo.data.list != null) {
                saleDetailList.addAll(bo.data.list);
            }

            if (refreshing) {
                srl.finishRefresh(true);
            } else {
                srl.finishLoadMore(true);
            }
            // Fewer than 20 rows means the last page. For example, a reply of 20 rows keeps
            // load-more on, and one of 7 rows turns it off.
            boolean noMoreData = bo.data == null || bo.data.list == null || bo.data.list.isEmpty() || bo.data.list.size() < 20;
            updateLoadMoreState(noMoreData);
            if (saleDetailList.isEmpty()) {
                showStatusView(emptyLl);
            } else {
                showStatusView(rlOrderList);
            }
            adapter.notifyDataSetChanged();
        } else {
            // Undoes the increment from onLoadMore, so the next load-more retries the same page. A
            // failed refresh points at the last page of the rows still shown.
            if (refreshing) {
                pageNo = saleDetailList.isEmpty() ? 0 : (saleDetailList.size() - 1) / 20;
            } else if (pageNo > 0) {
                pageNo--;
            }
            if (refreshing) {
                srl.finishRefresh(false);
            } else {
                srl.finishLoadMore(false);
            }
            // Rows already shown stay visible after a failure. The network-error view appears only
            // when nothing was loaded and pageNo is 0.
            if (pageNo != 0 || !saleDetailList.isEmpty()) {
                showStatusView(rlOrderList);
            } else {
                showStatusView(netOutOfWorkLayout);
            }
        }
    }

    /**
     * Hides all four status views, then shows the one passed in. The passed view should be one of
     * these four, or two could end up visible.
     */
    public void showStatusView(View view) {
        netOutOfWorkLayout.setVisibility(View.GONE);
        emptyLl.setVisibility(View.GONE);
        rlOrderList.setVisibility(View.GONE);
        loadingPageLayout.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTeacherMonthList(TeacherMonthListBo bo) {
        // The reply is ignored unless it carries a non-empty currentMonth, so currentMonth is set
        // whenever the picker exists.
        if (bo != null && bo.errorCode == 0 && bo.data != null && !TextUtils.isEmpty(bo.data.currentMonth)) {
            monthListData = bo.data;
            currentMonth = bo.data.currentMonth;
            setupMonthPicker();
        }
    }

    /**
     * Passes fromMonth as the extra that initViews reads; null or empty opens the current month.
     */
    public static void start(Context activity, String fromMonth) {
        Intent intent = new Intent(activity, ActCustomerManagerSaleDetail.class);
        intent.putExtra("fromMonth", fromMonth);
        activity.startActivity(intent);
    }
}
