package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.MoneyTrendBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class SalesPresenter$6 implements Consumer<Throwable> {
    public SalesPresenter presenter;
    @Override
    public void accept(Throwable throwable) {
        // Failures become a default error MoneyTrendBo, delivered only while a view is still
        // attached.
        if (presenter.view!=null){
            presenter.view.showMoneyTrend(ErrorBoCreater.createDefaultErrorBo(MoneyTrendBo.class));
        }

    }
}
