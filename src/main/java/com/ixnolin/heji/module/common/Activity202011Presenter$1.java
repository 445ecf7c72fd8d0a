package com.ixnolin.heji.module.common;

import com.ixnolin.heji.entity.bo.BaseYJBo;

import io.reactivex.functions.Consumer;

/**
 * Forwards a result to showMakeMoney; presenter and its view must be set before accept runs.
 */
public class Activity202011Presenter$1 implements Consumer<BaseYJBo> {

    public Activity202011Presenter presenter;

    @Override
    public void accept(BaseYJBo baseYJBo) {
        presenter.view.showMakeMoney(baseYJBo);
    }

}
