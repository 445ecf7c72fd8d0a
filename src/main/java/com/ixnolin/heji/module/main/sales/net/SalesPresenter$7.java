package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.BaseYJBo;

import io.reactivex.functions.Consumer;

/**
 * Accepts a BaseYJBo response and discards it; no view is updated.
 */
public class SalesPresenter$7 implements Consumer<BaseYJBo> {
    @Override
    public void accept(BaseYJBo tYJBaseResponse) throws Exception {

    }
}
