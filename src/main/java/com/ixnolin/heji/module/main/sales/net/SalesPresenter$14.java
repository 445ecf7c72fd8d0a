package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.MustBuyTitleBo;

import io.reactivex.functions.Consumer;

public class SalesPresenter$14 implements Consumer<MustBuyTitleBo> {

    public SalesPresenter presenter;

    @Override
    public void accept(MustBuyTitleBo bo) {
        // Expects presenter and presenter.view to be set before results arrive.
        presenter.view.showMustBuyTitle(bo);
    }
}
