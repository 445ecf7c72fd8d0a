/*
 * Chooses one of the two goods endpoints from the task id, subscribes to the result tied to the
 * ON_DESTROY event, and hands every outcome to the view through showGoods. A failed request still
 * reaches the view, as an error object from ErrorBoCreater, so the view handles success and
 * failure in one place.
 */
package com.ixnolin.heji.module.laboratory;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.AllBrandGoodsBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class AllBrandGoodsPresenter extends AbsPresenter implements AllBrandGoodsContract.IAllBrandGoodsPrecenter {
    public AllBrandGoodsContract.ILAllBrandGoodsView view;

    public AllBrandGoodsPresenter(AllBrandGoodsContract.ILAllBrandGoodsView view) {
        this.view = view;
    }

    @Override
    public void loadGoods(int planActivityId,int taskId, int pagesize, int pageIndex) {
        Observable<AllBrandGoodsBo> observable = null;
        // Any task id of -1 or below selects the war room list keyed by planActivityId; for
        // example, taskId -1 loads war room items, while taskId 0 or 7 loads award task items and
        // ignores planActivityId.
        if (taskId <= -1) {
            observable = AllBrandGoodsModel.getWarRoomItems( planActivityId, pagesize, pageIndex);
        } else {
            observable = AllBrandGoodsModel.getAwardTaskItems(taskId, pagesize, pageIndex);
        }
        bindToLifecycle(observable, Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<AllBrandGoodsBo>() {
                    @Override
                    public void accept(AllBrandGoodsBo allBrandGoodsBo) {
                        view.showGoods(allBrandGoodsBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors are turned into a default AllBrandGoodsBo rather than being
                        // passed on, so the view can only tell them apart by the object's
                        // contents.
                        view.showGoods(ErrorBoCreater.createDefaultErrorBo(AllBrandGoodsBo.class));
                    }
                });
    }
}
