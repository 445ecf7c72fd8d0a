/*
 * Wraps two TeamService requests as Observables passed through applySchedulers: one page of the
 * monthly member list, and the list of months.
 */
package com.ixnolin.heji.module.team;

import com.ixnolin.heji.entity.bo.TeamTopDateBo;
import com.ixnolin.heji.entity.bo.TeamTopMemberBo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

public class TeamTopListModel extends BaseModel {
    /**
     * Arguments reach getNewbossMonthRecruit unchanged and in the same order.
     */
    public static Observable<TeamTopMemberBo> getTopMembers(int page, int pageSize, String month, String userId, int orgType) {
        return applySchedulers(createDefaultApi(TeamService.class).getNewbossMonthRecruit(page, pageSize, month, userId, orgType));
    }


    public static Observable<TeamTopDateBo> getTopDate() {
        return applySchedulers(createDefaultApi(TeamService.class).getRecruitMonth());
    }
}
