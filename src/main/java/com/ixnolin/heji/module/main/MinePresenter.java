/*
 * Each load method asks MainModel for one kind of data, passes the stream to bindToLifecycle with
 * Lifecycle.Event.ON_DESTROY, and subscribes. On success the result goes to the view's matching
 * show method. On failure the view gets a default error object of the same type from
 * ErrorBoCreater, so it receives one call per request either way. The view is fixed in the
 * constructor and shared by all requests. loadSalaryInfo, loadMyTools and loadYearSalary check it
 * before subscribing, while the other four check it inside each callback.
 */
package com.ixnolin.heji.module.main;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.DailyBossListBo;
import com.ixnolin.heji.entity.bo.DaysSalaryBo;
import com.ixnolin.heji.entity.bo.ManagerProfitBo;
import com.ixnolin.heji.entity.bo.MustBuySalaryBo;
import com.ixnolin.heji.entity.bo.MyToolsEntrance;
import com.ixnolin.heji.entity.bo.SalaryAndSalesInfoBo;
import com.ixnolin.heji.entity.bo.SaleResponseBoNew;
import com.ixnolin.heji.entity.bo.YearSalaryBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;

import io.reactivex.functions.Consumer;

/**
 * The Disposable returned by subscribe is never stored; this lint suppression covers every such
 * call in the class.
 */
@SuppressLint("CheckResult")
public class MinePresenter extends AbsPresenter implements MainContract.IMinePresenter {

    /**
     * Final, so every null check in this class tests the constructor argument.
     */
    public final MainContract.IMineFragmentView view;

    public MinePresenter(MainContract.IMineFragmentView view) {
        this.view = view;
    }

    /**
     * Static accessor that lets the separate manager-profit consumer classes reach the view; a
     * null presenter throws NullPointerException.
     */
    public static MainContract.IMineFragmentView getView(MinePresenter presenter) {
        return presenter.view;
    }

    /**
     * 薪资和销售
     */
    @Override
    public void loadSalaryInfo() {
        if (view == null) {
            return;
        }
        bindToLifecycle(MainModel.fetchSalaryAndSalesInfo(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<SalaryAndSalesInfoBo>() {
                    @Override
                    public void accept(SalaryAndSalesInfoBo bo) {
                        view.showSalaryAndSales(bo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failure is reported as a typed default object rather than null; the
                        // fragment then applies it only if its errorCode is 0.
                        view.showSalaryAndSales(ErrorBoCreater.createDefaultErrorBo(SalaryAndSalesInfoBo.class));
                    }
                });
    }

    /**
     * 工具
     */
    @Override
    public void loadMyTools() {
        if (view == null) {
            return;
        }
        // The tools request is keyed by the device id, which is read through the application
        // context.
        bindToLifecycle(MainModel.fetchMyTools(PhoneUtils.getDeviceId(Cxt.getAppContext())), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<MyToolsEntrance>() {
                    @Override
                    public void accept(MyToolsEntrance myToolsEntrance) {
                        view.showMyTools(myToolsEntrance);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showMyTools(ErrorBoCreater.createDefaultErrorBo(MyToolsEntrance.class));
                    }
                });
    }

    /**
     * 每日数据
     */
    @Override
    public void loadDailyBossList() {
        // There is no early return here; the view is checked only when a result or error arrives.
        bindToLifecycle(MainModel.fetchDailyBossList(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<DailyBossListBo>() {
                    @Override
                    public void accept(DailyBossListBo bo) {
                        if (view != null) {
                            view.showDailyBossList(bo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view != null) {
                            view.showDailyBossList(ErrorBoCreater.createDefaultErrorBo(DailyBossListBo.class));
                        }
                    }
                });
    }

    /**
     * 每月必卖
     */
    @Override
    public void loadMustBuySalary() {
        bindToLifecycle(MainModel.fetchMustBuySalary(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<MustBuySalaryBo>() {
                    @Override
                    public void accept(MustBuySalaryBo bo) {
                        if (view != null) {
                            view.showMustBuySalary(bo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view != null) {
                            view.showMustBuySalary(ErrorBoCreater.createDefaultErrorBo(MustBuySalaryBo.class));
                        }
                    }
                });
    }

    /**
     * 销售计划
     */
    @Override
    public void loadSaleResponse() {
        bindToLifecycle(MainModel.fetchSaleResponse(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<SaleResponseBoNew>() {
                    @Override
                    public void accept(SaleResponseBoNew bo) {
                        if (view != null) {
                            view.showSaleResponse(bo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view != null) {
                            view.showSaleResponse(ErrorBoCreater.createDefaultErrorBo(SaleResponseBoNew.class));
                        }
                    }
                });
    }

    /**
     * 按天薪资数据
     */
    @Override
    public void loadDaysSalary() {
        bindToLifecycle(MainModel.fetchDaysSalary(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<DaysSalaryBo>() {
                    @Override
                    public void accept(DaysSalaryBo bo) {
                        if (view != null) {
                            view.showDaysSalary(bo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view != null) {
                            view.showDaysSalary(ErrorBoCreater.createDefaultErrorBo(DaysSalaryBo.class));
                        }
                    }
                });
    }

    /**
     * 管理钱数据
     */
    @Override
    public void loadManagerProfit() {
        bindToLifecycle(MainModel.fetchManagerProfit(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<ManagerProfitBo>() {
                    @Override
                    public void accept(ManagerProfitBo bo) {
                        if (view != null) {
                            // Results go to showManagerProfitDetail.
                            // MinePresenterManagerProfitSuccess and
                            // MinePresenterManagerProfitError call showManagerProfit instead.
                            view.showManagerProfitDetail(bo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view != null) {
                            view.showManagerProfitDetail(ErrorBoCreater.createDefaultErrorBo(ManagerProfitBo.class));
                        }
                    }
                });
    }

    /**
     * 年月数据
     */
    @Override
    public void loadYearSalary() {
        if (view == null) {
            return;
        }
        bindToLifecycle(MainModel.fetchYearSalary(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<YearSalaryBo>() {
                    @Override
                    public void accept(YearSalaryBo bo) {
                        view.showYearSalary(bo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failure still calls showYearSalary, which passes on the error object's
                        // data field without checking errorCode.
                        view.showYearSalary(ErrorBoCreater.createDefaultErrorBo(YearSalaryBo.class));
                    }
                });
    }
}
