/*
 * Wraps SaleService endpoints in static methods. Each obtains the API through createDefaultApi,
 * passes its arguments through unchanged, applies applySchedulers to the resulting Observable and
 * returns it for the caller to subscribe to. No state is kept between calls. Several methods reach
 * endpoints under different names, as noted at each.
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
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

/**
 * 功能描述：销售模块数据
 */
public class SaleModel extends BaseModel {

  public static Observable<GetHomePagePopUpBo> getHomePagePopUp(int isLogin) {
    return applySchedulers(createDefaultApi(SaleService.class).getHomePagePopUp(isLogin));
  }

  public static Observable<CurrentMonthProfitBo> getCurrentMonthProfit() {
    return applySchedulers(createDefaultApi(SaleService.class).getCurrentMonthProfit());
  }

  public static Observable<DayTopListBo> getDayTopList(
      String userId, String identityType
                                                      ) {
    return applySchedulers(createDefaultApi(SaleService.class).getDayTopList(userId, identityType));
  }

  /**
   * userId, month and the currentMonth flag are forwarded in that order.
   */
  public static Observable<MonthSaleDetailListBo> getMonthSaleDetail(
      String userId, String month, boolean currentMonth
                                                                    ) {
    return applySchedulers(
        createDefaultApi(SaleService.class).getMonthSaleDetail(
        userId, month, currentMonth));
  }

  /**
   * Reaches the getTeacherDetailList endpoint with the page number, page size and month, in that
   * order.
   */
  public static Observable<CustomerManagerSaleDetailListBo> getCustomerManagerSaleDetail(
      int pageNum, int pageSize, String month
                                                                                        ) {
    return applySchedulers(
        createDefaultApi(SaleService.class).getTeacherDetailList(
        pageNum,
        pageSize,
        month
                                                                ));
  }

  /**
   * Takes no user and reaches getPartnerMonthList, whereas getTeacherMonths below reaches
   * getTeacherMonthList for one user; both return a TeacherMonthListBo.
   */
  public static Observable<TeacherMonthListBo> getTeacherMonthList() {
    return applySchedulers(createDefaultApi(SaleService.class).getPartnerMonthList());
  }

  /**
   * Reaches the getMonthTopList endpoint with the user, identity type and month.
   */
  public static Observable<MemberTopListBo> getMemberTopList(
      String userId, String identityType, String month
                                                            ) {
    return applySchedulers(
        createDefaultApi(SaleService.class).getMonthTopList(
        userId, identityType, month));
  }

  /**
   * Reaches getPerformanceStatistics with timeType first and the month last.
   */
  public static Observable<SalesAboutBo> getSalesAbout(
      int timeType, String userId, String identityType, String month
                                                      ) {
    return applySchedulers(createDefaultApi(SaleService.class).getPerformanceStatistics(
        timeType, userId,
                                                                                     identityType,
                                                                                     month));
  }

  public static Observable<TeacherMonthListBo> getTeacherMonths(String userId) {
    return applySchedulers(createDefaultApi(SaleService.class).getTeacherMonthList(userId));
  }

  /**
   * Returns the CheckBelongBo type that CheckBelongHandler reads.
   */
  public static Observable<CheckBelongBo> getCheckBelong(String userId, int type) {
    return applySchedulers(
        createDefaultApi(SaleService.class).getCheckBelong(userId, type));
  }
}
