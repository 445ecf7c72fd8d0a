/*
 * Drives the deposit screen. loadDeposit turns its arguments into query parameters, picks the
 * community or item request, and forwards each result to the view. Failures are turned into an
 * error object from ErrorBoCreater, so the view learns of both outcomes through showOrderDetail.
 * The two nested consumers do the same for index data through showOrder.
 */
package com.ixnolin.heji.module.deposit;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.PreSellOrderBo;
import com.ixnolin.heji.entity.bo.PreSellOrderDetailBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("CheckResult")
public class DepositPresenter extends AbsPresenter implements DepositContract.IDepositPresenter {

    /**
     * Set once in the constructor; every callback below, including those in the nested consumers,
     * reports through it.
     */
    DepositContract.IDepositView view;

    public DepositPresenter(DepositContract.IDepositView view) {
        this.view = view;
    }

    @Override
    public void loadDeposit(String type, int pageIndex, String uId, String oType, String itemId) {
        // Example: type "3", pageIndex 2 gives pageIndex=2, pageSize=10, userId and orgType, and
        // the request goes to the community list. Any other type sends itemId to the item list
        // instead.
        Map<String, String> param = new HashMap<>();
        param.put("pageIndex", "" + pageIndex);
        // The page size is fixed here, so every page holds up to 10 rows whatever the caller
        // passes.
        param.put("pageSize", "10");
        if ("3".equals(type)) {//社区
            param.put("userId", uId);
            param.put("orgType", oType);
        } else {//商品
            param.put("itemId", itemId);
        }
        // This repeats the type test used for the parameters, so the parameter set and the
        // endpoint always match.
        Observable<PreSellOrderDetailBo> observable = "3".equals(type) ? DepositModelNew.getCommunityOrderList(param) : DepositModelNew.getItemOrderList(param);
        // The stream is wrapped by bindUntilEvent with ON_DESTROY before subscribing.
        bindUntilEvent(observable, Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<PreSellOrderDetailBo>() {
            @Override
            public void accept(PreSellOrderDetailBo preSellOrderDetailBo) throws Exception {
                view.showOrderDetail(preSellOrderDetailBo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request still reaches the view through showOrderDetail, as an object
                // built for PreSellOrderDetailBo.
                view.showOrderDetail(ErrorBoCreater.create(PreSellOrderDetailBo.class));
            }
        });
    }

    /**
     * 预售首页数据的成功回调
     */
    static class OrderConsumer implements Consumer {
        /**
         * Must be assigned before accept runs, because onSuccess reads the view through it.
         */
        DepositPresenter presenter;

        @Override
        public void accept(Object o) {
            // Casts without a check; anything that is not a PreSellOrderBo throws
            // ClassCastException.
            onSuccess((PreSellOrderBo) o);
        }

        public void onSuccess(PreSellOrderBo bo) {
            presenter.view.showOrder(bo);
        }
    }

    /**
     * 预售首页数据的失败回调
     */
    static class OrderErrorConsumer implements Consumer {
        /**
         * Must be assigned before accept runs; onError reaches the view through it.
         */
        DepositPresenter presenter;

        @Override
        public void accept(Object o) {
            onError((Throwable) o);
        }

        public void onError(Throwable e) {
            // The error is not passed on; the view gets a PreSellOrderBo built by ErrorBoCreater
            // instead.
            presenter.view.showOrder(ErrorBoCreater.create(PreSellOrderBo.class));
        }
    }
}
