/*
 * Declares the Retrofit GET endpoints for the hot-style module as RxJava observables: one takes an
 * integer version query parameter and returns activity config, the other takes a date-time string
 * query parameter and returns the room list.
 */
package com.ixnolin.heji.module.hotstyle.network;

import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;
import com.ixnolin.heji.module.hotstyle.entry.RoomHaveChoseListBo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HotStyleService {

    @GET("activity/atmosphere/getActivityAtmosphereConfigForApp.json")
    Observable<ActivityConfigBo> fetchActivityConfig(@Query("version") int version);

    /**
     * 查询有选品的直播间
     */
    @GET("activity/room/queryRoomHaveChoseList.json")
    Observable<RoomHaveChoseListBo> queryRoomHaveChoseList(@Query("dateTime") String dateTime);
}
