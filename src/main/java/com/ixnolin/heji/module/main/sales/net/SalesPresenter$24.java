package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.DaYueEntranceBo;

import io.reactivex.functions.Consumer;

public class SalesPresenter$24 implements Consumer<DaYueEntranceBo> {
    public SalesPresenter presenter;

    @Override
    public void accept(DaYueEntranceBo bo) {
        // Expects presenter and presenter.view to be set before results arrive.
        presenter.view.showDaYueEntrance(bo);
    }
}
