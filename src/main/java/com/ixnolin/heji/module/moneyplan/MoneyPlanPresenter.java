/*
 * Turns the view's load requests into calls on MoneyPlanModelNew and hands every outcome back to
 * the view. Each subscription is bound to the ON_DESTROY lifecycle event through
 * AbsPresenter.bindUntilEvent. A failed request is replaced by an object from ErrorBoCreater, so
 * the view's show methods run on both success and failure and must handle an error response.
 */
package com.ixnolin.heji.module.moneyplan;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.MoneyPlanBoNew;
import com.ixnolin.heji.entity.bo.PlanTeamListBoNew;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

/**
 * subscribe returns a Disposable that is not kept; this silences the lint warning about the
 * discarded result, and the lifecycle binding handles the end of the subscription.
 */
@SuppressLint("CheckResult")
public class MoneyPlanPresenter extends AbsPresenter implements MoneyPlanContract.IMoneyPlanPresenter {

    /**
     * Set once in the constructor and called from the subscription callbacks.
     */
    private MoneyPlanContract.IMoneyPlanActivityView view;

    public MoneyPlanPresenter(MoneyPlanContract.IMoneyPlanActivityView view) {
        this.view = view;
    }

    @Override
    public void loadMoneyPlan(String frameTime) {
        bindUntilEvent(MoneyPlanModelNew.fetchMoneyPlan(frameTime), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<MoneyPlanBoNew>() {
                    @Override
                    public void accept(MoneyPlanBoNew mpbn) throws Exception {
                        onMoneyPlan(mpbn);
                    }

                    public void onMoneyPlan(MoneyPlanBoNew mpbn) {
                        view.showMoneyPlan(mpbn);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        // The view gets an error object of the same type instead of the Throwable,
                        // so one show method covers both outcomes.
                        view.showMoneyPlan(ErrorBoCreater.create(MoneyPlanBoNew.class));
                    }
                });
    }

    @Override
    public void loadTeamList(String frameTime, String pageIndex) {
        // Page size is fixed at "10"; callers choose only the month and the page index.
        bindUntilEvent(MoneyPlanModelNew.fetchTeamList(frameTime, pageIndex, "10"), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<PlanTeamListBoNew>() {
                    @Override
                    public void accept(PlanTeamListBoNew ptlbn) throws Exception {
                        onTeamList(ptlbn);
                    }

                    public void onTeamList(PlanTeamListBoNew ptlbn) {
                        view.showTeamList(ptlbn);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        view.showTeamList(ErrorBoCreater.create(PlanTeamListBoNew.class));
                    }
                });
    }
}
