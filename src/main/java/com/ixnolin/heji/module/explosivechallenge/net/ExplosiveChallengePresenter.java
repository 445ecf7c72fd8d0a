/*
 * Fetches the challenge screen's data and passes each result to one of two views. Each load method
 * subscribes to an Observable from a model class, tied through AbsPresenter's bindToLifecycle to
 * ON_DESTROY. The success and failure paths both end in the same view callback, and a failure
 * carries a default error object from ErrorBoCreater instead of the throwable. The constructor
 * used decides which view field is set, so one instance serves either the time-line view or the
 * item view, not both.
 */
package com.ixnolin.heji.module.explosivechallenge.net;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.TimeLineBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.explosivechallenge.FmExplosiveChallenge;
import com.ixnolin.heji.module.hotstyle.entry.RoomChoseGoods;
import com.ixnolin.heji.module.hotstyle.entry.RoomHaveChoseListBo;
import com.ixnolin.heji.module.hotstyle.network.HotStyleModel;
import com.ixnolin.heji.module.main.MainModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * CheckResult is suppressed because the Disposable returned by each subscribe call is not kept.
 */
@SuppressLint("CheckResult")
public class ExplosiveChallengePresenter extends AbsPresenter implements ExplosiveChallengeContract.IExplosivePresenter {

    /**
     * Public and set only by the first constructor; the second constructor leaves it null, which
     * makes loadTimeLine do nothing.
     */
    public ExplosiveChallengeContract.IExplosiveView view;
    /**
     * Set only by the FmExplosiveChallenge constructor, so that fragment type must implement
     * IExplosiveItemView; with the other constructor every item result is dropped.
     */
    public ExplosiveChallengeContract.IExplosiveItemView itemView;

    public ExplosiveChallengePresenter(ExplosiveChallengeContract.IExplosiveView view) {
        this.view = view;
    }

    public ExplosiveChallengePresenter(FmExplosiveChallenge view) {
        this.itemView = view;
    }

    @Override
    public void loadTimeLine(int type) {
        // Unlike the other loads, this one skips the request altogether when there is no time-line
        // view.
        if (view != null){
            bindToLifecycle(ExplosiveChallengeModel.queryTimeLine(type),Lifecycle.Event.ON_DESTROY)
                    .subscribe(new Consumer<TimeLineBo>() {
                        @Override
                        public void accept(TimeLineBo timeLineBo) {
                            // Checked again on delivery because the field is public and may change
                            // between subscribing and the response.
                            if (view != null){
                                view.showTimeLine(timeLineBo);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            if (view != null){
                                // A failure still reaches showTimeLine, with a TimeLineBo from
                                // ErrorBoCreater, so the view handles both outcomes in one place.
                                view.showTimeLine(ErrorBoCreater.createDefaultErrorBo(TimeLineBo.class));
                            }
                        }
                    });
        }
    }

    @Override
    public void loadChoseGoodsPage(Map<String, String> params) {
        // The request goes out even when itemView is null; only the delivery is guarded.
        bindToLifecycle(ExplosiveChallengeModel.queryChoseGoods(params), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<RoomChoseGoods>() {
            @Override
            public void accept(RoomChoseGoods choseGoods) {
                if (itemView != null){
                    itemView.showChoseGoods(choseGoods);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (itemView != null){
                    itemView.showChoseGoods(ErrorBoCreater.createDefaultErrorBo(RoomChoseGoods.class));
                }
            }
        });
    }

    @Override
    public void loadGoods(String id) {
        // Goods come from MainModel rather than ExplosiveChallengeModel, but are reported the same
        // way.
        bindToLifecycle(MainModel.fetchRoomChoseGoods(id), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<RoomChoseGoods>() {
                    @Override
                    public void accept(RoomChoseGoods choseGoods) throws Exception {
                        if (itemView != null){
                            itemView.showGoods(choseGoods);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (itemView != null){
                            itemView.showGoods(ErrorBoCreater.createDefaultErrorBo(RoomChoseGoods.class));
                        }
                    }
                });
    }

    @Override
    public void submitData(Map<String,String> params) {
        // The submit response is passed on as is; a network failure becomes a default BaseYJBo
        // from ErrorBoCreater.
        bindToLifecycle(MainModel.updateExplosiveRoom(params),Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<BaseYJBo>() {
            @Override
            public void accept(BaseYJBo baseYJBo) throws Exception {
                if (itemView != null){
                    itemView.showSubmitResult(baseYJBo);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (itemView != null){
                    itemView.showSubmitResult(ErrorBoCreater.createDefaultErrorBo(BaseYJBo.class));
                }
            }
        });
    }

    @Override
    public void loadHaveChoseList(String roomId) {
        // The selected list is fetched through HotStyleModel, shared with the hot-style module.
        bindToLifecycle(HotStyleModel.loadRoomHaveChoseList(roomId),Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<RoomHaveChoseListBo>() {
                    @Override
                    public void accept(RoomHaveChoseListBo roomHaveChoseListBo) {
                        if (itemView != null){
                            itemView.showHaveChoseList(roomHaveChoseListBo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (itemView != null){
                            itemView.showHaveChoseList(ErrorBoCreater.createDefaultErrorBo(RoomHaveChoseListBo.class));
                        }
                    }
                });
    }
}
