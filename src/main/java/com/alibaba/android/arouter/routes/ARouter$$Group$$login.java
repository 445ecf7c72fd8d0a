/*
 * Puts four activity routes, none with declared parameters, into the atlas when the login group is
 * first resolved. A later put with an equal key would replace an entry, but these four keys all
 * differ.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixnolin.heji.module.login.ACT_LoginChoose;
import com.ixnolin.heji.module.login.ActAccountLogin;
import com.ixnolin.heji.module.login.ActCitySelect;
import com.ixnolin.heji.module.login.ActPhoneLogin;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case, while the meta holds a lowercased path. The values -1 and
    // Integer.MIN_VALUE are the library's default priority and extra flags.
    atlas.put("/login/AccountLogin", RouteMeta.build(RouteType.ACTIVITY, ActAccountLogin.class, "/login/accountlogin", "login", null, -1, -2147483648));
    atlas.put("/login/CitySelect", RouteMeta.build(RouteType.ACTIVITY, ActCitySelect.class, "/login/cityselect", "login", null, -1, -2147483648));
    atlas.put("/login/LoginChoose", RouteMeta.build(RouteType.ACTIVITY, ACT_LoginChoose.class, "/login/loginchoose", "login", null, -1, -2147483648));
    atlas.put("/login/PhoneLogin", RouteMeta.build(RouteType.ACTIVITY, ActPhoneLogin.class, "/login/phonelogin", "login", null, -1, -2147483648));
  }
}
