package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.MoneyTrendBo;

import io.reactivex.functions.Consumer;

public class SalesPresenter$5 implements Consumer<MoneyTrendBo> {
    public SalesPresenter presenter;
    @Override
    public void accept(MoneyTrendBo bo) {
        // Results arriving while no view is attached are dropped without notice.
        if (presenter.view!=null){
            presenter.view.showMoneyTrend(bo);
        }

    }
}
