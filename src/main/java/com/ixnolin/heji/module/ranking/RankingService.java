/*
 * Retrofit interface with four GET endpoints resolved against the API base URL. Three take a
 * @QueryMap, whose entries become query-string parameters; the switch endpoint takes none. Each
 * returns an RxJava Observable of the parsed response body. RankingModelNew adds schedulers before
 * callers subscribe.
 */
package com.ixnolin.heji.module.ranking;

import com.ixnolin.heji.entity.bo.RankingSwithTypeBo;
import com.ixnolin.heji.entity.bo.TrainRankingBo;
import com.ixnolin.heji.entity.bo.UserBaseInfoBo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface RankingService {

    /**
     * 月度排行榜接口
     */
    @GET("performance/getNewbossMonthRecruit.json")
    Observable<TrainRankingBo> getMonthRecruit(@QueryMap Map<String, String> params);

    /**
     * 日度、周度排行榜接口
     */
    @GET("performance/getNewbossDayRecruit.json")
    Observable<TrainRankingBo> getDayRecruit(@QueryMap Map<String, String> params);


    /**
     * 个人信息查询
     */
    @GET("performance/getUserBaseInfo.json")
    Observable<UserBaseInfoBo> getUserBaseInfo(@QueryMap Map<String, String> params);


    /**
     * 排行榜开关
     */
    @GET("performance/getNewbossRecruitSwitch.json")
    Observable<RankingSwithTypeBo> getRecruitSwitch();
}
