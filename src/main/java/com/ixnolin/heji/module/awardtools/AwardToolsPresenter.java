/*
 * Sends fast-task requests to AwardToolsModel and passes each outcome to the attached view. Each
 * request is bound to the presenter's own ON_DESTROY event, so results arriving after onDestroy()
 * are dropped. Failures become a default error BO of the expected type, so the view gets one
 * callback whether the request succeeds or fails. The two nested consumers do the same for
 * received-reward results, but route them to receivedView through the static accessors.
 */
package com.ixnolin.heji.module.awardtools;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.FastTaskCardBo;
import com.ixnolin.heji.entity.bo.FastTaskResultBo;
import com.ixnolin.heji.entity.bo.ReceivedRewardBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Suppresses the lint warning for ignoring the Disposable that subscribe returns; the lifecycle
 * binding ends the stream instead.
 */
@SuppressLint("CheckResult")
public class AwardToolsPresenter extends AbsPresenter implements AwardToolsContract.IAwardToolsPresenter{

    /**
     * May be null; every callback in the request methods checks it before use.
     */
    public AwardToolsContract.IAwardToolsView view;
    /**
     * Target of the nested reward consumers; unlike view, those consumers read it without a null
     * check, so it must be set before they run.
     */
    public AwardToolsContract.IAwardToolsReceivedView receivedView;

    public AwardToolsPresenter(AwardToolsContract.IAwardToolsView view) {
        this.view = view;
    }

    public static AwardToolsContract.IAwardToolsView getView(AwardToolsPresenter presenter) {
        return presenter.view;
    }

    public static AwardToolsContract.IAwardToolsReceivedView getReceivedView(AwardToolsPresenter presenter) {
        return presenter.receivedView;
    }

    public void createFastTask(Map<String, Object> property) {
        bindToLifecycle(AwardToolsModel.submitAward(property), Lifecycle.Event.ON_DESTROY)
                .subscribe(
                result -> {
                    // The view can be cleared while a request is in flight, so each callback
                    // checks it again.
                    if (view != null){
                        view.onFastTaskResult(result);
                    }
                },
                throwable -> {
                    // On any error the view receives a BO from ErrorBoCreater with errorCode -1
                    // and the network error string, or null if that BO class cannot be
                    // instantiated.
                    if (view != null){
                        view.onFastTaskResult(ErrorBoCreater.createDefaultErrorBo(FastTaskResultBo.class));
                    }
                });
    }

    public void fetchFastTaskCard(String userTaskId) {
        // Passes the task id with a fixed version string; the same lifecycle binding and null
        // checks apply as in createFastTask.
        bindToLifecycle(AwardToolsModel.queryFastTaskCard(userTaskId, "2.3.1130"), Lifecycle.Event.ON_DESTROY)
                .subscribe(
                result -> {
                    if (view != null){
                        view.onFastTaskCard(result);
                    }
                },
                throwable -> {
                    if (view != null){
                        view.onFastTaskCard(ErrorBoCreater.createDefaultErrorBo(FastTaskCardBo.class));
                    }
                });
    }

    /**
     * Standalone Consumer form of a success callback; its presenter field must be assigned before
     * subscription, because accept dereferences it directly.
     */
    public static class ReceivedRewardConsumer implements Consumer<ReceivedRewardBo> {
        public AwardToolsPresenter presenter;

        @Override
        public void accept(ReceivedRewardBo result) {
            AwardToolsPresenter.getReceivedView(presenter).onReceivedReward(result);
        }
    }

    public static class ReceivedRewardErrorConsumer implements Consumer<Throwable> {
        public AwardToolsPresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            // Maps any failure to a default error ReceivedRewardBo, so the received view gets a
            // result object instead of an exception.
            AwardToolsPresenter.getReceivedView(presenter).onReceivedReward(ErrorBoCreater.createDefaultErrorBo(ReceivedRewardBo.class));
        }
    }

}
