/*
 * Retrofit service describing the sales and performance GET endpoints. Each method builds a
 * request from its relative path and @Query parameters and returns an Observable that emits the
 * parsed response body.
 */
package com.ixnolin.heji.module.sale;

import com.ixnolin.heji.entity.bo.CheckBelongBo;
import com.ixnolin.heji.entity.bo.CurrentMonthProfitBo;
import com.ixnolin.heji.entity.bo.CustomerManagerSaleDetailListBo;
import com.ixnolin.heji.entity.bo.DayTopListBo;
import com.ixnolin.heji.entity.bo.GetHomePagePopUpBo;
import com.ixnolin.heji.entity.bo.MemberTopListBo;
import com.ixnolin.heji.entity.bo.MonthSaleDetailListBo;
import com.ixnolin.heji.entity.bo.SalesAboutBo;
import com.ixnolin.heji.entity.bo.TeacherMonthListBo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SaleService {

    @GET("performance/managerPerformance/getTeacherMonthList.json")
    Observable<TeacherMonthListBo> getTeacherMonthList(@Query("userId") String userId);

    /**
     * Takes no parameters, unlike getTeacherMonthList, yet yields the same response type.
     */
    @GET("performance/managerPerformance/getPartnerMonthList.json")
    Observable<TeacherMonthListBo> getPartnerMonthList();

    /**
     * isMainPage is sent as the text true or false.
     */
    @GET("performance/managerPerformance/monthSaleDetail.json")
    Observable<MonthSaleDetailListBo> getMonthSaleDetail(@Query("userId") String userId, @Query("frameMonth") String frameMonth,@Query("isMainPage") boolean isMainPage);

    /**
     * The frameMonth query is filled from the month argument, alongside pageIndex and pageSize.
     */
    @GET("performance/managerPerformance/teacherDetailList.json")
    Observable<CustomerManagerSaleDetailListBo> getTeacherDetailList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("frameMonth") String month);

    /**
     * version goes out as a decimal integer query value.
     */
    @GET("performance/warRoom/schedule/getHomePagePopUp.json")
    Observable<GetHomePagePopUpBo> getHomePagePopUp(@Query("version") int version);

    //客户经理获取本月利润
    @GET("performance/managerProfit/getCurrentMonthProfit.json")
    Observable<CurrentMonthProfitBo> getCurrentMonthProfit();

    /**
     * orgType is an int here but a String in the statistics and top-list endpoints below.
     */
    @GET("performance/personPage/checkBelong.json")
    Observable<CheckBelongBo> getCheckBelong(@Query("userId") String userId, @Query("orgType") int orgType);

    @GET("performance/managerPerformance/performanceStatistics.json")
    Observable<SalesAboutBo> getPerformanceStatistics(@Query("competionTimeFlag") int competionTimeFlag, @Query("userId") String userId, @Query("orgType") String orgType, @Query("frameMonth") String frameMonth);

    @GET("performance/userPerformance/monthTopList.json")
    Observable<MemberTopListBo> getMonthTopList(@Query("userId") String userId, @Query("orgType") String orgType, @Query("frameMonth") String frameMonth);

    @GET("performance/managerItem/dayTopList.json")
    Observable<DayTopListBo> getDayTopList(@Query("userId") String userId, @Query("orgType") String orgType);
}
