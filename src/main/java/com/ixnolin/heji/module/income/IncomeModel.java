/*
 * Builds the income service from the default API and wraps its month income call with
 * applySchedulers, returning the observable for the presenter to subscribe to.
 */
package com.ixnolin.heji.module.income;

import com.ixnolin.heji.entity.bo.MonthIncomeDetailListBo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

public class IncomeModel extends BaseModel {

    public static Observable<MonthIncomeDetailListBo> getMonthIncome(String userId, String orgType, String pageIndex, String pageSize){
        return applySchedulers(createDefaultApi(IncomeService.class).getMonthIncomeDetail(userId, orgType, pageIndex, pageSize));
    }
}
