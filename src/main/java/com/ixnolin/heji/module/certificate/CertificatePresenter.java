/*
 * Drives the honor-book, certificate-detail, badge-list and badge-detail screens. Each load method
 * fetches through CertificateModelNew, binds the subscription to the lifecycle up to ON_DESTROY,
 * and hands the result to one view field. On failure the same view method gets a default error
 * object from ErrorBoCreater, so the view gets one show call per load either way. Each constructor
 * fills one of the four view fields, and that choice decides which load methods can be used. The
 * two nested consumers deliver channel lists to the achievement views.
 */
package com.ixnolin.heji.module.certificate;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.BadgeDetailBo;
import com.ixnolin.heji.entity.bo.BadgeListBo;
import com.ixnolin.heji.entity.bo.CertificateDetailBo;
import com.ixnolin.heji.entity.bo.CollegeChannelBo;
import com.ixnolin.heji.entity.bo.ManagerHonorBookBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

/**
 * 荣誉勋章
 */
@SuppressLint("CheckResult")
public class CertificatePresenter extends AbsPresenter implements CertificateContract.ICertificatePresenter {
    /**
     * Only the field passed to the constructor is non-null. The others stay null unless assigned
     * from outside, which their public access allows.
     */
    public CertificateContract.IMyCertificateView myCertificateView;
    public CertificateContract.ICertificateDetailView certificateDetailView;
    public CertificateContract.IMyAchievementView myAchievementView;
    public CertificateContract.IAchievementDetailView achievementDetailView;

    public CertificatePresenter(CertificateContract.IMyCertificateView myCertificateView) {
        this.myCertificateView = myCertificateView;
    }

    public CertificatePresenter(CertificateContract.ICertificateDetailView certificateDetailView) {
        this.certificateDetailView = certificateDetailView;
    }

    public CertificatePresenter(CertificateContract.IMyAchievementView myAchievementView) {
        this.myAchievementView = myAchievementView;
    }

    public CertificatePresenter(CertificateContract.IAchievementDetailView achievementDetailView) {
        this.achievementDetailView = achievementDetailView;
    }

    //获取荣誉牌
    @Override
    public void loadHonorBook() {
        // Needs a presenter built with an IMyCertificateView, since myCertificateView is the only
        // view this method calls.
        bindToLifecycle(CertificateModelNew.fetchHonorBook(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<ManagerHonorBookBo>() {
                    @Override
                    public void accept(ManagerHonorBookBo bo) {
                        myCertificateView.showHonorBook(bo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request still produces one showHonorBook call, with a default
                        // error object in place of server data.
                        myCertificateView.showHonorBook(ErrorBoCreater.createDefaultErrorBo(ManagerHonorBookBo.class));
                    }
                });
    }

    //获取证书详情
    @Override
    public void loadCertificateDetail(String orgType) {
        // Needs a presenter built with an ICertificateDetailView; orgType is forwarded unchanged
        // to the request.
        bindToLifecycle(CertificateModelNew.fetchCertificateDetail(orgType), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<CertificateDetailBo>() {
                    @Override
                    public void accept(CertificateDetailBo bo) {
                        certificateDetailView.showCertificateDetail(bo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        certificateDetailView.showCertificateDetail(ErrorBoCreater.createDefaultErrorBo(CertificateDetailBo.class));
                    }
                });
    }

    //获取成就详情
    public void loadBadgeDetail(int typeId) {
        // This method is not part of ICertificatePresenter, so callers must hold the concrete
        // class. It needs a presenter built with an IAchievementDetailView.
        bindToLifecycle(CertificateModelNew.fetchBadgeDetail(typeId), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<BadgeDetailBo>() {
                    @Override
                    public void accept(BadgeDetailBo bo) {
                        achievementDetailView.showBadgeDetail(bo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        achievementDetailView.showBadgeDetail(ErrorBoCreater.createDefaultErrorBo(BadgeDetailBo.class));
                    }
                });
    }

    //获取成就列表详情
    @Override
    public void loadBadgeList() {
        // Needs a presenter built with an IMyAchievementView.
        bindToLifecycle(CertificateModelNew.fetchBadgeList(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<BadgeListBo>() {
                    @Override
                    public void accept(BadgeListBo bo) {
                        myAchievementView.showBadgeList(bo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        myAchievementView.showBadgeList(ErrorBoCreater.createDefaultErrorBo(BadgeListBo.class));
                    }
                });
    }

    /**
     * Success handler for channel lists, used by subscriptions made elsewhere; presenter must be
     * assigned before accept runs. It null-checks both achievement views, and with the shown
     * constructors at most one of them is set, so the list goes to that one.
     */
    public static class ChannelListConsumer implements Consumer<CollegeChannelBo> {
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

    /**
     * Failure counterpart of ChannelListConsumer: each non-null achievement view receives its own
     * default error CollegeChannelBo.
     */
    public static class ChannelListErrorConsumer implements Consumer<Throwable> {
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
}
