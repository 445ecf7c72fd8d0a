/*
 * Turns view requests into salary API calls and hands each result back to the view that asked.
 * Each constructor fills one view field. Each load method returns at once if its view field is
 * null, so a presenter built for one view ignores requests meant for another. Every request goes
 * through bindToLifecycle with ON_DESTROY. On failure the view still gets a callback carrying an
 * ErrorBoCreater object, so each view handles success and error in one method.
 */
package com.ixnolin.heji.module.salary;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.HistoryMonthListBo;
import com.ixnolin.heji.entity.bo.OrderSalaryDetailListBo;
import com.ixnolin.heji.entity.bo.SalaryInfoBo;
import com.ixnolin.heji.entity.bo.SalaryInfoV2Bo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * The Disposable returned by each subscribe call is not kept here, and the lint check about that
 * is suppressed.
 */
@SuppressLint("CheckResult")
public class SalaryPresenter extends AbsPresenter implements SalaryContract.ISalaryPresenter {

  /**
   * Each constructor sets exactly one of these three fields and leaves the other two null.
   */
  public SalaryContract.ISaleRewardView saleRewardView;
  public SalaryContract.ISalaryActivityView activityView;
  public SalaryContract.ISaleAndTutorRewardView tutorRewardView;

  public SalaryPresenter(SalaryContract.ISalaryActivityView activityView) {
    this.activityView = activityView;
  }

  public SalaryPresenter(SalaryContract.ISaleAndTutorRewardView tutorRewardView) {
    this.tutorRewardView = tutorRewardView;
  }

  public SalaryPresenter(SalaryContract.ISaleRewardView saleRewardView) {
    this.saleRewardView = saleRewardView;
  }

  /**
   * Builds the query map for one page of order reward details. Every value is turned into text
   * with + "", so a null String argument is sent as the literal text null rather than left out.
   * pageSize is fixed at 10 per page.
   */
  public void loadOrderSalaryDetail(int pageIndex, String frameMonth, String orgType, String keyWord,
          String orderType, String salaryOrgType) {
    if (null == saleRewardView) return;
    Map map = new HashMap<>();
    //当前页
    map.put("pageIndex", pageIndex + "");
    //每页数量
    map.put("pageSize", 10 + "");
    //月份
    map.put("frameMonth", frameMonth + "");
    map.put("orgType", orgType + "");
    map.put("keyword", keyWord + "");
    map.put("orderType", orderType + "");
    map.put("salaryOrgType", salaryOrgType + "");
    // The success consumer forwards the body unchanged. The error consumer substitutes
    // ErrorBoCreater.create(OrderSalaryDetailListBo.class), so onOrderSalaryDetailLoaded also runs
    // when the request fails.
    bindToLifecycle(SalaryModel.orderSalaryDetailList(map), Lifecycle.Event.ON_DESTROY).subscribe(
            new Consumer<OrderSalaryDetailListBo>() {
              @Override
              public void accept(OrderSalaryDetailListBo bo) throws Exception {
                saleRewardView.onOrderSalaryDetailLoaded(bo);
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                saleRewardView.onOrderSalaryDetailLoaded(
                        ErrorBoCreater.create(OrderSalaryDetailListBo.class));
              }
            });
  }

  /**
   * Uses the general history month endpoint, not the must-buy month list that SalaryModel also
   * offers.
   */
  public void loadHistoryMonthList() {
    if (null == activityView) return;
    bindToLifecycle(SalaryModel.historyMonthList(), Lifecycle.Event.ON_DESTROY).subscribe(
            new Consumer<HistoryMonthListBo>() {
              @Override
              public void accept(HistoryMonthListBo bo) throws Exception {
                activityView.onHistoryMonthLoaded(bo);
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                activityView.onHistoryMonthLoaded(ErrorBoCreater.create(HistoryMonthListBo.class));
              }
            });
  }

  /**
   * Requires the ISaleAndTutorRewardView constructor. Presenters built for the other two views
   * return here without sending anything.
   */
  public void loadSalaryInfo(String frameMonth) {
    if (null == tutorRewardView) return;
    bindToLifecycle(SalaryModel.salaryInfo(frameMonth), Lifecycle.Event.ON_DESTROY).subscribe(
            new Consumer<SalaryInfoBo>() {
              @Override
              public void accept(SalaryInfoBo bo) throws Exception {
                tutorRewardView.onSalaryInfoLoaded(bo);
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                tutorRewardView.onSalaryInfoLoaded(
                        ErrorBoCreater.create(SalaryInfoBo.class));
              }
            });
  }

  /**
   * Shares tutorRewardView with loadSalaryInfo but reports through onSalaryInfoV2Loaded, so the
   * view tells the two responses apart by which callback runs.
   */
  public void loadSalaryInfoV2(String frameMonth) {
    if (null == tutorRewardView) return;
    bindToLifecycle(SalaryModel.salaryInfoV2(frameMonth), Lifecycle.Event.ON_DESTROY).subscribe(
            new Consumer<SalaryInfoV2Bo>() {
              @Override
              public void accept(SalaryInfoV2Bo bo) throws Exception {
                tutorRewardView.onSalaryInfoV2Loaded(bo);
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                tutorRewardView.onSalaryInfoV2Loaded(
                        ErrorBoCreater.create(SalaryInfoV2Bo.class));
              }
            });
  }
}
