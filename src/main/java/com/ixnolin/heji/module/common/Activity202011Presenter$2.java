package com.ixnolin.heji.module.common;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

/**
 * Turns any failure into a default BaseYJBo error object for showMakeMoney; presenter must be set
 * first.
 */
public class Activity202011Presenter$2 implements Consumer<Throwable> {

    public Activity202011Presenter presenter;

    @Override
    public void accept(Throwable throwable) {
        presenter.view.showMakeMoney(ErrorBoCreater.createDefaultErrorBo(BaseYJBo.class));
    }

}
