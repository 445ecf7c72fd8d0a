package com.ixnolin.heji.module.certificate;

import com.ixnolin.heji.entity.bo.CollegeChannelBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

/**
 * Error handler for the channel list. Sends a default error object to whichever badge view is set,
 * or to both if both are.
 */
public class CertificatePresenter$10 implements Consumer<Throwable> {
    public CertificatePresenter presenter;

    @Override
    public void accept(Throwable throwable) {
        if (presenter.achievementDetailView != null) {
            presenter.achievementDetailView.showChannelList(ErrorBoCreater.createDefaultErrorBo(CollegeChannelBo.class));
        }
        if (presenter.myAchievementView != null) {
            presenter.myAchievementView.showChannelList(ErrorBoCreater.createDefaultErrorBo(CollegeChannelBo.class));
        }
    }
}
