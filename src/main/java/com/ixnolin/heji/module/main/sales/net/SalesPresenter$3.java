package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.HighCommissionBo;

import io.reactivex.functions.Consumer;

public class SalesPresenter$3 implements Consumer<HighCommissionBo> {
    public SalesPresenter presenter;
    @Override
    public void accept(HighCommissionBo bo) {
        // Expects presenter and presenter.view to be set before results arrive.
        presenter.view.showHighCommission(bo);
    }
}
