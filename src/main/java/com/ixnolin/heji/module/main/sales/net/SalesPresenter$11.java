package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.HobbyItemListBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class SalesPresenter$11 implements Consumer<Throwable> {

    public SalesPresenter presenter;

    @Override
    public void accept(Throwable throwable) {
        // Any error becomes a default error HobbyItemListBo, so the view still receives a value.
        presenter.view.showHobbyItemList(ErrorBoCreater.createDefaultErrorBo(HobbyItemListBo.class));
    }
}
