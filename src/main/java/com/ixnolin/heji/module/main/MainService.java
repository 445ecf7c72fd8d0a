/*
 * Retrofit endpoint declarations for the home screen. Each relative path resolves against the base
 * URL the model layer supplies, and each call returns an RxJava Observable of the decoded body.
 * Most are GET requests with @Query arguments; two are form-encoded POSTs and one uses a fully
 * variable path.
 */
package com.ixnolin.heji.module.main;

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
import com.ixnolin.heji.entity.bo.LightWarZoneBo;
import com.ixnolin.heji.entity.bo.ManagerProfitBo;
import com.ixnolin.heji.entity.bo.MustBuySalaryBo;
import com.ixnolin.heji.entity.bo.MyToolsEntrance;
import com.ixnolin.heji.entity.bo.NoticeMsgTotalCountBo;
import com.ixnolin.heji.entity.bo.PendingListBo;
import com.ixnolin.heji.entity.bo.PopoutBo;
import com.ixnolin.heji.entity.bo.SalaryAndSalesInfoBo;
import com.ixnolin.heji.entity.bo.SaleResponseBoNew;
import com.ixnolin.heji.entity.bo.StoreItemShareBo;
import com.ixnolin.heji.entity.bo.VersionBo;
import com.ixnolin.heji.entity.bo.WechatGroupDataBo;
import com.ixnolin.heji.entity.bo.YearSalaryBo;
import com.ixnolin.heji.module.hotstyle.entry.RoomChoseGoods;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * @description: 首页Service
 */
public interface MainService {

    /**
     * 获取每日任务列表
     */
    @GET("performance/activity/calendar/dayTaskList2.json")
    Observable<DailyTaskListBo> getDailyTaskList(
            @Query("frameDay") String frameDay,
            @Query("orgType") int orgType,
            @Query("queryType") int queryType,
            @Query("hasFocus") int hasFocus
    );

    /**
     * The page index and size are fixed in the URL, so callers cannot page through the results.
     */
    @GET("performance/world/getDailyBossList.json?pageIndex=0&pageSize=7")
    Observable<DailyBossListBo> getDailyBossList();

    @GET("performance/selectMaxAssociationMsg.json")
    Observable<AssociationMessageBoNew> getAssociationMessage(@Query("type") String type);

    /**
     * The second argument goes out under the name "asCount", not "appVersion".
     */
    @GET("performance/getNoticeMessageTotalCount.json")
    Observable<NoticeMsgTotalCountBo> getNoticeMsgTotalCount(@Query("type") String type, @Query("asCount") String appVersion);

    /**
     * The fixed flag parameter is sent together with the caller's version.
     */
    @GET("performance/getAdConfigList.json?flag=newVersion")
    Observable<AdConfigListBo> getAdConfigList(@Query("version") String version);

    /**
     * The path has no .json suffix, unlike most endpoints here.
     */
    @GET("performance/getCompeteBubble")
    Observable<CompeteBubbleBo> getCompeteBubble(@Query("appVersion") int version);

    /**
     * 获取弹框配置
     */
    @GET("popout.json?flag=newVersion")
    Observable<PopoutBo> getPopout(
        @Query("version") String version,
        @Query("luckyCharmWxId") String luckyCharmWxId
    );

    /**
     * The argument is sent under the name "versionStr".
     */
    @GET("performance/index/myTool")
    Observable<MyToolsEntrance> getMyTools(@Query("versionStr") String versionStr);


    /**
     * It uses the same fixed paging as getDailyBossList.
     */
    @GET("performance/getSevenDaySaleList.json?pageIndex=0&pageSize=7")
    Observable<SaleResponseBoNew> getSaleResponse();

    @GET("performance/world/getSevenDaysSalary.json")
    Observable<DaysSalaryBo> getDaysSalary();

    @GET("performance/world/getSevenDayMustBuyList.json")
    Observable<MustBuySalaryBo> getMustBuySalary();

    @GET("performance/hierarchy/getIndexData.json")
    Observable<HierarchyBo> getHierarchy();

    @GET("performance/managerProfit/salaryAndSalesInfo.json")
    Observable<SalaryAndSalesInfoBo> getSalaryAndSalesInfo();

    @GET("performance/managerSalary/yearSalary.json")
    Observable<YearSalaryBo> getYearSalary();

    /**
     * The path has no .json suffix.
     */
    @GET("performance/managerProfit/getSevenDayProfitListNew")
    Observable<ManagerProfitBo> getManagerProfit();

    @GET("pending/getPendingList")
    Observable<PendingListBo> getPendingList();

    /**
     * Retrofit substitutes the whole relative URL from path, and t is sent as a query parameter.
     */
    @GET("{path}")
    Observable<VersionBo> getVersionInfo(@Path("path") String path, @Query("t") long t);

    /**
     * The argument is sent under the name "strVersion".
     */
    @GET("activity/bar/room/queryActivityBarConfigApp.json")
    Observable<BottomBarBo> getBottomBar(@Query("strVersion") String version);

    /**
     * 获取是否续票
     */
    @GET("renewalTicket.json")
    Observable<BaseYJBo> getRenewalTicket(@Query("appCont") int appCont);

    /**
     * The argument is sent under the name "dateTime".
     */
    @GET("activity/room/queryRoomChoseList.json")
    Observable<RoomChoseGoods> getRoomChoseGoods(@Query("dateTime") String dateTime);

    /**
     * The argument is sent under the name "itemId".
     */
    @GET("performance/activity11/hotStyleListing/storeItemShare.json")
    Observable<StoreItemShareBo> getStoreItemShare(@Query("itemId") String itemId);

    /**
     * The argument is sent under the name "activityId".
     */
    @GET("lightWarZone/lightWarZone")
    Observable<LightWarZoneBo> getLightWarZone(@Query("activityId") int activityId);

    @GET("performance/queryPerformanceUrlPath.json")
    Observable<GlobalPathBo> getGlobalPath();

    @GET("performance/robotRoom/queryWechatGroupData.json")
    Observable<WechatGroupDataBo> getWechatGroupData();

    /**
     * Returns the luck-draw switch state as a FloatBo.
     */
    @GET("performance/saleActivity/luckDraw/luckDrawSwitch.json")
    Observable<FloatBo> getFloatSwitch();


    /**
     * 点击浮标
     */

    @GET("performance/saleActivity/luckDraw/clickBuoy.json")
    Observable<String> getClickBuoy(
            @Query("id") int actId);


    @FormUrlEncoded
    @POST("performance/clickStat.json")
    Observable<BaseYJBo> postClickStat(@Field("msgId") String msgId, @Field("msgType") int msgType);


    /**
     * Every map entry is written as one form field, so the caller decides the full set of fields.
     */
    @FormUrlEncoded
    @POST("activity/room/updateExplosiveRoom.json")
    Observable<BaseYJBo> updateExplosiveRoom(@FieldMap Map<String, String> param);


}
