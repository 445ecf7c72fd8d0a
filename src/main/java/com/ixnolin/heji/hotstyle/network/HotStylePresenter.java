/*
 * Presenter that loads one schedule detail and always answers the view. On success the server
 * response goes to showScheduleDetail. On any error the view instead gets a response object built
 * by ErrorBoCreater, so it never waits without a callback.
 */
package com.ixnolin.heji.hotstyle.network;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.hotstyle.entry.ScheduleDetailResponse;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Lint's CheckResult warning is suppressed because the Disposable returned by subscribe is not
 * stored. The stream is bound to the lifecycle instead.
 */
@SuppressLint("CheckResult")
public class HotStylePresenter extends AbsPresenter implements HotStyleContract.IHotStylePresenter {

    /**
     * The only view this presenter calls. It is set once in the constructor, and both the success
     * and the error consumer use it.
     */
    private HotStyleContract.ScheduleDetailView view;

    public HotStylePresenter(HotStyleContract.ScheduleDetailView view) {
        this.view = view;
    }

    @Override
    public void loadScheduleDetail(int dayType, int version) {
        Observable<ScheduleDetailResponse> responseObservable = HotStyleModel.fetchScheduleDetail(dayType, version);
        Consumer<? super ScheduleDetailResponse> consumer = new Consumer<ScheduleDetailResponse>() {
            @Override
            public void accept(ScheduleDetailResponse response) {
                view.showScheduleDetail(response);
            }
        };
        Consumer<? super Throwable> error = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // The throwable is dropped. The view tells the error case apart only through
                // whatever ErrorBoCreater puts into the placeholder response.
                view.showScheduleDetail(ErrorBoCreater.create(ScheduleDetailResponse.class));
            }
        };
        // The Observable goes through bindLifecycle with ON_DESTROY before subscribing, so the
        // request is tied to that lifecycle event rather than to a held Disposable.
        bindLifecycle(responseObservable, Lifecycle.Event.ON_DESTROY).subscribe(consumer, error);
    }
}
