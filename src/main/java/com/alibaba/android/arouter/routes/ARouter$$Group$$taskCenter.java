/*
 * Puts one activity route, "/taskCenter/ShareTask", into the atlas when the taskCenter group is
 * first resolved; the meta's group is lowercased to "taskcenter".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixnolin.heji.module.taskcenter.ChangedGoodSharePopupWindow;

import java.util.Map;

public class ARouter$$Group$$taskCenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // scriptId and contentId are int (code 3); currentItemId and itemsStr are String (code 8).
    atlas.put("/taskCenter/ShareTask", RouteMeta.build(RouteType.ACTIVITY, ChangedGoodSharePopupWindow.class, "/taskcenter/sharetask", "taskcenter", new java.util.HashMap<String, Integer>() {{put("scriptId", 3); put("currentItemId", 8); put("contentId", 3); put("itemsStr", 8); }}, -1, -2147483648));
  }
}
