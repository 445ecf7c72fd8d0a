package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.HotStyleListingHomePageBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class SalesPresenter$21 implements Consumer<Throwable> {

    public SalesPresenter presenter;

    @Override
    public void accept(Throwable throwable) {

        // Failures become a default error HotStyleListingHomePageBo, delivered only while a view
        // is still attached to the presenter.
        if (presenter.view!=null){
            presenter.view.showHotStyleListingHomePage(ErrorBoCreater.createDefaultErrorBo(HotStyleListingHomePageBo.class));
        }
    }
}
