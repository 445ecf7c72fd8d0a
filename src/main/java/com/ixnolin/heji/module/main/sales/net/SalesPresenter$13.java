package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.SpecialPushItemList;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class SalesPresenter$13 implements Consumer<Throwable> {
    public SalesPresenter presenter;

    @Override
    public void accept(Throwable throwable) {
        // Any error becomes a default error SpecialPushItemList, so the view still receives a
        // value.
        presenter.view.showSpecialPushItems(ErrorBoCreater.createDefaultErrorBo(SpecialPushItemList.class));
    }
}
