/*
 * Connects the war-room, hot-style and material-replace screens to their data. Each load method
 * subscribes to one Observable from LaboratoryModel, HotStyleModel, UserModel or MainModel through
 * bindToLifecycle with Lifecycle.Event.ON_DESTROY, and hands the result to one view callback. On
 * failure the Throwable is dropped and the same callback receives
 * ErrorBoCreater.createDefaultErrorBo for the response type, so each view method must handle both
 * a real and an error object. The constructor chosen decides which view fields are set. Callbacks
 * look the view up again through the static getters only when a result arrives.
 */
package com.ixnolin.heji.module.laboratory;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.AllBrandGoodsBo;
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
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;
import com.ixnolin.heji.module.hotstyle.network.HotStyleModel;
import com.ixnolin.heji.module.main.MainModel;
import com.ixnolin.heji.module.user.UserModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Suppresses the lint warning for discarding the Disposable that subscribe returns; no method here
 * keeps it.
 */
@SuppressLint("CheckResult")
public class LaboratoryPresenter extends AbsPresenter implements LaboratoryContract.ILaboratoryPrecenter, LaboratoryContract.IMaterialReplacePresenter {


    /**
     * These fields are public and may be null. The anonymous callbacks and
     * ExplosiveMoneyConsumer/ExplosiveMoneyErrorConsumer read them through the static getters below.
     */
    public LaboratoryContract.ILaboratoryView laboratoryView;
    /**
     * Set only by the IMaterialReplaceView constructor; replaceMaterial is the only method that
     * reports to it.
     */
    public LaboratoryContract.IMaterialReplaceView materialReplaceView;
    /**
     * The hot-style and laboratory constructors fill this with the same object as their main view.
     * That assignment compiles only because both view types extend IStoreItemShareView. It stays
     * null for the material-replace constructor.
     */
    public LaboratoryContract.IStoreItemShareView storeItemShareView;
    /**
     * Set only by the hot-style constructor; loadStoreItems is the only method that reports to it.
     */
    public LaboratoryContract.IHotStyleProductView hotStyleProductView;

    /**
     * Leaves laboratoryView, storeItemShareView and hotStyleProductView null. Methods that call
     * getLaboratoryView without a null check must therefore only be used on a presenter built with
     * a laboratory view.
     */
    public LaboratoryPresenter(LaboratoryContract.IMaterialReplaceView materialReplaceView) {
        this.materialReplaceView = materialReplaceView;
    }

    /**
     * Stores one object in two fields, so hot-style lists and share results reach the same view.
     */
    public LaboratoryPresenter(LaboratoryContract.IHotStyleProductView hotStyleProductView) {
        this.hotStyleProductView = hotStyleProductView;
        this.storeItemShareView = hotStyleProductView;
    }

    /**
     * Stores one object in two fields, so war-room data and share results reach the same view.
     */
    public LaboratoryPresenter(LaboratoryContract.ILaboratoryView laboratoryView) {
        this.laboratoryView = laboratoryView;
        this.storeItemShareView = laboratoryView;
    }

    /**
     * The getters are static so the anonymous Consumers and the nested static consumers read views
     * the same way. Each call reads the field's current value, so the callback sees any view
     * assigned or cleared after subscribing.
     */
    public static LaboratoryContract.ILaboratoryView getLaboratoryView(LaboratoryPresenter presenter) {
        return presenter.laboratoryView;
    }

    public static LaboratoryContract.IMaterialReplaceView getMaterialReplaceView(LaboratoryPresenter presenter) {
        return presenter.materialReplaceView;
    }

    public static LaboratoryContract.IStoreItemShareView getStoreItemShareView(LaboratoryPresenter presenter) {
        return presenter.storeItemShareView;
    }

    public static LaboratoryContract.IHotStyleProductView getHotStyleProductView(LaboratoryPresenter presenter) {
        return presenter.hotStyleProductView;
    }

