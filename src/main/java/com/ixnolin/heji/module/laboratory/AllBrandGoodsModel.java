/*
 * Exposes the two AllBrandGoodsService endpoints as static calls, each creating the service
 * through BaseModel.createDefaultApi and passing its Observable through applySchedulers before
 * returning it, so callers only subscribe.
 */
package com.ixnolin.heji.module.laboratory;

import com.ixnolin.heji.entity.bo.AllBrandGoodsBo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

public class AllBrandGoodsModel extends BaseModel {

    public static Observable<AllBrandGoodsBo> getWarRoomItems(int planActivityId, int pageSize, int pageIndex) {
        return applySchedulers(BaseModel.createDefaultApi(AllBrandGoodsService.class)
                .fetchWarRoomItems(planActivityId, pageSize, pageIndex));
    }

    public static Observable<AllBrandGoodsBo> getAwardTaskItems(int taskId, int pageSize, int pageIndex) {
        return applySchedulers(BaseModel.createDefaultApi(AllBrandGoodsService.class)
                .fetchAwardTaskItems(taskId, pageSize, pageIndex));
    }
}
