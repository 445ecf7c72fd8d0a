/*
 * Creates a default service instance for the community endpoints and passes each call's observable
 * through the base class's scheduler setup before returning it.
 */
package com.ixnolin.heji.module.main.community;

import com.ixnolin.heji.entity.bo.CommunityStatV2Res;
import com.ixnolin.heji.entity.bo.RankListBo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class CommunityModel extends BaseModel {

  public static Observable<RankListBo> getRankList(Map<String, String> map) {
    final CommunityService api = createDefaultApi(CommunityService.class);
    return applySchedulers(api.getRankList(map));
  }

  /**
   * The request is the same for any orgType, because the stat endpoint takes no parameters.
   */
  public static Observable<CommunityStatV2Res> getCommunityStat(int orgType) {
    final CommunityService api = createDefaultApi(CommunityService.class);
    return applySchedulers(api.getCommunityStat());
  }
}
