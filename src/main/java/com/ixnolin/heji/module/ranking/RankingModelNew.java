/*
 * Each static method builds a RankingService proxy through BaseModel.createDefaultApi, calls one
 * endpoint and returns the result after applySchedulers. The query map the caller passes goes to
 * the service untouched. RankingPresenter builds those maps and subscribes to the returned
 * Observables.
 */
package com.ixnolin.heji.module.ranking;

import com.ixnolin.heji.entity.bo.RankingSwithTypeBo;
import com.ixnolin.heji.entity.bo.TrainRankingBo;
import com.ixnolin.heji.entity.bo.UserBaseInfoBo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class RankingModelNew extends BaseModel {


    //排行榜开关
    public static Observable<RankingSwithTypeBo> getSwitchType() {
        // The switch endpoint takes no query parameters, so this is the only method here without a
        // params map.
        Observable<RankingSwithTypeBo> ob = BaseModel.createDefaultApi(RankingService.class).getRecruitSwitch();
        return applySchedulers(ob);
    }


    //月度
    public static Observable<TrainRankingBo> getMonthRanking(Map<String, String> params) {
        // Expects the monthly keys that RankingPresenter puts in its map: type, frameTime,
        // pageSize and pageIndex.
        Observable<TrainRankingBo> ob = BaseModel.createDefaultApi(RankingService.class).getMonthRecruit(params);
        return BaseModel.applySchedulers(ob);
    }

    //日度,周度
    public static Observable<TrainRankingBo> getDayRanking(Map<String, String> params) {
        // Serves both daily and weekly ranges. The caller tells them apart only by the
        // startFrameTime and endFrameTime it puts in the map.
        Observable<TrainRankingBo> ob = BaseModel.createDefaultApi(RankingService.class).getDayRecruit(params);
        return BaseModel.applySchedulers(ob);
    }

    //个人信息查询
    public static Observable<UserBaseInfoBo> getUserBaseInfo(Map<String, String> params) {
        Observable<UserBaseInfoBo> ob = BaseModel.createDefaultApi(RankingService.class).getUserBaseInfo(params);
        return applySchedulers(ob);
    }
}
