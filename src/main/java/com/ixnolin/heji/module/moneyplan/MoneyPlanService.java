/*
 * Retrofit interface for the two plan endpoints. Each is a GET relative to the client's base URL
 * with its arguments sent as query parameters: frameTime for the plan, and frameTime, pageIndex
 * and pageSize for the paged team list. Both return RxJava Observables.
 */
package com.ixnolin.heji.module.moneyplan;

import com.ixnolin.heji.entity.bo.MoneyPlanBoNew;
import com.ixnolin.heji.entity.bo.PlanTeamListBoNew;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MoneyPlanService{
    @GET("performance/moneyTidePlanIndex.json")
    Observable<MoneyPlanBoNew> getMoneyPlan(@Query("frameTime") String frameTime);

    @GET("performance/getMoneyTidePlanTeamList.json")
    Observable<PlanTeamListBoNew> getTeamList(@Query("frameTime") String frameTime,
                                              @Query("pageIndex") String pageIndex,
                                              @Query("pageSize") String pageSize);
}
