/*
 * Retrofit interface declaring a GET of the manager-switch JSON, relative to the client's base
 * URL, returned as an RxJava Observable.
 */
package com.ixnolin.heji.module.setting;

import com.ixnolin.heji.entity.bo.ChangeManagerSwitch;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface SettingService {

    /**
     * 检查管理员开关
     */
    @GET("managerAdviser/changeManagerSwitch.json")
    Observable<ChangeManagerSwitch> getManagerSwitch();

}