    /**
     * 加载任务商品列表
     *
     * @param type
     * @param pageIndex
     * @param pageSize
     * @param taskId
     */
    @Override
    public void loadStoreItems(int type, int pageIndex, int pageSize, int taskId) {
        // Returns before any request when neither list view is set, for example on a presenter
        // built for IMaterialReplaceView.
        if (hotStyleProductView == null && laboratoryView == null) {
            return;
        }


        //只处理类型4（分区奖励商品）和类型5（新奖励任务商品）
        if (type != 4 && type != 5) {
            return;
        }
        // After the guard only 4 or 5 reach this point, so the else branch always means type 4.
        // With type 5, pageIndex 1, pageSize 20 and taskId 7, this calls getNewAwardTaskItems(1,
        // 20, 7).
        Observable<TaskItemListBo> observable = type == 5
                ? LaboratoryModel.getNewAwardTaskItems(pageIndex, pageSize, taskId)
                : LaboratoryModel.getPartitionAwardItems(pageIndex, pageSize, taskId);

        bindToLifecycle(observable, Lifecycle.Event.ON_DESTROY).
                subscribe(new Consumer<TaskItemListBo>() {
                    @Override
                    public void accept(TaskItemListBo bo) throws Exception {
                        // The two checks are independent. With the shown constructors only one of
                        // the two fields is non-null, so a single view gets the list, but if both
                        // public fields are assigned, each receives it.
                        if (getHotStyleProductView(LaboratoryPresenter.this) != null) {
                            getHotStyleProductView(LaboratoryPresenter.this).showHotStyleList(bo);
                        }
                        if (getLaboratoryView(LaboratoryPresenter.this) != null) {
                            getLaboratoryView(LaboratoryPresenter.this).showHotStyleList(bo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure every set view gets a default error TaskItemListBo through
                        // the same showHotStyleList call as a success.
                        if (getHotStyleProductView(LaboratoryPresenter.this) != null) {
                            getHotStyleProductView(LaboratoryPresenter.this).showHotStyleList(ErrorBoCreater.createDefaultErrorBo(TaskItemListBo.class));
                        }
                        if (getLaboratoryView(LaboratoryPresenter.this) != null) {
                            getLaboratoryView(LaboratoryPresenter.this).showHotStyleList(ErrorBoCreater.createDefaultErrorBo(TaskItemListBo.class));
                        }

                    }
                });
    }

    /**
     * Always requests config with the fixed argument 2 and notifies only laboratoryView; a
     * hot-style presenter subscribes but reports nothing.
     */
    @Override
    public void loadActivityConfig() {

        bindToLifecycle(HotStyleModel.loadActivityConfig(2), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<ActivityConfigBo>() {
            @Override
            public void accept(ActivityConfigBo bo) throws Exception {
                if (getLaboratoryView(LaboratoryPresenter.this) != null) {
                    getLaboratoryView(LaboratoryPresenter.this).showActivityConfig(bo);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (getLaboratoryView(LaboratoryPresenter.this) != null) {
                    getLaboratoryView(LaboratoryPresenter.this).showActivityConfig(ErrorBoCreater.createDefaultErrorBo(ActivityConfigBo.class));
                }
            }
        });
    }

    /**
     * 获取指挥中心的所有商品信息
     *
     * @param pageIndex
     * @param pageSize
     * @param taskId
     */
    @Override
    public void loadWarRoom(int pageIndex, int pageSize, int taskId) {

        // Fetches the brand goods page through LaboratoryModel.getAllBrandGoods. Both callbacks
        // dereference laboratoryView unchecked, so it must be set.
        bindToLifecycle(LaboratoryModel.getAllBrandGoods(pageIndex, pageSize, taskId), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<AllBrandGoodsBo>() {
            @Override
            public void accept(AllBrandGoodsBo bo) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showAllBrandGoods(bo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showAllBrandGoods(ErrorBoCreater.createDefaultErrorBo(AllBrandGoodsBo.class));
            }
        });
    }

    /**
     * 获取指挥中心的数据规则配置文案
     *
     * @param type
     */
    @Override
    public void loadCommunityName(int type) {
        // Sends type to the data-rule config endpoint and delivers the text to showSimpleString;
        // laboratoryView must be set.
        bindToLifecycle(LaboratoryModel.getDataRuleConfig(type), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<SimpleStringBo>() {
            @Override
            public void accept(SimpleStringBo bo) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showSimpleString(bo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showSimpleString(ErrorBoCreater.createDefaultErrorBo(SimpleStringBo.class));
            }
        });
    }

    /**
     * 获取指挥中心运营数据
     *
     * @param roomId
     * @param statDay
     */
    @Override
    public void loadUserNews(int roomId, String statDay) {
        // Loads the operational data for roomId and statDay and reports it to showOperationData;
        // laboratoryView must be set.
        bindToLifecycle(LaboratoryModel.getOperationalData(roomId, statDay), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<WarRoomOprationDataBo>() {
            @Override
            public void accept(WarRoomOprationDataBo bo) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showOperationData(bo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showOperationData(ErrorBoCreater.createDefaultErrorBo(WarRoomOprationDataBo.class));
            }
        });
    }

    /**
     * 加载用户动态详情，每页10条
     *
     * @param roomId
     * @param maxId
     * @param userNewsType
     */
    @Override
    public void loadFeedback(String roomId, String maxId, String userNewsType) {
        // This guard runs once, before subscribing. The callbacks below read laboratoryView again
        // without a check when the result arrives.
        if(laboratoryView == null){
            return;
        }

        // maxId and userNewsType pass through unchanged, and the page size argument is the literal
        // 10 whatever the caller wants.
        bindToLifecycle(LaboratoryModel.getUserNewsDetail(roomId, maxId, 10, userNewsType), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<UserNewsDetailBo>() {
            @Override
            public void accept(UserNewsDetailBo bo) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showUserNewsDetail(bo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showUserNewsDetail(ErrorBoCreater.createDefaultErrorBo(UserNewsDetailBo.class));
            }
        });

    }

    /**
     * 加载小区名称
     */
    @Override
    public void loadAllBrandGoods() {

        // Takes no arguments. It asks UserModel for the community name and delivers it to
        // showCommunityName.
        bindToLifecycle(UserModel.getCommunityName(), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<CommunityNameBoNew>() {
            @Override
            public void accept(CommunityNameBoNew cnbn) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showCommunityName(cnbn);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showCommunityName(ErrorBoCreater.createDefaultErrorBo(CommunityNameBoNew.class));
            }
        });
    }

    /**
     * 获取冒泡精灵数据
     *
     * @param pageIndex 页码
     * @param pageSize  这一页数量
     * @param itemId    商品id
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @Override
    public void loadRelationActivities(int pageIndex, int pageSize, int itemId, String startTime, String endTime) {
        // Passes the paging and time-window arguments unchanged to the bubble-message endpoint,
        // and the result goes to showBubbleMessage.
        bindToLifecycle(LaboratoryModel.getBubbleMessage(pageIndex, pageSize, itemId, startTime, endTime), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<WarRoomBubbleMessageBo>() {
            @Override
            public void accept(WarRoomBubbleMessageBo bo) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showBubbleMessage(bo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showBubbleMessage(ErrorBoCreater.createDefaultErrorBo(WarRoomBubbleMessageBo.class));
            }
        });
    }

    /**
     * 根据商品Id获取替换文案
     *
     * @param itemId    商品id
     * @param type      类型
     * @param orderType 排序类型
     * @param pageSize  条目数
     * @param pageIndex 页数
     */
    @Override
    public void replaceMaterial(int itemId, int type, int orderType, int pageSize, int pageIndex) {
        // Reports to materialReplaceView, so it needs a presenter built with the
        // IMaterialReplaceView constructor.
        bindToLifecycle(LaboratoryModel.getMaterialReplace(itemId, type, orderType, pageSize, pageIndex), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<MaterialReplaceBo>() {
            @Override
            public void accept(MaterialReplaceBo bo) throws Exception {
                getMaterialReplaceView(LaboratoryPresenter.this).showMaterialReplace(bo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getMaterialReplaceView(LaboratoryPresenter.this).showMaterialReplace(ErrorBoCreater.createDefaultErrorBo(MaterialReplaceBo.class));
            }
        });

    }


    /**
     * 获取潜在用户
     *
     * @param itemId
     */
    @Override
    public void loadUserNewsDetail(String itemId) {
        // Guards only the subscription itself; the callbacks re-read laboratoryView without a
        // check.
        if(laboratoryView == null){
            return;
        }
        // itemId is a String and is sent as the potential-user query, with results going to
        // showPotentialUsers.
        bindToLifecycle(LaboratoryModel.getPotentialUser(itemId), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<PotentialUserBo>() {
            @Override
            public void accept(PotentialUserBo bo) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showPotentialUsers(bo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showPotentialUsers(ErrorBoCreater.createDefaultErrorBo(PotentialUserBo.class));
            }
        });
    }

    /**
     * 获取运营消息
     *
     * @param roomId
     * @param pageIndex
     * @param pageSize
     * @param recType
     */
    @Override
    public void loadPotentialUsers(int roomId, int pageIndex, int pageSize, String recType) {
        // Sends roomId, paging values and recType as given to the operational-message endpoint and
        // reports to showOperationMessage.
        bindToLifecycle(LaboratoryModel.getOperationalMessage(roomId, pageIndex, pageSize, recType), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<WarRoomOprationMessageBo>() {
            @Override
            public void accept(WarRoomOprationMessageBo bo) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showOperationMessage(bo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showOperationMessage(ErrorBoCreater.createDefaultErrorBo(WarRoomOprationMessageBo.class));
            }
        });

    }

    /**
     * 获取全国排行列表
     *
     * @param roomId
     * @param type
     */
    @Override
    public void loadTaskItems(int roomId, int type) {
        // Loads the national ranking for roomId and type and delivers it to showWholeCountryRank;
        // laboratoryView must be set.
        bindToLifecycle(LaboratoryModel.getWholeCountryRank(roomId, type), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<WholeCountryRankBo>() {
            @Override
            public void accept(WholeCountryRankBo bo) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showWholeCountryRank(bo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showWholeCountryRank(ErrorBoCreater.createDefaultErrorBo(WholeCountryRankBo.class));
            }
        });
    }

    /**
     * 获取用户动态统计
     *
     * @param roomId
     */
    @Override
    public void loadWholeCountryRank(String roomId) {
        if(laboratoryView == null){
            return;
        }
        // Fetches the user news statistics for roomId and reports them to showUserNewsStatistics.
        bindToLifecycle(LaboratoryModel.getUserNewsStatistics(roomId), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<UserNewsStatisticsBo>() {
            @Override
            public void accept(UserNewsStatisticsBo bo) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showUserNewsStatistics(bo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showUserNewsStatistics(ErrorBoCreater.createDefaultErrorBo(UserNewsStatisticsBo.class));
            }
        });
    }

    /**
     * 获取关联的活动
     *
     * @param roomId
     */
    @Override
    public void loadBubbleMessages(String roomId) {
        // Fetches the related activity list for roomId, which goes as a POST body field, and
        // reports to showRelationActivities.
        bindToLifecycle(LaboratoryModel.getRelationActivityList(roomId), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<RelationActivityListBo>() {
            @Override
            public void accept(RelationActivityListBo bo) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showRelationActivities(bo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showRelationActivities(ErrorBoCreater.createDefaultErrorBo(RelationActivityListBo.class));
            }
        });
    }

    /**
     * 获取指挥中心详情
     *
     * @param roomId
     * @param type
     */
    @Override
    public void loadOperationData(int roomId, int type) {

        // Loads the war-room detail for roomId and type and delivers it to showWarRoom;
        // laboratoryView must be set.
        bindToLifecycle(LaboratoryModel.getWarRoomDetail(roomId, type), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<WarRoomBo>() {
            @Override
            public void accept(WarRoomBo bo) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showWarRoom(bo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getLaboratoryView(LaboratoryPresenter.this).showWarRoom(ErrorBoCreater.createDefaultErrorBo(WarRoomBo.class));
            }
        });
    }

    @Override
    public void shareStoreItem(int itemId, String shareUrl) {
        // Returns at once on a material-replace presenter, whose storeItemShareView is null.
        if (storeItemShareView == null) return;
        // Concatenating with an empty string turns the int into its decimal text, so 1024 becomes
        // "1024" for fetchStoreItemShare. The result then goes to whichever view the constructor
        // stored as storeItemShareView.
        bindToLifecycle(MainModel.fetchStoreItemShare(itemId + ""), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<StoreItemShareBo>() {
            @Override
            public void accept(StoreItemShareBo bo) throws Exception {
                getStoreItemShareView(LaboratoryPresenter.this).showStoreItemShare(bo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getStoreItemShareView(LaboratoryPresenter.this).showStoreItemShare(ErrorBoCreater.createDefaultErrorBo(StoreItemShareBo.class));
            }
        });
    }

    /**
     * A reusable Consumer for explosive-money results. The caller must assign presenter before any
     * value arrives, because getLaboratoryView reads the field of the object it is given.
     */
    public static class ExplosiveMoneyConsumer implements Consumer<ExplosiveMoneyDetails> {
        public LaboratoryPresenter presenter;
        @Override
        public void accept(ExplosiveMoneyDetails bo) throws Exception {
            if (LaboratoryPresenter.getLaboratoryView(presenter) != null){
                LaboratoryPresenter.getLaboratoryView(presenter).showExplosiveMoney(bo);
            }
        }
    }

    /**
     * The error counterpart of ExplosiveMoneyConsumer. It has the same presenter precondition and
     * turns any failure into a default error ExplosiveMoneyDetails.
     */
    public static class ExplosiveMoneyErrorConsumer implements Consumer<Throwable> {
        public LaboratoryPresenter presenter;
        @Override
        public void accept(Throwable throwable) throws Exception {
            if (LaboratoryPresenter.getLaboratoryView(presenter) != null){
                LaboratoryPresenter.getLaboratoryView(presenter).showExplosiveMoney(ErrorBoCreater.createDefaultErrorBo(ExplosiveMoneyDetails.class));
            }
        }
    }
}
