package com.ixnolin.heji.module.deposit;

import com.ixnolin.heji.entity.bo.PreSellOrderBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

/**
 * 预售首页数据的失败回调
 */
class DepositPresenter$2 implements Consumer {
    DepositPresenter presenter;

    @Override
    public void accept(Object o) {
        onError((Throwable) o);
    }

    /**
     * The throwable is discarded; the view gets an error PreSellOrderBo from ErrorBoCreater
     * instead of failure details.
     */
    public void onError(Throwable e) {
        presenter.view.showOrder(ErrorBoCreater.create(PreSellOrderBo.class));
    }
}
