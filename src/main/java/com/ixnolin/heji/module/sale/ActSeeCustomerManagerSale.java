/*
 * Shows one customer manager's sales for a chosen month as a vertical stack of section adapters in
 * a virtual-layout RecyclerView, fed by SalePresenter callbacks. initToolbar reads the launch
 * extras into year, month and monthKey, then rebuildAdapters builds the stack and loadData asks
 * the presenter for each section's data, and each on... callback passes its response to the
 * matching adapter. initData2 requests the manager's month list, whose callback records
 * currentMonth and builds the month picker that the title's right text opens. Picking a month that
 * changes monthKey rebuilds the stack: the current month gets a bar chart and a hot-sale list, and
 * any other month gets a web-view line chart instead.
 */
package com.ixnolin.heji.module.sale;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.SaleCustomerManagerLineChartAdapter;
import com.ixnolin.heji.adapter.SaleCustomerManagerLineChartAdapter2;
import com.ixnolin.heji.adapter.SaleMainBottomSpaceAdapter;
import com.ixnolin.heji.adapter.SaleMainHotSaleAdapter;
import com.ixnolin.heji.adapter.SaleMainSaleTopAdapter;
import com.ixnolin.heji.adapter.SeeCustomerManagerBarChartAdapter;
import com.ixnolin.heji.adapter.SeeCustomerManagerSaleHeaderAdapter;
import com.ixnolin.heji.dialog.MonthPickerDialog;
import com.ixnolin.heji.entity.bo.ChartBo;
import com.ixnolin.heji.entity.bo.CheckBelongBo;
import com.ixnolin.heji.entity.bo.DayTopListBo;
import com.ixnolin.heji.entity.bo.MemberTopListBo;
import com.ixnolin.heji.entity.bo.MonthSaleDetailListBo;
import com.ixnolin.heji.entity.bo.SalesAboutBo;
import com.ixnolin.heji.entity.bo.TeacherMonthListBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.RecyclerViewUtils;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.YJTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/sale/SeeCustomerManagerSale")
public class ActSeeCustomerManagerSale extends BaseActivityNew<SalePresenter>
        implements SaleContract.ISeeCustomerManagerSaleView {

    @BindView(R.id.yj_title)
    YJTitleView yjTitleView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    @BindView(R.id.net_out_of_work_layout)
    NetOutOfWorkLayout netOutOfWorkLayout;

    /**
     * Set from the launch extras in initToolbar and sent as the user argument of every presenter
     * request.
     */
    private String userId;
    /**
     * Start as the launch values, or stay null when none were passed, and are replaced by each
     * picker selection; the right-text click preselects the picker with them.
     */
    private String year;
    private String month;
    private String userName;
    private String headerUrl;

    /**
     * A single list instance, emptied and given one empty string in initToolbar, handed to every
     * section adapter built in rebuildAdapters.
     */
    private final List<String> titleList = new ArrayList<>();
    private VirtualLayoutManager layoutManager; //虚拟布局
    private DelegateAdapter delegateAdapter;
    private SeeCustomerManagerSaleHeaderAdapter headerAdapter;
    private SaleCustomerManagerLineChartAdapter lineChartAdapter;
    private SaleCustomerManagerLineChartAdapter2 lineChartAdapter2;
    private SaleMainSaleTopAdapter saleTopAdapter;
    private SaleMainHotSaleAdapter hotSaleAdapter;
    private SeeCustomerManagerBarChartAdapter barChartAdapter;
    private SaleMainBottomSpaceAdapter bottomSpaceAdapter;
    /**
     * Month list from onTeacherMonthList; the right-text click opens the picker only once this
     * holds a non-empty list.
     */
    private TeacherMonthListBo.TeacherMonthListData teacherMonthData;
    /**
     * Picker columns filled by buildMonthPicker: a year label such as 2023年, and at the same index
     * in monthLabels that year's month labels such as 03月.
     */
    private final List<String> yearLabels = new ArrayList<>();
    private final List<List<String>> monthLabels = new ArrayList<>(); // 每年对应的月份列表
    private MonthPickerDialog monthPickerDialog;
    /**
     * Server's current month key, empty until onTeacherMonthList succeeds; loadData and
     * applyMonthSelection compare it with monthKey to tell the current month from a history month.
     */
    private String currentMonth = "";
    /**
     * Empty when launched without year and month, which initToolbar treats as the current month.
     */
    private String monthKey = ""; // 格式 202202这种
    private String monthText = ""; // 格式 几月

    /**
     * Opens the sales page of one customer manager. An empty year or month opens the current month.
     */
    public static void launch(Activity activity, String userId, String userName, String headerUrl, String year, String month) {
        Intent intent = new Intent(activity, ActSeeCustomerManagerSale.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("headerUrl", headerUrl);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_see_customer_manager_sale_layout;
    }

    @Nullable
    @Override
    public SalePresenter createPresenter() {
        return new SalePresenter(this);
    }

    @Override
    public String getPageId() {
        return "40032";
    }

    @Override
    public String getPageName() {
        return "销售主页_服务经理看客户经理";
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Reports the click, then opens the picker on the shown year and month with an up arrow;
        // the dismiss listener set in buildMonthPicker puts the down arrow back.
        CommonTools.setClickListener(tvRight, unit -> {
            Map<String, String> ext = new HashMap<>();
            ext.put("operation_name", "btn_历史记录查询");
            YJReportTrack.trackOthers(ext);
            if (monthPickerDialog != null && teacherMonthData != null && teacherMonthData.list != null && !teacherMonthData.list.isEmpty()) {
                tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sale_main_title_up_arrow_icon2, 0);

                monthPickerDialog.selectValues(year + "年", month + "月");
                monthPickerDialog.show();
            }
        });
        // Every scroll re-checks whether the title should show the user name.
        rvContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateTitleAlpha();
            }
        });
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新，刷新当前数据
                loadData();
            }

            // Load more does nothing; a pull only reloads the current month.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    public void initData2() {
        super.initData2();
        // The answer arrives in onTeacherMonthList; this concatenation sends a null userId as the
        // text null.
        getPresenter().loadTeacherMonthList("" + userId);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // 读取跳转传入的userId、year、month等参数
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        userName = intent.getStringExtra("userName");
        headerUrl = intent.getStringExtra("headerUrl");
        String y = intent.getStringExtra("year");
        String m = intent.getStringExtra("month");
        // Both extras must be non-empty; otherwise year and month stay null, monthKey stays empty
        // and the page opens as the current month.
        if (!TextUtils.isEmpty(y) && !TextUtils.isEmpty(m)) {
            buildYearMonthText(y, m);
            monthText = buildMonthText(m);
            monthKey = buildMonthKey(y, m);
            year = y;
            month = m;
        }
        yjTitleView.setTitle("");
        tvRight.setText("");
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sale_main_title_down_arrow_icon, 0);

        titleList.clear();
        titleList.add("");

        // rebuildAdapters must run before updateTopBar, which writes into the header and sale-top
        // adapters it creates. When no month was passed, buildTitleText gets null parts, but
        // isCurMonth is true, so the right text shows 本月 and the title string goes unused.
        rebuildAdapters(TextUtils.isEmpty(monthKey));
        updateTopBar(buildTitleText(y, m), TextUtils.isEmpty(monthKey));
    }

    /**
     * 校验用户归属，结果回调到onCheckBelong
     */
    public void checkBelong(String userId, int type) {
        getPresenter().checkBelong(userId, type);
    }

    @Override
    public void onCheckBelong(CheckBelongBo bo) {
        CheckBelongHandler.handleCheckBelong(bo);
    }

    @Override
    public void onDestroy() {
        // The line-chart adapter holds a WebView, released here before the activity is torn down.
        if (lineChartAdapter2 != null) {
            lineChartAdapter2.releaseWebView();
            lineChartAdapter2 = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDayTopList(DayTopListBo bo) {
        // hotSaleAdapter exists only after a current-month rebuild, and loadData requests this
        // list only in its current-month branch.
        if (null != bo && bo.errorCode == 0 && hotSaleAdapter != null) {
            hotSaleAdapter.setDayTopList(bo.data.list);
        }
    }

    @Override
    public void onMemberTopList(MemberTopListBo bo) {
        if (null != bo && bo.errorCode == 0) {
            saleTopAdapter.setMembers(bo.data.list);
        }
    }

    @Override
    public void onSalesAbout(SalesAboutBo bo) {
        // Stops the pull-to-refresh indicator before the error check, so it also stops when an
        // error response arrives.
        srl.finishRefresh(true);
        if (null != bo && bo.errorCode == 0) {
            headerAdapter.setSalesData(bo.data);
        }
    }

    @Override
    public void onMonthSaleDetail(MonthSaleDetailListBo bo) {
        if (null != bo && bo.errorCode == 0) {
            if (bo.data != null && bo.data.list != null) {
                if (barChartAdapter != null) {
                    List<ChartBo> list = new ArrayList<>();
                    // Only the first seven days become bars: a 10-day list gives 7 ChartBo entries
                    // and a 3-day list gives 3; each date is reformatted with
                    // DateUtils.formatDotMonthDay.
                    for (int i = 0; i < 7; i++) {
                        if (i >= bo.data.list.size()) {
                            break;
                        }
                        MonthSaleDetailListBo.MonthSaleDetailData d = bo.data.list.get(i);
                        ChartBo c = new ChartBo();
                        c.setTime(DateUtils.formatDotMonthDay(d.date));
                        c.setValue(d.sales);
                        list.add(c);
                    }
                    barChartAdapter.setChartData(list);
                }

                if (lineChartAdapter != null) {
                    lineChartAdapter.setChartData(bo.data.list);
                }
            }
        }
    }

    @Override
    public void onTeacherMonthList(TeacherMonthListBo bo) {
        if (null != bo && bo.errorCode == 0) {
            // A response without currentMonth is ignored, so the picker stays unbuilt and the
            // right-text click does nothing.
            if (bo.data != null && !TextUtils.isEmpty(bo.data.currentMonth)) {
                teacherMonthData = bo.data;
                currentMonth = teacherMonthData.currentMonth;
                buildMonthPicker();
            }
        }
    }

    private void buildMonthPicker() {
        if (teacherMonthData != null && teacherMonthData.list != null) {
            // Each year entry adds one year label and one month list at the same index, which
            // keeps the picker's second column aligned with the first. Months under 10 get a
            // leading zero: 3 becomes 03月, while 12 becomes 12月.
            for (TeacherMonthListBo.YearMonthData userMonth : teacherMonthData.list) {
                yearLabels.add(userMonth.year + "年");
                List<String> month = userMonth.month;
                List<String> ms = new ArrayList<>();
                if (month != null) {
                    for (String s : month) {
                        if (Integer.parseInt(s) < 10) {
                            ms.add("0" + s + "月");
                        } else {
                            ms.add(s + "月");
                        }
                    }
                }
                monthLabels.add(ms);
            }
            monthPickerDialog = new MonthPickerDialog(ActSeeCustomerManagerSale.this);
            monthPickerDialog.setFirstItems(yearLabels);
            monthPickerDialog.setSecondItems(monthLabels);
            // The filters cut labels to their leading digits: 2023年 becomes 2023 and 03月 becomes
            // 03.
            monthPickerDialog.setItemFilter(new MonthPickerDialog.MonthPickerDialogItemFilter() {
                @Override
                public String filterFirst(String itemValue) {
                    if (!TextUtils.isEmpty(itemValue) && itemValue.length() >= 4) {
                        return itemValue.substring(0, 4);
                    } else {
                        return itemValue;
                    }
                }

                @Override
                public String filterSecond(String itemValue) {
                    if (!TextUtils.isEmpty(itemValue) && itemValue.length() >= 2) {
                        return itemValue.substring(0, 2);
                    } else {
                        return itemValue;
                    }
                }
            });
            monthPickerDialog.setItemSelectListener(new MonthPickerDialog.MonthPickerItemSelectListener() {
                @Override
                public void onSelect(int index1, int index2, String value1, String value2) {
                    applyMonthSelection(index1, index2, value1, value2);
                }
            });
            monthPickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sale_main_title_down_arrow_icon, 0);
                }
            });
        }
    }

    private void loadData() {
        // The current month, or any month while currentMonth is still empty, loads the day top
        // list and the month detail with the current-month flag; a history month loads only the
        // detail, without the flag. The sales summary and the member ranking load in both cases.
        if (TextUtils.isEmpty(currentMonth) ||
                currentMonth.equals(monthKey)) { // 如果是当前月，需要获取热销单品和月销售详情
            getPresenter().loadDayTopList(userId, "2");
            getPresenter().loadMonthSaleDetail(userId, monthKey, true);
        } else {
            getPresenter().loadMonthSaleDetail(userId, monthKey, false);
        }
        getPresenter().loadSalesAbout(1, userId, "2", monthKey);
        getPresenter().loadMemberTopList(userId, "2", monthKey);
    }

    private void updateTitleAlpha() {
        // The scroll distance is clamped to 0..255, and the name appears once it passes half of
        // that, 127.5: at a distance of 200 the name shows, and at 100 the title is blank.
        float v = RecyclerViewUtils.getScrollDistance(rvContainer);
        if (v < 0) {
            v = 0;
        }
        if (v > 255) {
            v = 255;
        }
        if (v > 255.0F / 2) {
            yjTitleView.setTitle(!TextUtils.isEmpty(userName) ? userName : "");
        } else {
            yjTitleView.setTitle("");
        }
    }

    private void applyMonthSelection(int index1, int index2, String year, String month) {
        try {
            // buildMonthText also stores the month text in monthText, which updateTopBar reads.
            buildYearMonthText(year, month);
            buildMonthText(month);
            String key = buildMonthKey(year, month);
            // diff is true when the picked key equals the shown one, and only a changed key
            // rebuilds the page. For example, picking 2023 and 03 gives 202303, and the
            // current-month layout is used only if that equals currentMonth.
            boolean diff = key.equals(monthKey);
            this.year = year;
            this.month = month;
            monthKey = key;
            if (!diff) {
                rebuildAdapters(key.equals(currentMonth));
                updateTopBar(buildTitleText(year, month), key.equals(currentMonth));
            }
        } catch (Exception ignored) {
        }
    }

    private void updateTopBar(String title, boolean isCurMonth) {
        // The right text reads 本月 for the current month and a year-month such as 2023-03
        // otherwise; the period and rank types are 1 for the current month and 2 for a history
        // month.
        tvRight.setText(isCurMonth ? "本月" : title);

        headerAdapter.setPeriodType(isCurMonth ? 1 : 2);
        headerAdapter.setCommunityName("" + monthText);
        headerAdapter.notifyDataSetChanged();
        saleTopAdapter.setRankType(isCurMonth ? 1 : 2);
        saleTopAdapter.setTeamLabel("" + monthText);
        saleTopAdapter.setRankPeriod(isCurMonth ? "" : title);
        if (lineChartAdapter != null) {
            lineChartAdapter.setChartParams(isCurMonth ? 1 : 2, monthText, title);
        }
    }

    private void rebuildAdapters(boolean isCurMonth) {
        // Drops the chart adapters and releases the old WebView before building a new
        // DelegateAdapter on the reused layout manager. The order of the addAdapter calls is the
        // on-screen order: header, bar or line chart, sales ranking, hot sale (current month
        // only), bottom space.
        barChartAdapter = null;
        lineChartAdapter = null;
        if (lineChartAdapter2 != null) {
            lineChartAdapter2.releaseWebView();
            lineChartAdapter2 = null;
        }
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(this);
            rvContainer.setLayoutManager(layoutManager);
        }
        delegateAdapter = new DelegateAdapter(layoutManager);
        rvContainer.setAdapter(delegateAdapter);

        headerAdapter = new SeeCustomerManagerSaleHeaderAdapter(this, new SingleLayoutHelper(), titleList);
        headerAdapter.setUsername(userName);
        headerAdapter.setAvatarUrl(headerUrl);
        delegateAdapter.addAdapter(headerAdapter);

        if (isCurMonth) {
            barChartAdapter = new SeeCustomerManagerBarChartAdapter(this, new SingleLayoutHelper(), titleList);
            delegateAdapter.addAdapter(barChartAdapter);
        } else {
            lineChartAdapter2 = new SaleCustomerManagerLineChartAdapter2(this, new SingleLayoutHelper(), titleList);
            // The line chart receives the user and monthKey, so monthKey must already hold the new
            // month when this runs; applyMonthSelection sets it before calling here.
            lineChartAdapter2.setUrlArgTwo(userId);
            lineChartAdapter2.setUrlArgOne(monthKey);
            delegateAdapter.addAdapter(lineChartAdapter2);
        }

        saleTopAdapter = new SaleMainSaleTopAdapter(this, new SingleLayoutHelper(), titleList);
        saleTopAdapter.setShareBusinessType("2");
        saleTopAdapter.setShareScope(userId);
        delegateAdapter.addAdapter(saleTopAdapter);

        if (isCurMonth) {
            hotSaleAdapter = new SaleMainHotSaleAdapter(this, new SingleLayoutHelper(), titleList, userId, "2");
            hotSaleAdapter.setMoreMode(false);
            delegateAdapter.addAdapter(hotSaleAdapter);
        }

        bottomSpaceAdapter = new SaleMainBottomSpaceAdapter(this, new SingleLayoutHelper(), titleList);
        delegateAdapter.addAdapter(bottomSpaceAdapter);
        // Every rebuild reloads all sections for the current monthKey, so the new adapters receive
        // their data.
        loadData();
    }

    private String buildYearMonthText(String year, String month) {
        return year + "年" + month + "月";
    }

    private String buildTitleText(String year, String month) {
        return year + "-" + month;
    }

    private String buildMonthKey(String year, String month) {
        return year + month;
    }

    /**
     * Besides returning the text, stores it in monthText; for example, 3 gives 3月.
     */
    private String buildMonthText(String month) {
        monthText = month + "月";
        return monthText;
    }
}
