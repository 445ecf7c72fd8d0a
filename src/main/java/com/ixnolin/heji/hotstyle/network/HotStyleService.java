/*
 * Retrofit declaration of five GET endpoints, each returning an RxJava Observable of a response
 * type. The paths are relative, so Retrofit resolves them against the base URL of the instance
 * that HotStyleModel's createService builds. Only the schedule-detail and chosen-room-list calls
 * send query parameters.
 */
package com.ixnolin.heji.hotstyle.network;

import com.ixnolin.heji.entity.bo.AwardAlertBo;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;
import com.ixnolin.heji.module.hotstyle.entry.HotStyleIndexBo;
import com.ixnolin.heji.module.hotstyle.entry.RoomHaveChoseListBo;
import com.ixnolin.heji.hotstyle.entry.ScheduleDetailResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HotStyleService {

    /**
     * 首页
     */
    @GET(value = "performance/warRoom/schedule/getIndex.json")
    Observable<HotStyleIndexBo> getIndex();

    /**
     * 日程详情
     */
    @GET(value = "performance/warRoom/schedule/scheduleDetail.json")
    Observable<ScheduleDetailResponse> getScheduleDetail(@Query(value = "dayType") int dayType, @Query(value = "version") int version);

    /**
     * 作战室已选列表
     */
    @GET(value = "activity/room/queryRoomHaveChoseList.json")
    Observable<RoomHaveChoseListBo> getRoomHaveChoseList(@Query(value = "dateTime") String dateTime);

    /**
     * 氛围动态配置
     */
    @GET(value = "activity/atmosphere/getActivityAtmosphereConfigForApp.json")
    Observable<ActivityConfigBo> getActivityConfig();

    /**
     * 获奖提醒
     */
    @GET(value = "performance/warroom11/awardAlert.json")
    Observable<AwardAlertBo> getAwardAlert();

}
