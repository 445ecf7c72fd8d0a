/*
 * Loads data for two kinds of salary view and hands each result or failure back to that view. Each
 * constructor stores only one view and leaves the other null, so each load method works only for
 * the view the presenter was built with and otherwise returns without a request. Each request goes
 * through bindToLifecycle with ON_DESTROY. On error, ErrorBoCreater builds a default error object
 * of the same type, so the view gets its callback on both paths.
 */
package com.ixnolin.heji.module.salary;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.HistoryMonthListBo;
import com.ixnolin.heji.entity.bo.OrderSalaryDetailListBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("CheckResult")
public class MustBuyGoodsPresenter extends AbsPresenter implements SalaryContract.IMustBuyGoodsSalaryPresenter {

    /**
     * Set only by the sale-reward constructor. loadOrderSalaryDetails needs it to be non-null.
     */
    public SalaryContract.ISaleRewardView saleRewardView;
    /**
     * Set only by the activity constructor. loadHistoryMonthList needs it to be non-null.
     */
    public SalaryContract.ISalaryActivityView salaryActivityView;

    public MustBuyGoodsPresenter(SalaryContract.ISaleRewardView saleRewardView) {
        this.saleRewardView = saleRewardView;
    }


    public MustBuyGoodsPresenter(SalaryContract.ISalaryActivityView salaryActivityView) {
        this.salaryActivityView = salaryActivityView;
    }

    /**
     * A presenter built with the sale-reward view returns here without loading.
     */
    public void loadHistoryMonthList() {
        if (salaryActivityView == null) return;
        bindToLifecycle(SalaryModel.mustBuyMonthList(), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<HistoryMonthListBo>() {
            public void accept(HistoryMonthListBo salaryActivityList) throws Exception {
                salaryActivityView.onHistoryMonthLoaded(salaryActivityList);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Failure is turned into a default error object, so the view handles both outcomes
                // in one method.
                salaryActivityView.onHistoryMonthLoaded(ErrorBoCreater.createDefaultErrorBo(HistoryMonthListBo.class));
            }
        });

    }

    /**
     * The page size is fixed at 10. Each value is turned into text with + "", so a null argument
     * is sent as the text "null".
     */
    public void loadOrderSalaryDetails(int pageIndex, String month, String orgType, String searchContent, String orderType, String salaryOrgType) {

        if (saleRewardView == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", "10");
        map.put("frameMonth", month + "");
        map.put("orgType", orgType + "");
        map.put("keyword", searchContent + "");
        map.put("orderType", orderType + "");
        map.put("salaryOrgType", salaryOrgType + "");
        bindToLifecycle(SalaryModel.mustBuyIncomeDetail(map), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<OrderSalaryDetailListBo>() {
            @Override
            public void accept(OrderSalaryDetailListBo orderSalaryDetailListBo) {
                saleRewardView.onOrderSalaryDetailLoaded(orderSalaryDetailListBo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                saleRewardView.onOrderSalaryDetailLoaded(ErrorBoCreater.createDefaultErrorBo(OrderSalaryDetailListBo.class));
            }
        });
    }
}
