/*
 * Failure consumer for a manager-profit stream: if the presenter in its public field has a view,
 * it sends that view a default error ManagerProfitBo through showManagerProfit.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.ManagerProfitBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class MinePresenterManagerProfitError implements Consumer<Throwable> {
    public MinePresenter presenter;

    @Override
    public void accept(Throwable throwable) {
        if (MinePresenter.getView(presenter) != null) {
            MinePresenter.getView(presenter).showManagerProfit(ErrorBoCreater.createDefaultErrorBo(ManagerProfitBo.class));
        }
    }
}
