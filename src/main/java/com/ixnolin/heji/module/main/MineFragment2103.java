/*
 * Builds a screen as one RecyclerView split into five stacked sections (header, year/month
 * figures, charts, tools, register time) by a vlayout DelegateAdapter, and acts as the view side
 * of a presenter pair. initViews reads the stored user info and, only if it exists, setupAdapters
 * creates the sections and calls loadAllData. loadAllData asks the presenter for tools, salary and
 * year data and reloads the chart tab. The presenter answers through the show* callbacks; each
 * pushes data into one section adapter and does nothing while that adapter is still null.
 * Pull-to-refresh runs loadAllData again.
 */
package com.ixnolin.heji.module.main;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.MainChartAdapter;
import com.ixnolin.heji.adapter.MainToolsAdapter;
import com.ixnolin.heji.adapter.MineHeaderAdapter;
import com.ixnolin.heji.adapter.MineRegisterTimeAdapter;
import com.ixnolin.heji.adapter.MineYearMonthDataAdapter;
import com.ixnolin.heji.entity.bo.DailyBossListBo;
import com.ixnolin.heji.entity.bo.DaysSalaryBo;
import com.ixnolin.heji.entity.bo.ManagerProfitBo;
import com.ixnolin.heji.entity.bo.MustBuySalaryBo;
import com.ixnolin.heji.entity.bo.MyToolsEntrance;
import com.ixnolin.heji.entity.bo.SalaryAndSalesInfoBo;
import com.ixnolin.heji.entity.bo.SaleResponseBoNew;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.entity.bo.YearSalaryBo;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.RecyclerViewUtils;
import com.ixnolin.heji.view.recycleview.WrapVirtualLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MineFragment2103 extends BaseFragmentNew<MainContract.IMinePresenter> implements MainContract.IMineFragmentView {


    @BindView(R.id.srl)
    public SmartRefreshLayout srl;
    @BindView(R.id.rv_mine)
    public RecyclerView rvMine;
    /**
     * Created in setupAdapters, so it stays null until a user info record is found.
     */
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    /**
     * The same list instance is passed to every section adapter, so a change here reaches all five
     * sections at once; initViews leaves exactly one empty string in it.
     */
    public final List<String> items = new ArrayList<>();

    /**
     * All five section adapters stay null when setupAdapters returns early, which is why every
     * refresh and show method checks them first.
     */
    public MineHeaderAdapter headerAdapter;
    public MineYearMonthDataAdapter yearMonthAdapter;
    public MainChartAdapter chartAdapter;
    public MainToolsAdapter toolsAdapter;
    public MineRegisterTimeAdapter registerTimeAdapter;

    /**
     * Read once from HJPreferences in initViews; pull-to-refresh does not read it again.
     */
    public UserInfoBo userInfo;

    public static MineFragment2103 newInstance() {
        return new MineFragment2103();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine2103_layout;
    }

    @Override
    public void initData() {
        super.initData();
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadData(MineFragment2103.this);
                // The spinner stops on a fixed 1000 ms timer rather than when the requests finish,
                // so a slow response can arrive after the indicator is gone.
                GoHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view binding's unbind can set srl to null before the timer fires, so
                        // the posted task checks it.
                        if (srl != null) {
                            srl.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });

    }


    @Override
    public void initViews() {
        super.initViews();
        // The cast assumes the refresh layout's parent is a FrameLayout; any other parent type
        // throws ClassCastException here.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) srl.getLayoutParams();
        // Pushes the refresh layout down by the top inset that PhoneUtils reports, truncated to
        // whole pixels.
        lp.topMargin = (int) PhoneUtils.getTopInset(attachedActivity, true);
        srl.setLayoutParams(lp);
        RecyclerViewUtils.disableItemAnimations(rvMine);
        // Clearing first means a repeated initViews still leaves a single placeholder entry rather
        // than two.
        items.clear();
        items.add("");
        userInfo = HJPreferences.getInstance().getUserInfo();
        setupAdapters(userInfo);
    }


    public void setupAdapters(UserInfoBo userInfoBo) {
        // Without user info nothing is built: rvMine gets no layout manager or adapter,
        // loadAllData is not called, and every later show* call is ignored because the adapters
        // stay null.
        if (userInfoBo == null) {
            return;
        }
        layoutManager = new WrapVirtualLayoutManager(attachedActivity);
        rvMine.setLayoutManager(layoutManager);
        // The delegate adapter is tied to this layout manager, so the two must be replaced
        // together.
        delegateAdapter = new DelegateAdapter(layoutManager);

        // Sections are laid out top to bottom in the order they are added to the delegate adapter.
        headerAdapter = new MineHeaderAdapter(attachedActivity, items);
        delegateAdapter.addAdapter(headerAdapter);

        yearMonthAdapter = new MineYearMonthDataAdapter(attachedActivity, items);
        delegateAdapter.addAdapter(yearMonthAdapter);

        chartAdapter = new MainChartAdapter(attachedActivity, new LinearLayoutHelper(), items);
        // Gives the chart adapter a reference back to this fragment.
        chartAdapter.setMineFragment(MineFragment2103.this);
        delegateAdapter.addAdapter(chartAdapter);

        // The anonymous subclass only forwards afterLayout to super, so it lays out the tools
        // section like a plain SingleLayoutHelper.
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper() {
            @Override
            public void afterLayout(RecyclerView.Recycler recycler, RecyclerView.State state, int startPosition, int endPosition, int offset, LayoutManagerHelper helper) {
                super.afterLayout(recycler, state, startPosition, endPosition, offset, helper);
            }
        };
        toolsAdapter = new MainToolsAdapter(attachedActivity, singleLayoutHelper, items);
        delegateAdapter.addAdapter(toolsAdapter);

        registerTimeAdapter = new MineRegisterTimeAdapter(attachedActivity, items);
        delegateAdapter.addAdapter(registerTimeAdapter);

        rvMine.setAdapter(delegateAdapter);
        delegateAdapter.notifyDataSetChanged();
        // Loading starts only after the adapters exist, so the show* callbacks have somewhere to
        // put the results.
        loadAllData();
    }

    /**
     * Sends three presenter requests (tools, salary and sales, year salary) and reloads the
     * chart's current tab. Results come back later through showMyTools, showSalaryAndSales and
     * showYearSalary. If it runs before setupAdapters, the requests still go out, but their
     * results are dropped by the null checks.
     */
    public final void loadAllData() {
        getPresenter().loadMyTools();
        refreshChart();
        getPresenter().loadSalaryInfo();
        getPresenter().loadYearSalary();
    }

    /**
     * 加载销售计划
     */
    public void loadSaleResponse() {
        getPresenter().loadSaleResponse();
    }

    /**
     * 每日数据
     */
    public void loadDailyBossList() {
        getPresenter().loadDailyBossList();

    }

    /**
     * 每月必卖
     */
    public void loadMustBuySalary() {
        getPresenter().loadMustBuySalary();
    }

    /**
     * 按天薪资数据
     */
    public void loadDaysSalary() {
        getPresenter().loadDaysSalary();
    }

    /**
     * 管理钱数据
     */
    public void loadManagerProfit() {
        getPresenter().loadManagerProfit();
    }

    /**
     * Does nothing until setupAdapters has built the chart adapter.
     */
    public final void refreshChart() {
        if (chartAdapter != null) {
            chartAdapter.reloadCurrentTab();
        }
    }

    @Override
    public String getPageId() {
        return "80814";
    }

    @Override
    public String getPageName() {
        return "我的页面";
    }

    /**
     * Static entry point used by the refresh listener; it only runs loadAllData on the given
     * fragment, which must not be null.
     */
    public static void reloadData(MineFragment2103 mineFragment2103) {
        mineFragment2103.loadAllData();
    }

    public void refreshHeader() {
        if (headerAdapter != null) {
            headerAdapter.refresh();
        }
    }

    /**
     * 年月薪资
     */
    @Override
    public void showYearSalary(YearSalaryBo yearSalaryBo) {
        // Unlike showSalaryAndSales, this does not check errorCode. The data field is passed on as
        // is, including from the default error object that the presenter sends on failure.
        if (yearSalaryBo != null && yearMonthAdapter != null) {
            yearMonthAdapter.setYearSalaryData(yearSalaryBo.data);
        }
    }

    /**
     * 薪资概览和销售计划
     */
    @Override
    public void showSalaryAndSales(SalaryAndSalesInfoBo salaryAndSalesInfoBo) {
        // A response with a non-zero errorCode is dropped, and the section keeps whatever it
        // showed before.
        if (salaryAndSalesInfoBo != null && salaryAndSalesInfoBo.errorCode == 0 && yearMonthAdapter != null) {
            yearMonthAdapter.setSalaryAndSalesInfo(salaryAndSalesInfoBo);
        }
    }

    /**
     * 销售计划Response
     */
    @Override
    public void showSaleResponse(SaleResponseBoNew saleResponseBoNew) {
        // A null response is handed to the chart adapter unchanged; this method does not filter
        // it.
        if (chartAdapter != null) {
            chartAdapter.setSaleData(saleResponseBoNew);
        }
    }

    /**
     * 每日数据Response
     */
    @Override
    public void showDailyBossList(DailyBossListBo dailyBossListBo) {
        if (chartAdapter != null) {
            chartAdapter.setDailyBossData(dailyBossListBo);
        }
    }

    /**
     * 每月必卖
     */
    @Override
    public void showMustBuySalary(MustBuySalaryBo mustBuySalaryBo) {
        if (chartAdapter != null) {
            chartAdapter.setMustBuyData(mustBuySalaryBo);
        }
    }

    /**
     * 按天薪资数据
     */
    @Override
    public void showDaysSalary(DaysSalaryBo daysSalaryBo) {
        if (chartAdapter != null) {
            chartAdapter.setDaysSalaryData(daysSalaryBo);
        }
    }

    @Nullable
    @Override
    public MainContract.IMinePresenter createPresenter() {
        // The presenter keeps this fragment as its view for the presenter's whole life.
        return new MinePresenter(this);
    }

    /**
     * 数据概览
     */
    @Override
    public void showManagerProfit(ManagerProfitBo managerProfitBo) {
        // Both manager-profit callbacks feed the same chart setter. The presenter's
        // loadManagerProfit reports through showManagerProfitDetail below.
        if (chartAdapter != null) {
            chartAdapter.setManagerProfitData(managerProfitBo);
        }
    }

    @Override
    public void showManagerProfitDetail(ManagerProfitBo managerProfitBo) {
        if (chartAdapter != null) {
            chartAdapter.setManagerProfitData(managerProfitBo);
        }
    }

    @Override
    public void showMyTools(MyToolsEntrance myToolsEntrance) {
        // Entrances are replaced only for a response with errorCode 0 and non-null data; otherwise
        // the tools section keeps its previous list.
        if (myToolsEntrance != null
                && myToolsEntrance.errorCode == 0
                && myToolsEntrance.getData() != null) {
            if (toolsAdapter != null) {
                toolsAdapter.setEntrances(myToolsEntrance.getData());
            }
        }
    }
}
