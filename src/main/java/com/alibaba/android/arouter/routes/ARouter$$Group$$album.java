/*
 * Puts one activity route, "/album/PickBigImagesActivity", into the router's atlas when the album
 * group is first resolved. Its null parameter map means no URI query values become typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixnolin.heji.module.yunjialbum.PickBigImagesActivity;

import java.util.Map;

public class ARouter$$Group$$album implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/album/PickBigImagesActivity", RouteMeta.build(RouteType.ACTIVITY, PickBigImagesActivity.class, "/album/pickbigimagesactivity", "album", null, -1, -2147483648));
  }
}
