package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;

import io.reactivex.functions.Consumer;

public class SalesPresenter$19 implements Consumer<Throwable> {
    public SalesPresenter presenter;

    @Override
    public void accept(Throwable throwable) {
        // Failures become a default error ActivityConfigBo, delivered only while a view is still
        // attached.
        if (presenter.view!=null){
            presenter.view.showActivityConfig(ErrorBoCreater.createDefaultErrorBo(ActivityConfigBo.class));
        }
    }
}
