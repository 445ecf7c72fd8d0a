package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.HobbyItemListBo;

import io.reactivex.functions.Consumer;

public class SalesPresenter$10 implements Consumer<HobbyItemListBo> {

    public SalesPresenter presenter;

    @Override
    public void accept(HobbyItemListBo bo) {
        // Expects presenter and presenter.view to be set before results arrive.
        presenter.view.showHobbyItemList(bo);
    }
}
