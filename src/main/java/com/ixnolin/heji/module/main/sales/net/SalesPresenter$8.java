package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.StoreItemShareBo;

import io.reactivex.functions.Consumer;

public class SalesPresenter$8 implements Consumer<StoreItemShareBo> {

    public SalesPresenter presenter;
    public String itemImgUrl;

    @Override
    public void accept(StoreItemShareBo bo) {
        // Copies itemImgUrl into the response data, overwriting any server value, even with null.
        if (bo != null) {
            StoreItemShareBo.StoreItemShareData data = bo.data;
            if (data != null) {
                data.itemImgUrl = itemImgUrl;
            }
        }
        // A null bo or a null data is passed through unchanged.
        presenter.view.showStoreItemShare(bo);
    }
}
