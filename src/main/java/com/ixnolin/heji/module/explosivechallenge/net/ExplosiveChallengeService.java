/*
 * Retrofit declarations of two GET endpoints, each returning an RxJava Observable of the response
 * type.
 */
package com.ixnolin.heji.module.explosivechallenge.net;

import com.ixnolin.heji.entity.bo.TimeLineBo;
import com.ixnolin.heji.module.hotstyle.entry.RoomChoseGoods;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ExplosiveChallengeService {

    @GET("activity/room/queryTimeLine.json")
    Observable<TimeLineBo> queryTimeLine(@Query("timeLineType") int timeLineType);

    /**
     * Each map entry becomes one query parameter, so the caller decides the whole query.
     */
    @GET("activity/room/queryRoomChoseModifyPage.json")
    Observable<RoomChoseGoods> queryRoomChoseModifyPage(@QueryMap Map<String, String> params);
}
