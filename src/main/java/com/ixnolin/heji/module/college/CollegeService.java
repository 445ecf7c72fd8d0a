/*
 * Declares the Retrofit GET endpoints for the college and lucky school screens, each returning an
 * RxJava Observable of its response type. Query parameters are appended by Retrofit from the
 * annotated arguments, relative to the base URL configured on the Retrofit instance.
 */
package com.ixnolin.heji.module.college;

import com.ixnolin.heji.entity.bo.CollegeChannelBo;
import com.ixnolin.heji.entity.bo.CourseDetaiUrlByIdRsp;
import com.ixnolin.heji.entity.bo.LukSchBannerResponse;
import com.ixnolin.heji.entity.bo.LukSchPitResponse;
import com.ixnolin.heji.entity.bo.LukSchRoleResponse;
import com.ixnolin.heji.entity.bo.LukSchSubContentResponse;
import com.ixnolin.heji.entity.bo.LukSchSubjectResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime; each call yields a cold Observable that issues
 * the request once subscribed.
 */
public interface CollegeService {
    @GET("performance/queeryAllShowChannel.json")
    Observable<CollegeChannelBo> queryAllShowChannel(@Query("identity") int identity);

    @GET("happystudyweb/role/getRoleList")
    Observable<LukSchRoleResponse> getRoleList();

    @GET("happystudyweb/index/queryBannerList.json")
    Observable<LukSchBannerResponse> queryBannerList(@Query("appCont") int appCont);

    @GET("happystudyweb/index/queryHoleList.json")
    Observable<LukSchPitResponse> queryHoleList(@Query("appCont") int appCont);

    @GET("happystudyweb/index/querySubjectList.json")
    Observable<LukSchSubjectResponse> querySubjectList(@Query("appCont") int appCont);

    @GET("happystudyweb/index/queryHoleOrSubjectContent.json")
    Observable<LukSchSubContentResponse> queryHoleOrSubjectContent(@Query("appCont") int appCont, @Query("roleId") int roleId, @Query("type") int type, @Query("id") int id);

    /**
     * Same path as the unpaged query, plus pageIndex and pageSize, so the server receives two
     * extra query parameters for the same content lookup.
     */
    @GET("happystudyweb/index/queryHoleOrSubjectContent.json")
    Observable<LukSchSubContentResponse> queryHoleOrSubjectContentPaged(@Query("appCont") int appCont, @Query("roleId") int roleId, @Query("type") int type, @Query("id") int id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * The course id is sent as a string query value, unlike the int ids used by the other
     * endpoints.
     */
    @GET("happystudyweb/detail/getCourseDetaiUrlById.json")
    Observable<CourseDetaiUrlByIdRsp> getCourseDetaiUrlById(@Query("id") String courseId);

}
