package com.ixnolin.heji.module.certificate;

import com.ixnolin.heji.entity.bo.CollegeChannelBo;

import io.reactivex.functions.Consumer;

/**
 * Success handler for the channel list. The null checks let one handler serve either badge view,
 * or both.
 */
public class CertificatePresenter$9 implements Consumer<CollegeChannelBo> {
    public CertificatePresenter presenter;

    @Override
    public void accept(CollegeChannelBo bo) {
        if (presenter.achievementDetailView != null) {
            presenter.achievementDetailView.showChannelList(bo);
        }
        if (presenter.myAchievementView != null) {
            presenter.myAchievementView.showChannelList(bo);
        }
    }
}
