package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.SpecialPushItemList;

import io.reactivex.functions.Consumer;

public class SalesPresenter$12 implements Consumer<SpecialPushItemList> {
    public SalesPresenter presenter;

    @Override
    public void accept(SpecialPushItemList bo) {
        // Expects presenter and presenter.view to be set before results arrive.
        presenter.view.showSpecialPushItems(bo);
    }
}
