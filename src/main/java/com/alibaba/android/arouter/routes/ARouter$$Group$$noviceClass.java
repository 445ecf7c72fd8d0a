/*
 * Puts three activity routes into the atlas when the noviceClass group is first resolved. Two of
 * them declare typed parameters, so URI query values with those names reach them as extras of the
 * declared type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixnolin.heji.module.college.LuckySchoolActiveListActivity;
import com.ixnolin.heji.module.college.LuckySchoolDetailActivity;
import com.ixnolin.heji.module.college.LuckySchoolMainActivity;

import java.util.Map;

public class ARouter$$Group$$noviceClass implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The meta stores the group as lowercase "noviceclass", while the keys and the root entry keep
    // "noviceClass". pushSource is int (code 3) in both parameter maps here.
    atlas.put("/noviceClass/ActivityList", RouteMeta.build(RouteType.ACTIVITY, LuckySchoolActiveListActivity.class, "/noviceclass/activitylist", "noviceclass", new java.util.HashMap<String, Integer>() {{put("activityId", 3); put("pushSource", 3); }}, -1, -2147483648));
    // courseTitle uses code 8, a String; the other three parameters are ints.
    atlas.put("/noviceClass/CourseList", RouteMeta.build(RouteType.ACTIVITY, LuckySchoolDetailActivity.class, "/noviceclass/courselist", "noviceclass", new java.util.HashMap<String, Integer>() {{put("courseTitle", 8); put("pushSource", 3); put("roleClassify", 3); put("courseId", 3); }}, -1, -2147483648));
    atlas.put("/noviceClass/HomePage", RouteMeta.build(RouteType.ACTIVITY, LuckySchoolMainActivity.class, "/noviceclass/homepage", "noviceclass", null, -1, -2147483648));
  }
}
