package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.HotStyleListingHomePageBo;

import io.reactivex.functions.Consumer;

public class SalesPresenter$20 implements Consumer<HotStyleListingHomePageBo> {
    public SalesPresenter presenter;

    @Override
    public void accept(HotStyleListingHomePageBo bo) {
        // Results arriving while no view is attached are dropped without notice.
        if (presenter.view!=null){
            presenter.view.showHotStyleListingHomePage(bo);
        }

    }
}
