package com.ixnolin.heji.module.awardtools;

import com.ixnolin.heji.entity.bo.ReceivedRewardBo;

import io.reactivex.functions.Consumer;

public class AwardToolsPresenter$5 implements Consumer<ReceivedRewardBo> {
    public AwardToolsPresenter presenter;

    @Override
    public void accept(ReceivedRewardBo result) {
        // receivedView is used without a null check, so it must be set before this runs.
        AwardToolsPresenter.getReceivedView(presenter).onReceivedReward(result);
    }
}
