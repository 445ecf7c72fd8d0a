/*
 * Static entry points that build a MoneyPlanService through BaseModel.createService and return its
 * request Observable after passing it through applySchedulers. Nothing is sent until a caller
 * subscribes.
 */
package com.ixnolin.heji.module.moneyplan;

import com.ixnolin.heji.entity.bo.MoneyPlanBoNew;
import com.ixnolin.heji.entity.bo.PlanTeamListBoNew;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

public class MoneyPlanModelNew extends BaseModel {
    public static Observable<MoneyPlanBoNew> fetchMoneyPlan(String frameTime) {
        return applySchedulers(createService(MoneyPlanService.class).getMoneyPlan(frameTime));
    }

    public static Observable<PlanTeamListBoNew> fetchTeamList(String frameTime,
                                                              String pageIndex,String pageSize) {
        return applySchedulers(createService(MoneyPlanService.class).getTeamList(frameTime, pageIndex, pageSize));
    }
}
