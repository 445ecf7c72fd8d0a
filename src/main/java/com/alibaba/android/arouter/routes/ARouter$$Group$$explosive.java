/*
 * Puts the single "/explosive/challenge" activity route into the atlas when the explosive group is
 * first resolved. Its key and stored path match exactly because the path is already lowercase.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixnolin.heji.module.explosivechallenge.ActExplosiveChallenge;

import java.util.Map;

public class ARouter$$Group$$explosive implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/explosive/challenge", RouteMeta.build(RouteType.ACTIVITY, ActExplosiveChallenge.class, "/explosive/challenge", "explosive", null, -1, -2147483648));
  }
}
