package com.ixnolin.heji.module.certificate;

import com.ixnolin.heji.entity.bo.BadgeDetailBo;
import com.ixnolin.heji.entity.bo.BadgeListBo;
import com.ixnolin.heji.entity.bo.CertificateDetailBo;
import com.ixnolin.heji.entity.bo.ManagerHonorBookBo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 荣誉勋章
 */
public interface CertificateService {
    //获取荣誉牌
    @GET("performance/managerHonorBook/index.json")
    Observable<ManagerHonorBookBo> getHonorBook();

    //获取证书详情
    @GET("performance/managerHonorBook/getContent.json")
    Observable<CertificateDetailBo> getCertificateContent(@Query("orgType") String orgType);

    //获取成就详情
    @GET("performance/managerBadge/getBadgeDetail.json")
    Observable<BadgeDetailBo> getBadgeDetail(@Query("type") int type);

    //获取成就列表
    @GET("performance/managerBadge/index.json")
    Observable<BadgeListBo> getBadgeList();
}
