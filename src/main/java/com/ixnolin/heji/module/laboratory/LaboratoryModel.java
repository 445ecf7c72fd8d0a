/*
 * Wraps each backend call of the war-room and award-task screens in a static method that returns
 * an RxJava Observable of the response object. Every method gets a Retrofit proxy from
 * BaseModel.createDefaultApi and calls one endpoint, passing its arguments through unchanged. It
 * then runs the resulting Observable through applySchedulers and returns it without subscribing,
 * so the request belongs to whoever subscribes, which here is LaboratoryPresenter. No state is
 * kept between calls, so the methods can be used in any order and from any caller.
 */
package com.ixnolin.heji.module.laboratory;

import com.ixnolin.heji.entity.bo.AllBrandGoodsBo;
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
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

/**
 * Holds only static methods; createDefaultApi and applySchedulers are inherited from BaseModel.
 */
public class LaboratoryModel extends BaseModel {

    /**
     * The service side is a form-encoded POST, so taskId and orgType travel in the request body,
     * not in the URL.
     */
    public static Observable<CardInfoBo> getCardInfo(int taskId, int orgType) {
        return applySchedulers(BaseModel.<LaboratoryService>createDefaultApi(LaboratoryService.class).getCardInfo(taskId, orgType));
    }

    /**
     * startTime and endTime are forwarded as raw strings; nothing here parses or checks them, and
     * an empty or null value goes to the service call as given.
     */
    public static Observable<WarRoomBubbleMessageBo> getBubbleMessage(int pageIndex, int pageSize, int itemId, String startTime, String endTime) {
        return applySchedulers(BaseModel.<LaboratoryService>createDefaultApi(LaboratoryService.class).getBubbleMessage(pageIndex, pageSize, itemId, startTime, endTime));
    }


    public static Observable<SimpleStringBo> getDataRuleConfig(int type) {
        return applySchedulers(BaseModel.<LaboratoryService>createDefaultApi(LaboratoryService.class).getDataRuleConfig(type));
    }

    public static Observable<WarRoomOprationDataBo> getOperationalData(int roomId, String statDay) {
        return applySchedulers(BaseModel.<LaboratoryService>createDefaultApi(LaboratoryService.class).getOperationalData(roomId, statDay));
    }

    public static Observable<WarRoomOprationMessageBo> getOperationalMessage(int roomId, int pageIndex, int pageSize, String recType) {
        return applySchedulers(BaseModel.<LaboratoryService>createDefaultApi(LaboratoryService.class).getOperationalMessage(roomId, pageIndex, pageSize, recType));
    }

    /**
     * orderType goes out under the lowercase query key ordertype. pageSize comes before pageIndex
     * here, matching the service method's parameter order, so swapping the two int arguments at a
     * call site compiles silently.
     */
    public static Observable<MaterialReplaceBo> getMaterialReplace(int itemId, int type, int orderType, int pageSize, int pageIndex) {
        return applySchedulers(BaseModel.<LaboratoryService>createDefaultApi(LaboratoryService.class).getMaterialReplace(itemId, type, orderType, pageSize, pageIndex));
    }

    public static Observable<WarRoomBo> getWarRoomDetail(int roomId, int type) {
        return applySchedulers(BaseModel.<LaboratoryService>createDefaultApi(LaboratoryService.class).getWarRoomDetail(roomId, type));
    }

    /**
     * Unlike every other method here, this one uses AllBrandGoodsService.fetchWarRoomItems instead
     * of LaboratoryService.
     */
    public static Observable<AllBrandGoodsBo> getAllBrandGoods(int pageIndex, int pageSize, int taskId) {
        return applySchedulers(BaseModel.<AllBrandGoodsService>createDefaultApi(AllBrandGoodsService.class).fetchWarRoomItems(pageIndex, pageSize, taskId));
    }

    public static Observable<WholeCountryRankBo> getWholeCountryRank(int roomId, int type) {
        return applySchedulers(BaseModel.<LaboratoryService>createDefaultApi(LaboratoryService.class).getWholeCountryRank(roomId, type));

    }

    /**
     * The item id is a String here, while other methods take an int. It is sent under the
     * capitalized query key ItemId.
     */
    public static Observable<PotentialUserBo> getPotentialUser(String itemId) {
        return applySchedulers(BaseModel.<LaboratoryService>createDefaultApi(LaboratoryService.class).getPotentialUser(itemId));
    }

    /**
     * Has the same parameters and response type as getPartitionAwardItems, and only the endpoint
     * differs. LaboratoryPresenter.loadStoreItems picks this one for type 5 and the other for type
     * 4.
     */
    public static Observable<TaskItemListBo> getNewAwardTaskItems(int pageIndex, int pageSize, int taskId) {
        return applySchedulers(BaseModel.<LaboratoryService>createDefaultApi(LaboratoryService.class).getNewAwardTaskItems(pageIndex, pageSize, taskId));
    }

    public static Observable<TaskItemListBo> getPartitionAwardItems(int pageIndex, int pageSize, int taskId) {
        return applySchedulers(BaseModel.<LaboratoryService>createDefaultApi(LaboratoryService.class).getPartitionAwardItems(pageIndex, pageSize, taskId));
    }

    /**
     * roomId is a String and goes into a form-encoded POST body. The int-based roomId methods send
     * it as a URL query instead.
     */
    public static Observable<RelationActivityListBo> getRelationActivityList(String roomId) {

        return applySchedulers(BaseModel.<LaboratoryService>createDefaultApi(LaboratoryService.class).getRelationActivityList(roomId));
    }


    /**
     * Takes maxId in place of a pageIndex, alongside pageSize; LaboratoryPresenter always passes
     * 10 as pageSize.
     */
    public static Observable<UserNewsDetailBo> getUserNewsDetail(String roomId, String maxId, int pageSize, String userNewsType) {
        return applySchedulers(BaseModel.<LaboratoryService>createDefaultApi(LaboratoryService.class).getUserNewsDetail(roomId, maxId, pageSize, userNewsType));
    }

    public static Observable<UserNewsStatisticsBo> getUserNewsStatistics(String roomId) {
        return applySchedulers(BaseModel.<LaboratoryService>createDefaultApi(LaboratoryService.class).getUserNewsStatistics(roomId));
    }
}
