/*
 * Fetches month income through IncomeModel and hands every outcome to the view's showIncome. A
 * failed request is turned into a default error object of the same type, so the view always gets
 * exactly one callback per request and can end its refresh either way. The subscription is tied to
 * the lifecycle, ending at ON_DESTROY.
 */
package com.ixnolin.heji.module.income;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.MonthIncomeDetailListBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class IncomePresenter extends AbsPresenter implements IncomeContract.IIncomePresenter {

    public final IncomeContract.IIncomeVeiw view;

    public IncomePresenter(IncomeContract.IIncomeVeiw view) {
        this.view = view;
    }

    @Override
    public void requestIncome(String userId, String orgType, String pageIndex, String pageSize) {
        // With no view there is nowhere to deliver a result, so no request is made.
        if (view == null) {
            return;
        }
        // Binding to ON_DESTROY ends the subscription when the screen is destroyed, so no result
        // arrives afterwards.
        bindToLifecycle(IncomeModel.getMonthIncome(userId, orgType, pageIndex, pageSize), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<MonthIncomeDetailListBo>() {
                    @Override
                    public void accept(MonthIncomeDetailListBo bo) {
                        view.showIncome(bo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors become a default error object instead of being dropped, so the
                        // view still finishes its refresh and keeps its old data.
                        view.showIncome(ErrorBoCreater.createDefaultErrorBo(MonthIncomeDetailListBo.class));
                    }
                });
    }
}
