package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.GetHomePagePopUpBo;

import io.reactivex.functions.Consumer;

public class SalesPresenter$22 implements Consumer<GetHomePagePopUpBo> {

    public SalesPresenter presenter;

    @Override
    public void accept(GetHomePagePopUpBo bo) {
        // Results arriving while no view is attached are dropped without notice.
        if (presenter.view!=null){
            presenter.view.showHomePagePopUp(bo);
        }

    }
}
