package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;

import io.reactivex.functions.Consumer;

public class SalesPresenter$18 implements Consumer<ActivityConfigBo> {
    public SalesPresenter presenter;

    @Override
    public void accept(ActivityConfigBo activityConfigBo) {
        // Results arriving while no view is attached are dropped without notice.
        if (presenter.view!=null){
            presenter.view.showActivityConfig(activityConfigBo);
        }
    }
}
