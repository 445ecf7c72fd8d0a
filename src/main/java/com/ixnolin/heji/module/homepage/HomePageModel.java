/*
 * Builds the home page requests as static factories. Each one asks BaseModel.createService for a
 * HomePageService, calls one endpoint and returns the result wrapped by applySchedulers, so
 * callers get an Observable ready to subscribe.
 */
package com.ixnolin.heji.module.homepage;

import com.ixnolin.heji.entity.bo.BossInviteDetailsBo;
import com.ixnolin.heji.entity.bo.CompetionInfoBo;
import com.ixnolin.heji.entity.bo.PersonBaseInfo;
import com.ixnolin.heji.entity.bo.SalesAndMembersBo;
import com.ixnolin.heji.entity.bo.TurnPositiveInfo;
import com.ixnolin.heji.entity.bo.TurnPositiveRuleDescBo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

public class HomePageModel extends BaseModel {

    /**
     * userId and orgType are forwarded to the service exactly as given, with no checks here.
     */
    public static Observable<PersonBaseInfo> getPersonBaseInfo(String userId, int orgType) {
        return applySchedulers(createService(HomePageService.class).getPersonBaseInfo(userId, orgType));
    }

    public static Observable<SalesAndMembersBo> getSalesAndMembers(String userId, int orgType) {
        return applySchedulers(createService(HomePageService.class).getSalesAndMembers(userId, orgType));
    }

    public static Observable<BossInviteDetailsBo> getBossInviteDetails(String userId, int orgType) {
        return applySchedulers(createService(HomePageService.class).getBossInviteDetails(userId, orgType));
    }

    public static Observable<CompetionInfoBo> getCompetitionInfo(String userId, int orgType) {
        return applySchedulers(createService(HomePageService.class).getCompetitionInfo(userId, orgType));
    }

    public static Observable<TurnPositiveInfo> getTurnPositiveInfo(String userId, int orgType) {
        return applySchedulers(createService(HomePageService.class).getTurnPositiveInfo(userId, orgType));
    }

    /**
     * The rule description is the only request here that takes no user or role.
     */
    public static Observable<TurnPositiveRuleDescBo> getTurnPositiveRuleDesc() {
        return applySchedulers(createService(HomePageService.class).getTurnPositiveRuleDesc());
    }


}
