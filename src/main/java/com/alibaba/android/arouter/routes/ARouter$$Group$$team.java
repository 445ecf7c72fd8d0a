/*
 * Puts the team group's activity routes into the atlas when a "/team/..." path is first resolved.
 * Each key's last segment matches its lowercased path in the meta, and every route uses -1
 * priority and Integer.MIN_VALUE extra flags.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixnolin.heji.module.ranking.ACT_TrainPerformanceRanking;
import com.ixnolin.heji.module.ranking.ACT_TrainRankingTimePicker;
import com.ixnolin.heji.module.storekeeper.ActInviterList;
import com.ixnolin.heji.module.storekeeper.ActStoreKeeperList;
import com.ixnolin.heji.module.team.ActTeamMain;
import com.ixnolin.heji.module.team.ActTeamTopList;

import java.util.Map;

/**
 * Six routes from the ranking, storekeeper and team packages share this group. None declare
 * parameters, so URI query values are not copied into extras for them.
 */
public class ARouter$$Group$$team implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are unique within this method. If another group put the same key into the atlas,
    // whichever loadInto ran later would overwrite the earlier entry, since Map.put replaces
    // values.
    atlas.put("/team/InviterList", RouteMeta.build(RouteType.ACTIVITY, ActInviterList.class, "/team/inviterlist", "team", null, -1, -2147483648));
    atlas.put("/team/StoreKeeperList", RouteMeta.build(RouteType.ACTIVITY, ActStoreKeeperList.class, "/team/storekeeperlist", "team", null, -1, -2147483648));
    atlas.put("/team/TeamMain", RouteMeta.build(RouteType.ACTIVITY, ActTeamMain.class, "/team/teammain", "team", null, -1, -2147483648));
    atlas.put("/team/TeamTopList", RouteMeta.build(RouteType.ACTIVITY, ActTeamTopList.class, "/team/teamtoplist", "team", null, -1, -2147483648));
    // The ranking destinations are routed under "/team", so it is this group, not their source
    // package, that decides when they load.
    atlas.put("/team/TrainPerformanceRanking", RouteMeta.build(RouteType.ACTIVITY, ACT_TrainPerformanceRanking.class, "/team/trainperformanceranking", "team", null, -1, -2147483648));
    atlas.put("/team/TrainRankingTimePicker", RouteMeta.build(RouteType.ACTIVITY, ACT_TrainRankingTimePicker.class, "/team/trainrankingtimepicker", "team", null, -1, -2147483648));
  }
}
