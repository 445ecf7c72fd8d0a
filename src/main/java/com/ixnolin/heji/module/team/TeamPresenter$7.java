package com.ixnolin.heji.module.team;

import com.ixnolin.heji.entity.bo.VipUserCount;

import io.reactivex.functions.Consumer;

/**
 * Success handler for the VIP count load; presenter must be set before accept runs.
 */
public class TeamPresenter$7
implements Consumer<VipUserCount>
{
    public TeamPresenter presenter;

    @Override
    public void accept(VipUserCount vipUserCount) {
        this.presenter.view.onVipCountLoaded(vipUserCount);
    }
}
