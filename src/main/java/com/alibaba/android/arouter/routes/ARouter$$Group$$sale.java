/*
 * Puts the sale group's activity routes into the atlas when that group is first resolved, drawing
 * destinations from the deposit, income, laboratory, salary, sale and tweet packages. Three routes
 * declare parameter maps, each built as an anonymous HashMap subclass; the rest pass null, so no
 * URI query values are copied into extras for them. Every route uses -1 priority and
 * Integer.MIN_VALUE extra flags.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixnolin.heji.module.deposit.ActDepositPreSaleDetail;
import com.ixnolin.heji.module.income.ActIncome;
import com.ixnolin.heji.module.laboratory.AllBrandedGoodsActivity;
import com.ixnolin.heji.module.salary.ActMustBuyGoodsSalary;
import com.ixnolin.heji.module.salary.ActSaleAndTutorReward;
import com.ixnolin.heji.module.sale.ActCustomerManagerSaleDetail;
import com.ixnolin.heji.module.sale.ActSaleMain;
import com.ixnolin.heji.module.sale.ActSeeCustomerManagerSale;
import com.ixnolin.heji.module.tweet.ACT_ItemReceipt;
import com.ixnolin.heji.module.tweet.ACT_MonthReceipts;
import com.ixnolin.heji.module.tweet.ACT_SearchGoodsResult;
import com.ixnolin.heji.module.tweet.ACT_SearchPushGoods;
import com.ixnolin.heji.module.tweet.ACT_SpecialRecommendList;
import com.ixnolin.heji.module.tweet.ACT_WeekReceipts;

import java.util.Map;

/**
 * All fourteen routes load together the first time any "/sale/..." path is navigated.
 */
public class ARouter$$Group$$sale implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/sale/AllBrandGoods" differs from the destination class name
    // AllBrandedGoodsActivity, so callers must use the key as written. titleStr is code 8, a
    // String, while taskId and roomType are code 3, int.
    atlas.put("/sale/AllBrandGoods", RouteMeta.build(RouteType.ACTIVITY, AllBrandedGoodsActivity.class, "/sale/allbrandgoods", "sale", new java.util.HashMap<String, Integer>() {{put("titleStr", 8); put("taskId", 3); put("roomType", 3); }}, -1, -2147483648));
    // CustomerManagerSaleDetail and SeeCustomerManagerSale, like most routes here, pass null for
    // parameters, so the router copies no URI query values into extras for them.
    atlas.put("/sale/CustomerManagerSaleDetail", RouteMeta.build(RouteType.ACTIVITY, ActCustomerManagerSaleDetail.class, "/sale/customermanagersaledetail", "sale", null, -1, -2147483648));
    atlas.put("/sale/DepositPreSaleDetail", RouteMeta.build(RouteType.ACTIVITY, ActDepositPreSaleDetail.class, "/sale/depositpresaledetail", "sale", null, -1, -2147483648));
    atlas.put("/sale/Income", RouteMeta.build(RouteType.ACTIVITY, ActIncome.class, "/sale/income", "sale", null, -1, -2147483648));
    atlas.put("/sale/ItemReceipt", RouteMeta.build(RouteType.ACTIVITY, ACT_ItemReceipt.class, "/sale/itemreceipt", "sale", null, -1, -2147483648));
    atlas.put("/sale/MonthReceipts", RouteMeta.build(RouteType.ACTIVITY, ACT_MonthReceipts.class, "/sale/monthreceipts", "sale", null, -1, -2147483648));
    // Both baseOrgType and isDown are declared int. The same two names recur in the
    // SaleAndTutorReward map below with the same code.
    atlas.put("/sale/MustBuyGoodsSalary", RouteMeta.build(RouteType.ACTIVITY, ActMustBuyGoodsSalary.class, "/sale/mustbuygoodssalary", "sale", new java.util.HashMap<String, Integer>() {{put("baseOrgType", 3); put("isDown", 3); }}, -1, -2147483648));
    // All six parameters are code 3 (int): baseOrgType, isNewVersion, month, year, isHasTrain and
    // isDown. A query value with any other name is not copied by this map.
    atlas.put("/sale/SaleAndTutorReward", RouteMeta.build(RouteType.ACTIVITY, ActSaleAndTutorReward.class, "/sale/saleandtutorreward", "sale", new java.util.HashMap<String, Integer>() {{put("baseOrgType", 3); put("isNewVersion", 3); put("month", 3); put("year", 3); put("isHasTrain", 3); put("isDown", 3); }}, -1, -2147483648));
    atlas.put("/sale/SaleMain", RouteMeta.build(RouteType.ACTIVITY, ActSaleMain.class, "/sale/salemain", "sale", null, -1, -2147483648));
    atlas.put("/sale/SearchGoodsResult", RouteMeta.build(RouteType.ACTIVITY, ACT_SearchGoodsResult.class, "/sale/searchgoodsresult", "sale", null, -1, -2147483648));
    atlas.put("/sale/SearchPushGoods", RouteMeta.build(RouteType.ACTIVITY, ACT_SearchPushGoods.class, "/sale/searchpushgoods", "sale", null, -1, -2147483648));
    atlas.put("/sale/SeeCustomerManagerSale", RouteMeta.build(RouteType.ACTIVITY, ActSeeCustomerManagerSale.class, "/sale/seecustomermanagersale", "sale", null, -1, -2147483648));
    atlas.put("/sale/SpecialRecommendList", RouteMeta.build(RouteType.ACTIVITY, ACT_SpecialRecommendList.class, "/sale/specialrecommendlist", "sale", null, -1, -2147483648));
    atlas.put("/sale/WeekReceipts", RouteMeta.build(RouteType.ACTIVITY, ACT_WeekReceipts.class, "/sale/weekreceipts", "sale", null, -1, -2147483648));
  }
}
