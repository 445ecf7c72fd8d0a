/*
 * Turns the view's date choice, ranking type and paging into a query map, fetches a ranking page
 * or the user's summary through RankingModelNew, and passes the result back to the view. A
 * dateType of 1 picks the monthly path, which sends a year-month frameTime built from startTime.
 * Any other value picks the day/week path, which sends startFrameTime and endFrameTime. Both loads
 * are bound to the lifecycle until ON_DESTROY. On failure each load sends a default error object
 * through the same view method that receives a success.
 */
package com.ixnolin.heji.module.ranking;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.TrainRankingBo;
import com.ixnolin.heji.entity.bo.UserBaseInfoBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class RankingPresenter extends AbsPresenter implements RankingContract.IRankingPresenter {

    /**
     * Set once in the constructor. It receives the results of both loads.
     */
    public final RankingContract.ITrainPerformanceRankingVoew view;

    //dateType 月度:1  周,日度 0
    //EndTime   周,日度必传字段
    //pageSize 一页个数
    //pageIndex 当前页数

    public RankingPresenter(RankingContract.ITrainPerformanceRankingVoew v) {
        this.view = v;
    }

    /**
     * Takes the endpoint and key set from dateType. For example, dateType 1 sends four keys (type,
     * frameTime, pageSize, pageIndex) and ignores endTime. Any other dateType sends six keys, with
     * both times formatted as dates.
     */
    @Override
    public void loadRankingPage(int dateType, int type, long startTime, long endTime, int pageSize, int pageIndex) {
        HashMap<String, String> params = new HashMap<>();
        String monthTime = "";
        String startFrameTime = "";
        String endFrameTime = "";
        if (dateType == 1) {
            monthTime = DateUtils.formatYearMonthDash(startTime);
            params.put("type", String.valueOf(type));
            params.put("frameTime", String.valueOf(monthTime));
            params.put("pageSize", String.valueOf(pageSize));
            params.put("pageIndex", String.valueOf(pageIndex));
        } else {
            // Both bounds go through the same DateUtils formatter, so the server gets the start
            // and end of the range in one format.
            startFrameTime = DateUtils.formatDashDateOrEmpty(startTime);
            endFrameTime = DateUtils.formatDashDateOrEmpty(endTime);
            params.put("type", String.valueOf(type));
            params.put("startFrameTime", String.valueOf(startFrameTime));
            params.put("endFrameTime", String.valueOf(endFrameTime));
            params.put("pageSize", String.valueOf(pageSize));
            params.put("pageIndex", String.valueOf(pageIndex));
        }
        Observable<TrainRankingBo> observable;
        // Repeats the dateType test used to build the map, so the monthly keys always go to the
        // monthly endpoint and the range keys to the day endpoint.
        if (dateType == 1) {
            //月度
            observable = RankingModelNew.getMonthRanking(params);
        } else {
            //周度,日度
            observable = RankingModelNew.getDayRanking(params);
        }

        Consumer<TrainRankingBo> onNext = new Consumer<TrainRankingBo>() {
            @Override
            public void accept(TrainRankingBo bo) {
                view.showRankingList(bo);
            }
        };
        Consumer<Throwable> onThrowable = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Errors are not passed on as-is. A default TrainRankingBo built by ErrorBoCreater
                // goes to showRankingList, so the view handles success and failure in one place.
                view.showRankingList(ErrorBoCreater.createDefaultErrorBo(TrainRankingBo.class));
            }
        };

        // The request starts only on subscribe. bindToLifecycle ties the subscription to
        // ON_DESTROY.
        bindToLifecycle(observable, Lifecycle.Event.ON_DESTROY).subscribe(onNext, onThrowable);
    }

    /**
     * Unlike loadRankingPage, this sends no paging keys and labels the period with a dateType
     * string, "byMonth" or "byDate", instead of choosing a different endpoint.
     */
    @Override
    public void loadRankingSummary(int dateType, int type, long startTime, long endTime) {
        HashMap<String, String> params = new HashMap<>();
        String monthTime = "";
        String startFrameTime = "";
        String endFrameTime = "";
        // Put in the map before the branch because both period forms send the ranking type.
        params.put("type", String.valueOf(type));
        if (dateType == 1) {
            monthTime = DateUtils.formatYearMonthDash(startTime);
            params.put("dateType", "byMonth");
            params.put("frameTime", String.valueOf(monthTime));
        } else {
            startFrameTime = DateUtils.formatDashDateOrEmpty(startTime);
            endFrameTime = DateUtils.formatDashDateOrEmpty(endTime);
            params.put("dateType", "byDate");
            params.put("startFrameTime", String.valueOf(startFrameTime));
            params.put("endFrameTime", String.valueOf(endFrameTime));
        }

        bindToLifecycle(RankingModelNew.getUserBaseInfo(params), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<UserBaseInfoBo>() {
            @Override
            public void accept(UserBaseInfoBo userBaseInfoBo) {
                view.showUserInfo(userBaseInfoBo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Errors reach showUserInfo as a default UserBaseInfoBo from ErrorBoCreater, the
                // same way as in loadRankingPage.
                view.showUserInfo(ErrorBoCreater.createDefaultErrorBo(UserBaseInfoBo.class));
            }
        });


    }

}
