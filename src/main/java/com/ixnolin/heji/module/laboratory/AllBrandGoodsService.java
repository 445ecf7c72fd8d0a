/*
 * Declares two Retrofit GET endpoints that each return one page of AllBrandGoodsBo, one selected
 * by a venue id and one by a task id. Both send pageSize and pageIndex as query parameters, and
 * AllBrandGoodsModel wraps both.
 */
package com.ixnolin.heji.module.laboratory;

import com.ixnolin.heji.entity.bo.AllBrandGoodsBo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AllBrandGoodsService {

    /**
     * 根据会场编号 查看商品列表
     *
     * @param planActivityId 会场编号
     * @return 商品列表
     */
    @GET("/performanceweb/performance/warRoom/getWarRoomItemList.json")
    Observable<AllBrandGoodsBo> fetchWarRoomItems(@Query("planActivityId") int planActivityId,
                                                  @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);


    /**
     * 根据奖励计划id查询机会点商品
     *
     * @param taskId    计划id
     * @param pageSize  显示条数
     * @param pageIndex 页索引
     */
    @GET("/performanceweb/performance/rewardtask/getAwardTaskItemList")
    Observable<AllBrandGoodsBo> fetchAwardTaskItems(
            @Query("taskId") int taskId, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

}
