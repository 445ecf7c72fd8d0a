/*
 * Declares the HTTP GET for month income detail; the user id, org type, page index and page size
 * are all sent as string query parameters, and the reply is parsed into MonthIncomeDetailListBo
 * and delivered as an RxJava Observable.
 */
package com.ixnolin.heji.module.income;

import com.ixnolin.heji.entity.bo.MonthIncomeDetailListBo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IncomeService {

    @GET("performance/world/getMonthIncomeDetail.json")
    Observable<MonthIncomeDetailListBo> getMonthIncomeDetail(@Query("userId") String userId,
                                                             @Query("orgType") String orgType,
                                                             @Query("pageIndex") String pageIndex,
                                                             @Query("pageSize") String pageSize);
}
