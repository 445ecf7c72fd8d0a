package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixnolin.heji.module.moneyplan.ActMoneyPlan2;

import java.util.Map;

/**
 * The single money plan route. It declares no parameters, so URI query values are not copied into
 * extras.
 */
public class ARouter$$Group$$moneyplan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/moneyplan/ActMoneyPlan2", RouteMeta.build(RouteType.ACTIVITY, ActMoneyPlan2.class, "/moneyplan/actmoneyplan2", "moneyplan", null, -1, -2147483648));
  }
}
