/*
 * Static facade over TeamService for the team main screen. Each method creates the service through
 * createDefaultApi, calls one endpoint with the caller's arguments unchanged, and passes the
 * Observable through applySchedulers from BaseModel. TeamPresenter subscribes to the results.
 */
package com.ixnolin.heji.module.team;

import com.ixnolin.heji.entity.bo.AllotOfficialInfo;
import com.ixnolin.heji.entity.bo.Assessment;
import com.ixnolin.heji.entity.bo.BPlanEntrance;
import com.ixnolin.heji.entity.bo.FreeBossInfoBo;
import com.ixnolin.heji.entity.bo.NewBossBo;
import com.ixnolin.heji.entity.bo.TeamDetailBo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

/**
 * Holds no state; every method is static and independent, so calls can be made in any order.
 */
public class TeamMainModel extends BaseModel {

  /**
   * 获取BPlan！
   * @param userId
   * @param orgType
   * @return
   */
  public static Observable<BPlanEntrance> getBPlanEntrance(String userId, int orgType, int showToday){
    // showToday is forwarded as the showToday query parameter of the bPlanEntrance endpoint.
    return applySchedulers(createDefaultApi(TeamService.class).getBPlanEntrance(userId,orgType,showToday));
  }

  /**
   * 获取分币信息
   * @param userId
   * @param orgType
   * @return
   */
  public static Observable<AllotOfficialInfo> getAllotOfficialInfo(String userId, int orgType){
    return applySchedulers(createDefaultApi(TeamService.class).getAllotOfficialInfo(userId,orgType));
  }

  /**
   * 获取考核
   * @param userId
   * @param orgType
   * @return
   */
  public static Observable<Assessment> getAssessment(String userId, int orgType){
    return applySchedulers(createDefaultApi(TeamService.class).getAssessment(userId,orgType));
  }

  /**
   * 获取体验店
   * @param userId
   * @param orgType
   * @return
   */
  public static Observable<FreeBossInfoBo> getFreeBossInfo(String userId, int orgType){
    // Named for free-boss info but backed by the getExperienceShopInfo endpoint.
    return applySchedulers(createDefaultApi(TeamService.class).getExperienceShopInfo(userId,orgType));
  }

  public static Observable<TeamDetailBo> getTeamDetail(String userId, int orgType) {
    // Backed by getGroupDetail, the groupDetail endpoint.
    return applySchedulers(createDefaultApi(TeamService.class).getGroupDetail(userId,orgType));
  }

  public static Observable<NewBossBo> getNewBossInfo(String userId, int orgType) {
    // Backed by getNewBossList, the newBossList endpoint.
    return applySchedulers(createDefaultApi(TeamService.class).getNewBossList(userId,orgType));
  }

}
