/*
 * Declares the Retrofit GET endpoints for community statistics and the user performance rank list.
 * Each call yields an Observable of the parsed response.
 */
package com.ixnolin.heji.module.main.community;

import com.ixnolin.heji.entity.bo.CommunityStatV2Res;
import com.ixnolin.heji.entity.bo.RankListBo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CommunityService {

  @GET("performance/communityStatV2.json")
  Observable<CommunityStatV2Res> getCommunityStat();

  /**
   * Each map entry becomes one query parameter of the request.
   */
  @GET("performance/userPerformance/rankList.json")
  Observable<RankListBo> getRankList(@QueryMap Map<String, String> map);
}
