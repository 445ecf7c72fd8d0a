package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.ItemHobbySearchCondition;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class SalesPresenter$17 implements Consumer<Throwable> {
    public SalesPresenter presenter;

    @Override
    public void accept(Throwable throwable) {
        // Any error becomes a default error ItemHobbySearchCondition, so the view always gets a
        // search condition to render.
        presenter.view.showItemHobbySearchCondition(ErrorBoCreater.createDefaultErrorBo(ItemHobbySearchCondition.class));
    }
}
