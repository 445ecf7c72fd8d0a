/*
 * Retrofit interface for the activity's two GET requests, each returning an RxJava Observable of
 * the parsed response body.
 */
package com.ixnolin.heji.module.common;

import com.ixnolin.heji.entity.bo.OpenBo;
import com.ixnolin.heji.entity.bo.ToBeOpenedBo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Activity202011Service {

    @GET("performance/activity11/redPacket/toBeOpened.json")
    Observable<ToBeOpenedBo> fetchToBeOpened(@Query("version") int version);

    @GET("performance/activity11/redPacket/open.json")
    Observable<OpenBo> open();
}
