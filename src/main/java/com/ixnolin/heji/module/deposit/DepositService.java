/*
 * Declares the deposit endpoints as a Retrofit interface, each a GET returning an RxJava
 * Observable. The two list calls send every map entry as a query parameter.
 */
package com.ixnolin.heji.module.deposit;

import com.ixnolin.heji.entity.bo.PreSellOrderBo;
import com.ixnolin.heji.entity.bo.PreSellOrderDetailBo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface DepositService {

    @GET("performance/presellOrder/index/data.json")
    Observable<PreSellOrderBo> getIndexData();

    /**
     * Parameters come from DepositPresenter.loadDeposit: pageIndex, pageSize, userId and orgType.
     */
    @GET("performance/presellOrder/community/order/list.json")
    Observable<PreSellOrderDetailBo> getCommunityOrderList(@QueryMap Map<String,String> params);

    /**
     * Receives pageIndex, pageSize and itemId.
     */
    @GET("performance/presellOrder/item/order/list.json")
    Observable<PreSellOrderDetailBo> getItemOrderList(@QueryMap Map<String,String> params);

}
