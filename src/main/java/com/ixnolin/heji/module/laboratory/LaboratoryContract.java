/*
 * Groups the view and presenter interfaces of the laboratory screens. Small single-purpose
 * interfaces for the hot-style list and store item sharing are combined into the larger laboratory
 * view and presenter, so one screen can implement several at once. Each show method on a view
 * takes the result object of one load call, and presenters call those methods to hand over what
 * they loaded.
 */
package com.ixnolin.heji.module.laboratory;

import com.ixnolin.heji.entity.bo.AllBrandGoodsBo;
import com.ixnolin.heji.entity.bo.CardInfoBo;
import com.ixnolin.heji.entity.bo.CommunityNameBoNew;
import com.ixnolin.heji.entity.bo.ExplosiveMoneyDetails;
import com.ixnolin.heji.entity.bo.MaterialReplaceBo;
import com.ixnolin.heji.entity.bo.PotentialUserBo;
import com.ixnolin.heji.entity.bo.RelationActivityListBo;
import com.ixnolin.heji.entity.bo.SimpleStringBo;
import com.ixnolin.heji.entity.bo.StoreItemShareBo;
import com.ixnolin.heji.entity.bo.TaskItemListBo;
import com.ixnolin.heji.entity.bo.UserNewsDetailBo;
import com.ixnolin.heji.entity.bo.UserNewsStatisticsBo;
import com.ixnolin.heji.entity.bo.WarRoomBo;
import com.ixnolin.heji.entity.bo.WarRoomBubbleMessageBo;
import com.ixnolin.heji.entity.bo.WarRoomOprationDataBo;
import com.ixnolin.heji.entity.bo.WarRoomOprationMessageBo;
import com.ixnolin.heji.entity.bo.WholeCountryRankBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;
import com.ixnolin.heji.module.main.MainContract;

/**
 *  实验室类
 */
public interface LaboratoryContract {
    /**
     * A laboratory view must also handle activity config, the hot-style list and store item share
     * results, because it extends all three view contracts.
     */
    interface ILaboratoryView extends MainContract.IGetActivityConfigView, IHotStyleListView, IStoreItemShareView {

        void showWarRoom(WarRoomBo warRoomBo);

        void showCommunityName(CommunityNameBoNew communityNameBo);

        void showUserNewsStatistics(UserNewsStatisticsBo communityNameBo);

        void showWholeCountryRank(WholeCountryRankBo wholeCountryRankBo);

        void showSimpleString(SimpleStringBo simpleStringBo);

        void showOperationData(WarRoomOprationDataBo warRoomOprationDataBo);

        void showAllBrandGoods(AllBrandGoodsBo allBrandGoodsBo);

        void showRelationActivities(RelationActivityListBo relationActivityListBo);

        void showPotentialUsers(PotentialUserBo potentialUserBo);

        void showUserNewsDetail(UserNewsDetailBo userNewsDetailBo);

        void showOperationMessage(WarRoomOprationMessageBo warRoomOprationMessageBo);

        void showBubbleMessage(WarRoomBubbleMessageBo warRoomBubbleMessageBo);

        void showExplosiveMoney(ExplosiveMoneyDetails details);
    }

    /**
     * Not an IView, so LaboratoryCardPresenter can serve any object that implements just
     * showCardInfo.
     */
    interface ILaboratoryCardView {
        void showCardInfo(CardInfoBo cardInfoBo);
    }

    /**
     * Also inherits shareStoreItem, so the same presenter handles sharing for ILaboratoryView's
     * showStoreItemShare.
     */
    interface ILaboratoryPrecenter extends IPresenter, IStoreItemSharePresenter {

        /**
         * Paged loads here take page and size as plain ints; several also take a reset flag as an
         * int rather than a boolean.
         */
        void loadStoreItems(int useState,int reset,int page, int size);

        void loadActivityConfig();

        void loadWarRoom(int lastId, int size, int type);

        void loadCommunityName(int cost);

        void loadUserNews(int userId, String date);

        void loadFeedback(String localImgPath, String phone, String content);

        void loadAllBrandGoods();

        void loadRelationActivities(int reset, int page, int size, String key, String ids);

        void loadUserNewsDetail(String linkUrl);

        void loadPotentialUsers(int reset, int page, int size, String key);

        void loadTaskItems(int page, int size);

        void loadWholeCountryRank(String unionId);

        void loadBubbleMessages(String roomId);

        void loadOperationData(int storeId,int activityId);
    }

    /**
     * Kept separate so other presenters can offer sharing without the full laboratory presenter
     * contract.
     */
    interface IStoreItemSharePresenter {
        void shareStoreItem(int storeId, String itemId);
    }

    /**
     * The view for one type of result; it is combined into ILaboratoryView and
     * IHotStyleProductView.
     */
    interface IHotStyleListView extends IView {
        void showHotStyleList(TaskItemListBo storeListBo);
    }

    interface IStoreItemShareView extends IView {
        void showStoreItemShare(StoreItemShareBo storeItemShareBo);
    }

    /**
     * Adds no methods; it only joins the list and share callbacks for screens that need both.
     */
    interface IHotStyleProductView extends IHotStyleListView, IStoreItemShareView {

    }

    /**
     * Paired with IMaterialReplaceView, which receives the MaterialReplaceBo result.
     */
    interface IMaterialReplacePresenter extends IPresenter {
        void replaceMaterial(int matterId, int userId,int matterType,int number,int communityId);
    }

    interface IMaterialReplaceView extends IView {

        void showMaterialReplace(MaterialReplaceBo materialReplaceBo);
    }
}
