/*
 * Declares the MVP contract for honor certificates and achievement badges. It has one presenter
 * interface with three load requests, and view interfaces that each receive one kind of business
 * object. The two achievement views share a channel-list callback through a common parent.
 */
package com.ixnolin.heji.module.certificate;

import com.ixnolin.heji.entity.bo.BadgeDetailBo;
import com.ixnolin.heji.entity.bo.BadgeListBo;
import com.ixnolin.heji.entity.bo.CertificateDetailBo;
import com.ixnolin.heji.entity.bo.CollegeChannelBo;
import com.ixnolin.heji.entity.bo.ManagerHonorBookBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

public interface CertificateContract {
    interface ICertificateView extends IView {
    }

    /**
     * Parent of both achievement views, so the channel consumers in CertificatePresenter can
     * deliver a CollegeChannelBo to whichever of them the presenter holds.
     */
    interface IGetChannerlListsView extends IView {
        void showChannelList(CollegeChannelBo bo);
    }

    interface ICertificatePresenter extends IPresenter {
        //获取荣誉牌
        void loadHonorBook();

        //获取证书详情
        void loadCertificateDetail(String orgType);

        //获取成就列表详情
        void loadBadgeList();
    }

    //我的荣誉证书
    interface IMyCertificateView extends IView {
        void showHonorBook(ManagerHonorBookBo bo);
    }

    //成就证书详情
    interface ICertificateDetailView extends IView {
        void showCertificateDetail(CertificateDetailBo bo);
    }

    //我的成就
    interface IMyAchievementView extends IGetChannerlListsView {
        void showBadgeList(BadgeListBo bo);
    }

    //成就详情
    interface IAchievementDetailView extends IGetChannerlListsView {
        void showBadgeDetail(BadgeDetailBo bo);
    }
}
