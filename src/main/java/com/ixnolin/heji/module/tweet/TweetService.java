/*
 * Declares the Retrofit HTTP API for the performance and marketing-mark endpoints. Each method is
 * a GET whose arguments become query parameters. Each returns an RxJava Observable that emits the
 * parsed response body once it is subscribed. Some methods take fixed @Query arguments. Others
 * take a free-form map, where each entry becomes one parameter, so the caller decides which keys
 * are sent. Two methods call the same getTeTuiDetailList.json path but parse the reply into
 * different response types.
 */
package com.ixnolin.heji.module.tweet;

import com.ixnolin.heji.entity.bo.GoodsProfitDetailBo;
import com.ixnolin.heji.entity.bo.GoodsProfitListBoNew;
import com.ixnolin.heji.entity.bo.ItemMarkBo;
import com.ixnolin.heji.entity.bo.SpecialRecommendItemBo;
import com.ixnolin.heji.entity.bo.TeTuiStatisticsBo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The paging and flag arguments of getSpecialPushItems are strings and are sent exactly as given.
 * getTeTuiStatisticsList sends its type and page size as ints.
 */
public interface TweetService {

    /**
     * 获取特推统计列表
     */
    @GET("performance/getTeTuiStatisticsList.json")
    Observable<TeTuiStatisticsBo> getTeTuiStatisticsList(@Query("type") int type,
                                                         @Query("pageSize") int pageSize);

    /**
     * 获取特推列表
     */
    @GET("performance/getTeTuiDetailList.json")
    Observable<GoodsProfitListBoNew> getTeTuiDetailListBoNew(@QueryMap Map<String, String> map);

    /**
     * 获取特推列表
     */
    @GET("performance/getTeTuiDetailList.json")
    Observable<GoodsProfitDetailBo> getTeTuiDetailList(@QueryMap Map<String, String> map);

    /**
     * 获取特推七天列表
     */
    @GET("performance/getTeTuiSevenDayDetailList.json")
    Observable<GoodsProfitDetailBo> getTeTuiSevenDayDetailList(@QueryMap Map<String, String> map);

    /**
     * 获取商品营销标记
     *
     * @return 营销标记实体类
     */
    @GET("app/marketingMark/itemMark.json")
    Observable<ItemMarkBo> getItemMark(@Query("itemIds") String itemIds,
                                       @Query("version") String version);

    /**
     * 特推推荐列表
     */
    @GET("performance/getSpecialPushItems.json")
    Observable<SpecialRecommendItemBo> getSpecialPushItems(@Query("hotSale") String hotSale,
                                                           @Query("pageIndex") String pageIndex,
                                                           @Query("pageSize") String pageSize);
}
