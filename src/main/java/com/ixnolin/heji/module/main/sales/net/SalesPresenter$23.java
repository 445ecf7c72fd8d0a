package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.GetHomePagePopUpBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class SalesPresenter$23 implements Consumer<Throwable> {
    public SalesPresenter presenter;

    @Override
    public void accept(Throwable throwable) {
        // Failures become a default error GetHomePagePopUpBo, delivered only while a view is
        // attached.
        if (presenter.view!=null){
            presenter.view.showHomePagePopUp(ErrorBoCreater.createDefaultErrorBo(GetHomePagePopUpBo.class));
        }
    }
}
