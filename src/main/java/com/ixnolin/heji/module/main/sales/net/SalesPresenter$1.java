package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.SalesAboutBo;

import io.reactivex.functions.Consumer;

public class SalesPresenter$1 implements Consumer<SalesAboutBo> {
    public SalesPresenter presenter;
    @Override
    public void accept(SalesAboutBo bo) {
        // Expects presenter and presenter.view to be set before results arrive.
        presenter.view.showSalesAbout(bo);
    }
}
