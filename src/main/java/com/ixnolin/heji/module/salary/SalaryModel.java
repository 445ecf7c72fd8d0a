/*
 * Exposes the salary HTTP endpoints as static RxJava Observable factories. Each method creates a
 * SalaryService proxy through createDefaultApi, calls one endpoint and wraps the result with
 * applySchedulers from BaseModel. Nothing is shared between calls, and a Retrofit Observable sends
 * no request until it is subscribed.
 */
package com.ixnolin.heji.module.salary;

import com.ixnolin.heji.entity.bo.HistoryMonthListBo;
import com.ixnolin.heji.entity.bo.OrderSalaryDetailListBo;
import com.ixnolin.heji.entity.bo.SalaryInfoBo;
import com.ixnolin.heji.entity.bo.SalaryInfoV2Bo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Query;

public class SalaryModel extends BaseModel {

  /**
   * 获得月份列表
   *
   * @return Observable
   */
  public static Observable<HistoryMonthListBo> historyMonthList() {
    // A fresh service proxy is created on each call, and this class caches no instance.
    return applySchedulers(createDefaultApi(SalaryService.class).getHistoryMonthList());
  }

  /**
   * 获得必买的月份列表
   *
   * @return Observable
   */
  public static Observable<HistoryMonthListBo> mustBuyMonthList() {
    return applySchedulers(createDefaultApi(SalaryService.class).getMustBuyMonthList());
  }

  /**
   * 必买收益明细列表
   *
   * @param map 查询条件 pageIndex , pageSize ,frameMonth ,
   * @return Observable<OrderSalaryDetailListBo>
   */
  public static Observable<OrderSalaryDetailListBo> mustBuyIncomeDetail(Map<String, String> map) {
    // The map goes through unchanged as query parameters, so every key the caller supplies becomes
    // part of the request.
    return applySchedulers(createDefaultApi(SalaryService.class).getMustBuyIncomeDetail(map));
  }

  /**
   * 订单奖励明细列表
   *
   * @param map 查询条件 pageIndex , pageSize ,frameMonth , orgType, keyword,
   * @return Observable<OrderSalaryDetailListBo>
   */
  public static Observable<OrderSalaryDetailListBo> orderSalaryDetailList(Map<String, String> map) {
    return applySchedulers(createDefaultApi(SalaryService.class).getOrderSalaryDetailList(map));
  }


  /**
   * Fetches the salary summary for one month. frameMonth becomes the frameMonth query parameter,
   * as SalaryService declares it.
   */
  public static Observable<SalaryInfoBo> salaryInfo(String frameMonth) {
    return applySchedulers(createDefaultApi(SalaryService.class).getSalaryInfo(frameMonth));
  }

  /**
   * @param frameMonth 月份
   * @return Observable<SalaryInfoV2Bo>
   */
  public static Observable<SalaryInfoV2Bo> salaryInfoV2(@Query("frameMonth") String frameMonth) {
    return applySchedulers(createDefaultApi(SalaryService.class).getSalaryInfoV2(frameMonth));
  }


}
