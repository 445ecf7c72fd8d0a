/*
 * Static request helpers for the home screen, none of which keeps state. Each one builds a service
 * proxy, calls a single endpoint and returns the result of passing that call through BaseModel's
 * applySchedulers. Most helpers use MainService against the default base URL.
 * fetchPageHotCakeItems, fetchHotCakeHeader and fetchShareInfo use HotCakeService instead, and
 * fetchVersionInfo and fetchRenewalTicket supply their own base URLs. Nothing is requested until a
 * caller subscribes to the returned Observable.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.entity.bo.AdConfigListBo;
import com.ixnolin.heji.entity.bo.AssociationMessageBoNew;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.BottomBarBo;
import com.ixnolin.heji.entity.bo.CompeteBubbleBo;
import com.ixnolin.heji.entity.bo.DailyBossListBo;
import com.ixnolin.heji.entity.bo.DailyTaskListBo;
import com.ixnolin.heji.entity.bo.DaysSalaryBo;
import com.ixnolin.heji.entity.bo.FloatBo;
import com.ixnolin.heji.entity.bo.GlobalPathBo;
import com.ixnolin.heji.entity.bo.HierarchyBo;
import com.ixnolin.heji.entity.bo.HotCakeHeaderInfo;
import com.ixnolin.heji.entity.bo.LightWarZoneBo;
import com.ixnolin.heji.entity.bo.ManagerProfitBo;
import com.ixnolin.heji.entity.bo.MustBuySalaryBo;
import com.ixnolin.heji.entity.bo.MyToolsEntrance;
import com.ixnolin.heji.entity.bo.NoticeMsgTotalCountBo;
import com.ixnolin.heji.entity.bo.PageHotCakeItemVo;
import com.ixnolin.heji.entity.bo.PendingListBo;
import com.ixnolin.heji.entity.bo.PopoutBo;
import com.ixnolin.heji.entity.bo.SalaryAndSalesInfoBo;
import com.ixnolin.heji.entity.bo.SaleResponseBoNew;
import com.ixnolin.heji.entity.bo.ShareInfoVO;
import com.ixnolin.heji.entity.bo.StoreItemShareBo;
import com.ixnolin.heji.entity.bo.VersionBo;
import com.ixnolin.heji.entity.bo.WechatGroupDataBo;
import com.ixnolin.heji.entity.bo.YearSalaryBo;
import com.ixnolin.heji.module.base.BaseModel;
import com.ixnolin.heji.module.hotstyle.entry.RoomChoseGoods;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @description: 首页Model
 */
public class MainModel extends BaseModel {


    /**
     * 获取关联消息
     */
    public static Observable<AssociationMessageBoNew> fetchAssociationMessage(String type) {
        // The type is sent as the "type" query parameter.
        return applySchedulers(createDefaultApi(MainService.class).getAssociationMessage(type));
    }

    /**
     * 获取通知消息总数
     */
    public static Observable<NoticeMsgTotalCountBo> fetchNoticeMsgTotalCount(String msgType, String appVersion) {
        // msgType goes out as "type" and appVersion as the "asCount" query parameter.
        return applySchedulers(createDefaultApi(MainService.class).getNoticeMsgTotalCount(msgType, appVersion));
    }

    /**
     * 点击统计上报
     */

    public static Observable<BaseYJBo> postClickStat(String msgId, int msgType) {
        // Sent as a form-encoded POST with fields msgId and msgType.
        return applySchedulers(createDefaultApi(MainService.class)
                .postClickStat(msgId, msgType));
    }

    /**
     * 获取我的工具入口
     */

    public static Observable<MyToolsEntrance> fetchMyTools(String version) {
        // The version is sent as the "versionStr" query parameter.
        return applySchedulers(createDefaultApi(MainService.class)
                .getMyTools(version));
    }

    /**
     * 更新爆款房间
     */

    public static Observable<BaseYJBo> updateExplosiveRoom(Map<String, String> params) {
        // Each map entry becomes one form field of the POST body.
        return applySchedulers(createDefaultApi(MainService.class)
                .updateExplosiveRoom(params));
    }

    /**
     * 获取七日销售数据
     */

    public static Observable<SaleResponseBoNew> fetchSaleResponse() {
        return applySchedulers(createDefaultApi(MainService.class).getSaleResponse());
    }

    /**
     * 获取七日必买数据
     */

    public static Observable<MustBuySalaryBo> fetchMustBuySalary() {
        return applySchedulers(createDefaultApi(MainService.class).getMustBuySalary());
    }

    /**
     * 获取层级首页数据
     */

    public static Observable<HierarchyBo> fetchHierarchy() {
        return applySchedulers(createDefaultApi(MainService.class).getHierarchy());
    }

    /**
     * 获取七日利润数据
     */

    public static Observable<ManagerProfitBo> fetchManagerProfit() {
        return applySchedulers(createDefaultApi(MainService.class).getManagerProfit());
    }

    /**
     * 获取薪资及销售信息
     */

    public static Observable<SalaryAndSalesInfoBo> fetchSalaryAndSalesInfo() {
        return applySchedulers(createDefaultApi(MainService.class).getSalaryAndSalesInfo());
    }

    /**
     * 点击浮标接口
     */

    public static Observable<String> fetchClickBuoy(int id) {
        // The id is sent as the "id" query parameter, and the response is typed as a plain String
        // rather than a response object.
        return applySchedulers(createDefaultApi(MainService.class).getClickBuoy(id));
    }

