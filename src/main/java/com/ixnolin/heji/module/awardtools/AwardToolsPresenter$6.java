package com.ixnolin.heji.module.awardtools;

import com.ixnolin.heji.entity.bo.ReceivedRewardBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class AwardToolsPresenter$6 implements Consumer<Throwable> {
    public AwardToolsPresenter presenter;

    @Override
    public void accept(Throwable throwable) {
        // A failure becomes a default error BO with code -1, so the received view handles it on
        // the same path as success.
        AwardToolsPresenter.getReceivedView(presenter).onReceivedReward(ErrorBoCreater.createDefaultErrorBo(ReceivedRewardBo.class));
    }
}
