/*
 * Declares the Retrofit endpoints behind the war-room, award-task item, potential-user and
 * card-info calls, each returning an RxJava Observable of a response object. Most are GETs whose
 * @Query arguments become URL parameters named exactly as written, so ordertype and ItemId go out
 * with that casing. getCardInfo and getRelationActivityList are POSTs with @Field arguments, which
 * Retrofit only allows together with @FormUrlEncoded. LaboratoryModel creates the proxy and wraps
 * every call.
 */
package com.ixnolin.heji.module.laboratory;

import com.ixnolin.heji.entity.bo.CardInfoBo;
import com.ixnolin.heji.entity.bo.MaterialReplaceBo;
import com.ixnolin.heji.entity.bo.PotentialUserBo;
import com.ixnolin.heji.entity.bo.RelationActivityListBo;
import com.ixnolin.heji.entity.bo.SimpleStringBo;
import com.ixnolin.heji.entity.bo.TaskItemListBo;
import com.ixnolin.heji.entity.bo.UserNewsDetailBo;
import com.ixnolin.heji.entity.bo.UserNewsStatisticsBo;
import com.ixnolin.heji.entity.bo.WarRoomBo;
import com.ixnolin.heji.entity.bo.WarRoomBubbleMessageBo;
import com.ixnolin.heji.entity.bo.WarRoomOprationDataBo;
import com.ixnolin.heji.entity.bo.WarRoomOprationMessageBo;
import com.ixnolin.heji.entity.bo.WholeCountryRankBo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths starting with a slash, such as /performanceweb/performance/warRoom/warRoomDetail.json,
 * resolve from the host root and ignore any path in the base URL. Paths without one, such as
 * performance/warRoom/userNewsDetail.json or performance/newAwardTask/queryItemList, are appended
 * to the base URL. Changing the base URL therefore moves only the second kind. Each method's
 * Javadoc names what it fetches, and a GET without a .json suffix is sent exactly as written.
 */
public interface LaboratoryService {

    /**
     * 获取指挥中心运营数据
     */
    @GET("/performanceweb/performance/warRoom/operationaldata.json")
    Observable<WarRoomOprationDataBo> getOperationalData(@Query("roomId") int roomId, @Query("statDay") String statDay);

    /**
     * 获取指挥中心的用户动态详情
     */
    @GET("performance/warRoom/userNewsDetail.json")
    Observable<UserNewsDetailBo> getUserNewsDetail(@Query("roomId") String roomId,
                                                   @Query("maxId") String maxId,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("userNewsType") String userNewsType);

    /**
     * 获取指挥中心的数据规则配置文案
     */
    @GET("/performanceweb/performance/warRoom/dataRuleConfig.json")
    Observable<SimpleStringBo> getDataRuleConfig(@Query("type") int type);

    /**
     * 获取指挥中心的冒泡精灵
     */
    @GET("/performanceweb/performance/warRoom/bubbleMessage.json")
    Observable<WarRoomBubbleMessageBo> getBubbleMessage(@Query("pageIndex") int pageIndex,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("itemId") int itemId,
                                                        @Query("startTime") String startTime,
                                                        @Query("endTime") String endTime);

    /**
     * 获取分区奖励商品
     *
     * @param pageIndex 页码
     * @param pageSize  分页条目数
     * @param taskId    任务id
     * @return 商品list
     */
    @GET("performance/partitionAward/queryItemList")
    Observable<TaskItemListBo> getPartitionAwardItems(@Query("pageIndex") int pageIndex,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("taskId") int taskId);

    /**
     * 获取新奖励任务商品
     *
     * @param pageIndex 页码
     * @param pageSize  分页条目数
     * @param taskId    任务id
     * @return 商品list
     */
    @GET("performance/newAwardTask/queryItemList")
    Observable<TaskItemListBo> getNewAwardTaskItems(@Query("pageIndex") int pageIndex,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("taskId") int taskId);

    /**
     * 卡券信息查询
     *
     * @param taskId  任务id
     * @param orgType 组织类型
     * @return 卡券信息
     */
    @FormUrlEncoded
    @POST("performance/newAwardTask/cardInfo.json")
    Observable<CardInfoBo> getCardInfo(@Field("taskId") int taskId, @Field("orgType") int orgType);

    /**
     * 根据商品ID获取替换文案
     */
    @GET("/performanceweb/performance/warRoom/getText.json")
    Observable<MaterialReplaceBo> getMaterialReplace(@Query("itemId") int itemId,
                                                     @Query("type") int type,
                                                     @Query("ordertype") int orderType,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("pageIndex") int pageIndex);

    /**
     * 获取指挥中心详情
     */
    @GET("/performanceweb/performance/warRoom/warRoomDetail.json")
    Observable<WarRoomBo> getWarRoomDetail(@Query("roomId") int roomId, @Query("type") int type);


    /**
     * 获取指挥中心-潜在用户
     *
     * @param itemId 商品Id
     * @return 潜在用户
     */
    @GET("performance/newAwardTask/potentialUser")
    Observable<PotentialUserBo> getPotentialUser(@Query("ItemId") String itemId);

    /**
     * 获取指挥中心-运营消息
     *
     * @param roomId    房间Id
     * @param pageIndex 页面
     * @param pageSize  条目数
     * @param recType   类型
     * @return 运营消息
     */
    @GET("/performanceweb/performance/warRoom/operationalmessage.json")
    Observable<WarRoomOprationMessageBo> getOperationalMessage(@Query("roomId") int roomId,
                                                               @Query("pageIndex") int pageIndex,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("recType") String recType);

    /**
     * 获取指挥中心-全国排行
     */
    @GET("performance/warRoom/wholeCountryRankV2.json")
    Observable<WholeCountryRankBo> getWholeCountryRank(@Query("roomId") int roomId, @Query("type") int type);

    /**
     * 获取用户动态统计
     */
    @GET("performance/warRoom/userNewsStatistics.json")
    Observable<UserNewsStatisticsBo> getUserNewsStatistics(@Query("roomId") String roomId);

    /**
     * 获取指挥中心关联的活动列表
     */
    @FormUrlEncoded
    @POST("performance/warRoom/relationActivityList.json")
    Observable<RelationActivityListBo> getRelationActivityList(@Field("roomId") String roomId);
}
