/*
 * Wraps each CertificateService endpoint in a static call that builds the service through
 * BaseModel's default API builder and passes the result through applySchedulers, so presenters
 * receive a ready Observable.
 */
package com.ixnolin.heji.module.certificate;

import com.ixnolin.heji.entity.bo.BadgeDetailBo;
import com.ixnolin.heji.entity.bo.BadgeListBo;
import com.ixnolin.heji.entity.bo.CertificateDetailBo;
import com.ixnolin.heji.entity.bo.ManagerHonorBookBo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

public class CertificateModelNew extends BaseModel {
    //成就详情
    public static Observable<BadgeDetailBo> fetchBadgeDetail(int typeId) {
        // typeId is sent as the type query parameter of getBadgeDetail.
        return applySchedulers(createDefaultApi(CertificateService.class).
                getBadgeDetail(typeId));
    }

    //证书详情
    public static Observable<CertificateDetailBo> fetchCertificateDetail(String orgType) {
        // orgType is sent unchanged as the orgType query parameter of getCertificateContent.
        return applySchedulers(createDefaultApi(CertificateService.class).
                getCertificateContent(orgType));
    }

    //成就列表
    public static Observable<BadgeListBo> fetchBadgeList() {
        return applySchedulers(createDefaultApi(CertificateService.class).
                getBadgeList());
    }

    //荣誉列表
    public static Observable<ManagerHonorBookBo> fetchHonorBook() {
        return applySchedulers(createDefaultApi(CertificateService.class).
                getHonorBook());
    }
}
