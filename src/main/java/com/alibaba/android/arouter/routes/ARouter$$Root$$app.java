/*
 * Maps each group name to its group class, so the router can defer loading a group's routes until
 * a path in that group is first navigated. Keys match the first path segment case for case, for
 * example "noviceClass" for "/noviceClass/HomePage".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Entries here only name classes; no group's loadInto runs from this method.
    routes.put("album", ARouter$$Group$$album.class);
    routes.put("bursting", ARouter$$Group$$bursting.class);
    routes.put("explosive", ARouter$$Group$$explosive.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("lukschcollege", ARouter$$Group$$lukschcollege.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("moneyplan", ARouter$$Group$$moneyplan.class);
    routes.put("noviceClass", ARouter$$Group$$noviceClass.class);
    routes.put("sale", ARouter$$Group$$sale.class);
    routes.put("taskCenter", ARouter$$Group$$taskCenter.class);
    routes.put("team", ARouter$$Group$$team.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("webview", ARouter$$Group$$webview.class);
  }
}
