package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.ItemHobbySearchCondition;

import io.reactivex.functions.Consumer;

public class SalesPresenter$16 implements Consumer<ItemHobbySearchCondition> {
    public SalesPresenter presenter;

    @Override
    public void accept(ItemHobbySearchCondition salesItemHobbySearchCondition) {
        // Forwarded unchanged; presenter.view must be set before the result arrives.
        presenter.view.showItemHobbySearchCondition(salesItemHobbySearchCondition);
    }
}
