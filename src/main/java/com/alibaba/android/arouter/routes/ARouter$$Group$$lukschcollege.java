/*
 * Puts one activity route, "/lukschcollege/CourseDetails", into the atlas when the lukschcollege
 * group is first resolved. It has no declared parameters and uses the default priority and extra
 * flags.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixnolin.heji.module.college.ACT_LukSchCourseDetails;

import java.util.Map;

public class ARouter$$Group$$lukschcollege implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/lukschcollege/CourseDetails", RouteMeta.build(RouteType.ACTIVITY, ACT_LukSchCourseDetails.class, "/lukschcollege/coursedetails", "lukschcollege", null, -1, -2147483648));
  }
}
