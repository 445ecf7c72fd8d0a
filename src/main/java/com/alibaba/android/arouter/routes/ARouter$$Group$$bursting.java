/*
 * Puts two activity routes into the atlas when the bursting group is first resolved. Both declare
 * typed parameters, so URI query values with those names are converted to the declared type before
 * the activity starts.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixnolin.heji.module.laboratory.CombatLaboratoryActivity2105;
import com.ixnolin.heji.module.share.SharePreViewActivity;

import java.util.Map;

public class ARouter$$Group$$bursting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // In ARouter's type codes, 3 is int, 8 is String and 0 is boolean. So roomName travels as
    // text, while isReward and isHideOpera are booleans.
    atlas.put("/bursting/BattleHome", RouteMeta.build(RouteType.ACTIVITY, CombatLaboratoryActivity2105.class, "/bursting/battlehome", "bursting", new java.util.HashMap<String, Integer>() {{put("itemId", 3); put("isShowReward", 3); put("isReward", 0); put("activityStatus", 3); put("isHideOpera", 0); put("roomName", 8); put("roomId", 3); }}, -1, -2147483648));
    atlas.put("/bursting/SharePreView", RouteMeta.build(RouteType.ACTIVITY, SharePreViewActivity.class, "/bursting/sharepreview", "bursting", new java.util.HashMap<String, Integer>() {{put("itemId", 3); put("roomId", 3); }}, -1, -2147483648));
  }
}
