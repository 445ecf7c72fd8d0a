package com.ixnolin.heji.module.deposit;

import com.ixnolin.heji.entity.bo.PreSellOrderBo;

import io.reactivex.functions.Consumer;

/**
 * 预售首页数据的成功回调
 */
class DepositPresenter$1 implements Consumer {
    DepositPresenter presenter;

    @Override
    public void accept(Object o) {
        onSuccess((PreSellOrderBo) o);
    }

    public void onSuccess(PreSellOrderBo bo) {
        presenter.view.showOrder(bo);
    }
}
