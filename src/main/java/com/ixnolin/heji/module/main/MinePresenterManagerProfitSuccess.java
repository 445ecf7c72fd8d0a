/*
 * Success consumer for a manager-profit stream: it forwards the response to showManagerProfit on
 * the presenter's view, if the presenter in its public field has one.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.ManagerProfitBo;

import io.reactivex.functions.Consumer;

public class MinePresenterManagerProfitSuccess implements Consumer<ManagerProfitBo> {
    public MinePresenter presenter;

    @Override
    public void accept(ManagerProfitBo managerProfitBo) {
        if (MinePresenter.getView(presenter) != null) {
            MinePresenter.getView(presenter).showManagerProfit(managerProfitBo);
        }
    }
}
