package com.ixnolin.heji.module.team;

import com.ixnolin.heji.entity.bo.VipUserCount;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

/**
 * Failure handler for the VIP count load. It answers with a default error object, so the view is
 * always called back.
 */
public class TeamPresenter$8
implements Consumer<Throwable> {
    public TeamPresenter presenter;

    @Override
    public void accept(Throwable throwable) {
        this.presenter.view.onVipCountLoaded(ErrorBoCreater.createDefaultErrorBo(VipUserCount.class));
    }
}
