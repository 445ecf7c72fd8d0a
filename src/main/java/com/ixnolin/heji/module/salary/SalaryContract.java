/*
 * Groups the salary module's presenter and view contracts. Presenters extend IPresenter, and each
 * view interface declares the callback a presenter invokes when its request finishes.
 */
package com.ixnolin.heji.module.salary;

import com.ixnolin.heji.entity.bo.HistoryMonthListBo;
import com.ixnolin.heji.entity.bo.OrderSalaryDetailListBo;
import com.ixnolin.heji.entity.bo.SalaryInfoBo;
import com.ixnolin.heji.entity.bo.SalaryInfoV2Bo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

public interface SalaryContract {
  interface IMustBuyGoodsSalaryPresenter extends IPresenter{}
  interface ISalaryPresenter extends IPresenter {
  }

  interface ISalaryActivityView extends IView {
    /**
     * SalaryPresenter calls this on failure as well, passing an error object from ErrorBoCreater
     * instead of skipping the call.
     */
    void onHistoryMonthLoaded(HistoryMonthListBo bo);
  }

  interface ISaleRewardView extends IView {

    void onOrderSalaryDetailLoaded(OrderSalaryDetailListBo bo);

  }

  interface ISaleAndTutorRewardView extends IView{
    /**
     * 奖励金额
     *
     * @param bo 返回的Bo
     */
    void onSalaryInfoLoaded(SalaryInfoBo bo);

    /**
     * V2版本奖励金额
     *
     * @param bo 返回的Bo
     */
    void onSalaryInfoV2Loaded(SalaryInfoV2Bo bo);
  }
}
