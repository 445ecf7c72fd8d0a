package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.SalesAboutBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class SalesPresenter$2 implements Consumer<Throwable> {
    public SalesPresenter presenter;
    @Override
    public void accept(Throwable throwable) {
        // Any error becomes a default error SalesAboutBo, so the view still receives a value.
        presenter.view.showSalesAbout(ErrorBoCreater.createDefaultErrorBo(SalesAboutBo.class));
    }
}
