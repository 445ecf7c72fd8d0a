/*
 * Pairs the screen and presenter contracts. The presenter's loadMoneyPlan and loadTeamList start
 * requests, and the view receives each result through showMoneyPlan or showTeamList, possibly as
 * an error response.
 */
package com.ixnolin.heji.module.moneyplan;

import com.ixnolin.heji.entity.bo.MoneyPlanBoNew;
import com.ixnolin.heji.entity.bo.PlanTeamListBoNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

import retrofit2.http.Query;

public interface MoneyPlanContract {
    interface IMoneyPlanActivityView extends IView {
        void showMoneyPlan(MoneyPlanBoNew mpbn);
        void showTeamList(PlanTeamListBoNew ptlbn);
    }

    interface IMoneyPlanPresenter extends IPresenter {
        void loadMoneyPlan(@Query("frameTime") String frameTime);
        void loadTeamList(String frameTime,
                          String pageIndex);
    }

}
