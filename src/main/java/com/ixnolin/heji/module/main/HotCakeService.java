/*
 * Declares three Retrofit GET calls for the hot-cake feed: a page of items, the header and the
 * share info, all keyed by the same timeFlag query value. Each returns an RxJava Observable, and
 * the request is sent only when that Observable is subscribed.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.HotCakeHeaderInfo;
import com.ixnolin.heji.entity.bo.PageHotCakeItemVo;
import com.ixnolin.heji.entity.bo.ShareInfoVO;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HotCakeService {

    /**
     * pageIndex and pageSize are sent as strings, so callers holding int paging values must
     * convert them first.
     */
    @GET("communityRec/pageRecItem.json")
    Observable<PageHotCakeItemVo> getPageRecItems(@Query("timeFlag") String timeFlag,
                                                  @Query("pageIndex") String currentPage,
                                                  @Query("pageSize") String pageSize);

    @GET("communityRec/getHeadInfo.json?")
    Observable<HotCakeHeaderInfo> getHeadInfo(@Query("timeFlag") String timeFlag);

    @GET("communityRec/getShareInfo.json")
    Observable<ShareInfoVO> getShareInfo(@Query("timeFlag") String timeFlag);
}
