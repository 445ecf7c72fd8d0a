/*
 * Ties the income screen to its presenter: the view receives a month income result, and the
 * presenter fetches one by user, org type and paging strings.
 */
package com.ixnolin.heji.module.income;

import com.ixnolin.heji.entity.bo.MonthIncomeDetailListBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

public interface IncomeContract {

    interface IIncomeVeiw extends IView{
        void showIncome(MonthIncomeDetailListBo bo);
    }

    interface IIncomePresenter extends IPresenter{
        void requestIncome(String userId, String orgType, String pageIndex, String pageSize);
    }
}
