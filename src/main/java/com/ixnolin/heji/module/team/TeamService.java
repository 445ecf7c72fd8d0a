/*
 * Retrofit declaration of the performance endpoints the team screens use. Each method is a GET on
 * a path relative to the base URL of the Retrofit instance that creates it, appends each @Query
 * argument to the query string, and returns an RxJava Observable of the parsed response.
 * TeamMainModel wraps six of them, while getRecruitMonth and getNewbossMonthRecruit return the
 * TeamTopDateBo and TeamTopMemberBo types received by ITeamTopListView.
 */
package com.ixnolin.heji.module.team;

import com.ixnolin.heji.entity.bo.AllotOfficialInfo;
import com.ixnolin.heji.entity.bo.Assessment;
import com.ixnolin.heji.entity.bo.BPlanEntrance;
import com.ixnolin.heji.entity.bo.FreeBossInfoBo;
import com.ixnolin.heji.entity.bo.NewBossBo;
import com.ixnolin.heji.entity.bo.TeamDetailBo;
import com.ixnolin.heji.entity.bo.TeamTopDateBo;
import com.ixnolin.heji.entity.bo.TeamTopMemberBo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Instances come from createDefaultApi in TeamMainModel; the interface itself holds no state.
 */
public interface TeamService {

  /**
   * 新增老板列表
   * @param userId
   * @param orgType
   * @return
   */
  @GET("performance/world/newBossList.json")
  Observable<NewBossBo> getNewBossList(@Query("userId")String userId, @Query("orgType") int orgType);

  /**
   * Takes no parameters; it returns TeamTopDateBo, whose data ActTeamTopList reads for the current
   * month and the per-year month lists.
   */
  @GET("performance/getRecruitMonth.json")
  Observable<TeamTopDateBo> getRecruitMonth();

  /**
   * 获取体验店信息
   * @param userId
   * @param orgType
   * @return
   */
  @GET("performance/experienceShop/getExperienceShopInfo.json")
  Observable<FreeBossInfoBo> getExperienceShopInfo(@Query("userId")String userId, @Query("orgType") int orgType);

  /**
   * 获取分币信息
   * @param userId
   * @param orgType
   * @return
   */
  @GET("performance/allotOfficial/getAllotOfficialInfo.json")
  Observable<AllotOfficialInfo> getAllotOfficialInfo(@Query("userId")String userId, @Query("orgType") int orgType);

  /**
   * int parameters are sent as decimal text, e.g. showToday 1 becomes "showToday=1".
   */
  @GET("performance/index/bPlanEntrance.json")
  Observable<BPlanEntrance> getBPlanEntrance(@Query("userId")String userId, @Query("orgType") int orgType, @Query("showToday") int showToday);

  @GET("performance/world/assessment.json")
  Observable<Assessment> getAssessment(@Query("userId")String userId, @Query("orgType") int orgType);

  /**
   * Takes the same userId and orgType pair as most calls here, and its response is parsed into
   * TeamDetailBo.
   */
  @GET("performance/world/groupDetail.json")
  Observable<TeamDetailBo> getGroupDetail(@Query("userId")String userId, @Query("orgType") int orgType);

  /**
   * 复兴榜
   * @param pageIndex
   * @param pageSize
   * @param frameMonth
   * @param userId
   * @param type
   * @return
   */
  @GET("performance/getNewbossMonthRecruit.json")
  Observable<TeamTopMemberBo> getNewbossMonthRecruit( @Query("pageIndex")int pageIndex,@Query("pageSize")int pageSize,@Query("frameMonth")String frameMonth,@Query("userId")String userId,@Query("type")int type);
}
