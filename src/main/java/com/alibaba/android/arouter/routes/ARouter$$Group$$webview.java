/*
 * Puts four web-view activity routes into the atlas when the webview group is first resolved.
 * Unlike most groups, these keys repeat the destination class names exactly, including the ACT_
 * prefix, while the meta stores them lowercased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixnolin.heji.module.webview.ACT_MarketWebView;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_SalePKWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;

import java.util.Map;

public class ARouter$$Group$$webview implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // None of the four routes declares parameters, so the router converts no URI query values into
    // extras for them.
    atlas.put("/webview/ACT_MarketWebView", RouteMeta.build(RouteType.ACTIVITY, ACT_MarketWebView.class, "/webview/act_marketwebview", "webview", null, -1, -2147483648));
    atlas.put("/webview/ACT_NoTitleWebView", RouteMeta.build(RouteType.ACTIVITY, ACT_NoTitleWebView.class, "/webview/act_notitlewebview", "webview", null, -1, -2147483648));
    atlas.put("/webview/ACT_SalePKWebView", RouteMeta.build(RouteType.ACTIVITY, ACT_SalePKWebView.class, "/webview/act_salepkwebview", "webview", null, -1, -2147483648));
    atlas.put("/webview/ACT_WebView", RouteMeta.build(RouteType.ACTIVITY, ACT_WebView.class, "/webview/act_webview", "webview", null, -1, -2147483648));
  }
}
