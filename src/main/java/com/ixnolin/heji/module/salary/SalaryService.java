/*
 * Declares the Retrofit GET endpoints for salary data, each returning an RxJava Observable of the
 * response body type. Paths are relative to the base URL of the proxy that createDefaultApi
 * builds. Monthly lookups pass frameMonth as a query parameter, and list lookups take arbitrary
 * parameters through a QueryMap.
 */
package com.ixnolin.heji.module.salary;

import com.ixnolin.heji.entity.bo.HistoryMonthListBo;
import com.ixnolin.heji.entity.bo.OrderSalaryDetailListBo;
import com.ixnolin.heji.entity.bo.SalaryInfoBo;
import com.ixnolin.heji.entity.bo.SalaryInfoV2Bo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SalaryService {
  @GET("performance/managerSalary/historyMonthList.json")
  Observable<HistoryMonthListBo> getHistoryMonthList();

  @GET("performance/world/mustBuyMonthList.json")
  Observable<HistoryMonthListBo> getMustBuyMonthList();

  /**
   * Returns the same OrderSalaryDetailListBo body type as the order reward detail list below.
   */
  @GET("performance/world/mustBuyIncomeDetail.json")
  Observable<OrderSalaryDetailListBo> getMustBuyIncomeDetail(
          @QueryMap Map<String, String> map);

  @GET("performance/managerSalary/orderSalaryDetailList.json")
  Observable<OrderSalaryDetailListBo> getOrderSalaryDetailList(
          @QueryMap Map<String, String> map);

  @GET("performance/managerSalary/getSalaryInfo.json")
  Observable<SalaryInfoBo> getSalaryInfo(@Query("frameMonth") String frameMonth);

  @GET("performance/managerSalary/getSalaryInfoV2.json")
  Observable<SalaryInfoV2Bo> getSalaryInfoV2(@Query("frameMonth") String frameMonth);

}
