/*
 * Declares the Retrofit HTTP endpoints for the home page data, each a GET returning an RxJava
 * Observable of one response type. Paths are relative, so Retrofit resolves them against its base
 * URL. Every method except the rule text sends userId and orgType as query parameters, where
 * orgType carries the int the callers call side.
 */
package com.ixnolin.heji.module.homepage;

import com.ixnolin.heji.entity.bo.BossInviteDetailsBo;
import com.ixnolin.heji.entity.bo.CompetionInfoBo;
import com.ixnolin.heji.entity.bo.PersonBaseInfo;
import com.ixnolin.heji.entity.bo.SalesAndMembersBo;
import com.ixnolin.heji.entity.bo.TurnPositiveInfo;
import com.ixnolin.heji.entity.bo.TurnPositiveRuleDescBo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomePageService {

    /**
     * Takes no parameters, so every caller gets the same rule description.
     */
    @GET(value = "performance/personPage/turnPositiveRuleDesc.json")
    Observable<TurnPositiveRuleDescBo> getTurnPositiveRuleDesc();

    @GET(value = "performance/personPage/personBaseInfo.json")
    Observable<PersonBaseInfo> getPersonBaseInfo(
            @Query(value = "userId") String userId,
            @Query(value = "orgType") int side);

    /**
     * Unlike the other user calls, this one goes under performance/index rather than
     * performance/personPage.
     */
    @GET(value = "performance/index/getTeacherOverViewInfo.json")
    Observable<SalesAndMembersBo> getSalesAndMembers(
            @Query(value = "userId") String userId,
            @Query(value = "orgType") int side);

    @GET(value = "performance/personPage/inviteDetails.json")
    Observable<BossInviteDetailsBo> getBossInviteDetails(
            @Query(value = "userId") String userId,
            @Query(value = "orgType") int side);

    @GET(value = "performance/personPage/competionInfo.json")
    Observable<CompetionInfoBo> getCompetitionInfo(
            @Query(value = "userId") String userId,
            @Query(value = "orgType") int side);


    @GET(value = "performance/personPage/turnPositiveInfo.json")
    Observable<TurnPositiveInfo> getTurnPositiveInfo(
            @Query(value = "userId") String userId,
            @Query(value = "orgType") int side);

}