    /**
     * 获取年薪
     */

    public static Observable<YearSalaryBo> fetchYearSalary() {
        return applySchedulers(createDefaultApi(MainService.class).getYearSalary());
    }

    /**
     * 获取广告配置列表
     */

    public static Observable<AdConfigListBo> fetchAdConfigList(String version) {
        return applySchedulers(createDefaultApi(MainService.class).getAdConfigList(version));
    }

    /**
     * 获取代办事件列表
     */

    public static Observable<PendingListBo> fetchPendingList() {
        return applySchedulers(createDefaultApi(MainService.class).getPendingList());
    }

    /**
     * 获取版本更新信息
     */

    public static Observable<VersionBo> fetchVersionInfo(String path, long t) {
        // The path replaces the whole relative URL against BASE_VERSION_UPDATE_URL and t is
        // appended as a query parameter; for example, "version.json" with t 42 requests
        // version.json?t=42.
        return applySchedulers(createApi(MainService.class, HeJiApp.BASE_VERSION_UPDATE_URL).getVersionInfo(path, t));
    }

    /**
     * 续票接口
     */

    public static Observable<BaseYJBo> fetchRenewalTicket(int appCont) {
        // The base URL is HeJiApp.OBLETO_USER converted to a string, not the default API base.
        return applySchedulers(createApi(MainService.class, "" + HeJiApp.OBLETO_USER).getRenewalTicket(appCont));
    }

    /**
     * 获取浮标
     */

    public static Observable<FloatBo> fetchFloatSwitch() {
        // Reads the luck-draw switch endpoint.
        return applySchedulers(createDefaultApi(MainService.class).getFloatSwitch());
    }

    public static Observable<CompeteBubbleBo> fetchCompeteBubble(int appVersion) {
        // The int appVersion is sent as the "appVersion" query parameter.
        return applySchedulers(createDefaultApi(MainService.class).getCompeteBubble(appVersion));
    }

    public static Observable<DailyBossListBo> fetchDailyBossList() {
        // The page index and page size are fixed inside the MainService URL.
        return applySchedulers(createDefaultApi(MainService.class).getDailyBossList());
    }

    /**
     * 获取七日薪资数据
     */

    public static Observable<DaysSalaryBo> fetchDaysSalary() {
        return applySchedulers(createDefaultApi(MainService.class).getDaysSalary());
    }

    /**
     * 获取每日任务列表
     */

    public static Observable<DailyTaskListBo> fetchDailyTaskList(String frameDay, int orgType, int queryType, int hasFocus) {
        // The four arguments map one-to-one onto the frameDay, orgType, queryType and hasFocus
        // query parameters.
        return applySchedulers(createDefaultApi(MainService.class).getDailyTaskList(frameDay, orgType, queryType, hasFocus));
    }

    /**
     * 获取商品分享内容
     */
    public static Observable<StoreItemShareBo> fetchStoreItemShare(String id) {
        // The id is sent as the "itemId" query parameter.
        return applySchedulers(createDefaultApi(MainService.class).getStoreItemShare(id));
    }

    /**
     * 获取首页底部导航配置
     */
    public static Observable<BottomBarBo> fetchBottomBar(String strVersion) {
        // The version is sent as the "strVersion" query parameter.
        return applySchedulers(createDefaultApi(MainService.class).getBottomBar(strVersion));
    }

    public static Observable<PageHotCakeItemVo> fetchPageHotCakeItems(String hotCakeScheduleType, String actId, String includeMusts) {
        // The three strings are passed unchanged to HotCakeService's getPageRecItems.
        return applySchedulers(createDefaultApi(HotCakeService.class).getPageRecItems(hotCakeScheduleType, actId, includeMusts));
    }

    public static Observable<WechatGroupDataBo> fetchWechatGroupData() {
        return applySchedulers(createDefaultApi(MainService.class).getWechatGroupData());
    }

    /**
     * The order id is passed to HotCakeService's getHeadInfo.
     */
    public static Observable<HotCakeHeaderInfo> fetchHotCakeHeader(String orderId) {
        return applySchedulers(createDefaultApi(HotCakeService.class).getHeadInfo(orderId));
    }

    /**
     * The order id is passed to HotCakeService's getShareInfo.
     */
    public static Observable<ShareInfoVO> fetchShareInfo(String orderId) {
        return applySchedulers(createDefaultApi(HotCakeService.class).getShareInfo(orderId));
    }

    /**
     * The activity id is sent as the "activityId" query parameter.
     */
    public static Observable<LightWarZoneBo> fetchLightWarZone(int activityId) {
        return applySchedulers(createDefaultApi(MainService.class).getLightWarZone(activityId));
    }

    public static Observable<PopoutBo> fetchPopout(String luckyCharmWxId) {
        // The version argument is always the fixed string "5"; only luckyCharmWxId comes from the
        // caller.
        return applySchedulers(createDefaultApi(MainService.class).getPopout("5", luckyCharmWxId));
    }

    public static Observable<GlobalPathBo> fetchGlobalPath() {
        return applySchedulers(createDefaultApi(MainService.class).getGlobalPath());
    }

    public static Observable<RoomChoseGoods> fetchRoomChoseGoods(String code) {
        // The code is sent as the "dateTime" query parameter.
        return applySchedulers(createDefaultApi(MainService.class).getRoomChoseGoods(code));
    }
}
