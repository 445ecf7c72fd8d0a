/*
 * Static entry points that each turn one HotStyleService request into an RxJava Observable. Each
 * method creates the Retrofit service through BaseModel.createService, calls the matching
 * endpoint, and wraps the stream with BaseModel.applySchedulers. Callers such as HotStylePresenter
 * subscribe to the returned Observable. No state is kept between calls.
 */
package com.ixnolin.heji.hotstyle.network;

import com.ixnolin.heji.entity.bo.AwardAlertBo;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;
import com.ixnolin.heji.module.hotstyle.entry.HotStyleIndexBo;
import com.ixnolin.heji.module.hotstyle.entry.RoomHaveChoseListBo;
import com.ixnolin.heji.hotstyle.entry.ScheduleDetailResponse;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

public class HotStyleModel extends BaseModel {

    /**
     * 日程详情
     */
    public static Observable<ScheduleDetailResponse> fetchScheduleDetail(int dayType, int version) {
        // The two ints are passed through unchanged and become the dayType and version query
        // parameters of the request.
        return applySchedulers(createService(HotStyleService.class).getScheduleDetail(dayType, version));
    }

    /**
     * 请求首页
     */
    public static Observable<HotStyleIndexBo> fetchIndex() {
        return applySchedulers(createService(HotStyleService.class).getIndex());
    }

    /**
     * 氛围动态配置
     */
    public static Observable<ActivityConfigBo> fetchActivityConfig() {
        return applySchedulers(createService(HotStyleService.class).getActivityConfig());
    }

    /**
     * 作战室已选列表
     */
    public static Observable<RoomHaveChoseListBo> fetchRoomHaveChoseList(String dateTime) {
        // The dateTime string is sent as-is as a query parameter. Any formatting has to happen
        // before the call.
        return applySchedulers(createService(HotStyleService.class).getRoomHaveChoseList(dateTime));
    }

    /**
     * 获奖提醒
     */
    public static Observable<AwardAlertBo> fetchAwardAlert() {
        return applySchedulers(createService(HotStyleService.class).getAwardAlert());
    }

}
