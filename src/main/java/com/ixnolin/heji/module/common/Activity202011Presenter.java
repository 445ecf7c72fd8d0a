/*
 * Connects the activity views to Activity202011Model. Each load method subscribes to a model
 * request bound to ON_DESTROY and sends the result to one show method. On failure it sends a
 * default error object to that same method, so a view handles success and error through a single
 * callback. Each constructor sets only one view field and leaves the other null.
 */
package com.ixnolin.heji.module.common;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.OpenBo;
import com.ixnolin.heji.entity.bo.ToBeOpenedBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class Activity202011Presenter extends AbsPresenter implements Activity202011Contract.IActivity202011Presenter {

    public Activity202011Contract.IActivity202011OpenView openView;
    public Activity202011Contract.IActivity202011View view;

    /**
     * A presenter built here can only serve loadToBeOpened; open() returns early because openView
     * stays null.
     */
    public Activity202011Presenter(Activity202011Contract.IActivity202011View view) {
        this.view = view;
    }

    /**
     * A presenter built here can only serve open(); loadToBeOpened() returns early because view
     * stays null.
     */
    public Activity202011Presenter(Activity202011Contract.IActivity202011OpenView openView) {
        this.openView = openView;
    }

    @Override
    public void loadToBeOpened() {
        if (view == null) {
            return;
        }
        // The subscription is disposed at ON_DESTROY, so neither consumer runs after the screen is
        // destroyed.
        bindToLifecycle(Activity202011Model.requestToBeOpened(), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<ToBeOpenedBo>() {
            @Override
            public void accept(ToBeOpenedBo toBeOpenedBo) {
                view.showToBeOpened(toBeOpenedBo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Any error is turned into a default ToBeOpenedBo, and the view is expected to
                // tell it apart by its contents.
                view.showToBeOpened(ErrorBoCreater.createDefaultErrorBo(ToBeOpenedBo.class));
            }
        });

    }

    @Override
    public void open() {
        if (openView == null) {
            return;
        }
        bindToLifecycle(Activity202011Model.requestOpen(), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<OpenBo>() {
            @Override
            public void accept(OpenBo openBo) {
                openView.showOpen(openBo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Failures reach showOpen as a default OpenBo rather than as a separate error
                // callback.
                openView.showOpen(ErrorBoCreater.createDefaultErrorBo(OpenBo.class));
            }
        });
    }

    /**
     * Static so it can be passed where a Consumer is needed; the presenter field must be set
     * before accept runs, and it forwards to that presenter's combined view.
     */
    public static class MakeMoneyConsumer implements Consumer<BaseYJBo> {

        public Activity202011Presenter presenter;

        @Override
        public void accept(BaseYJBo baseYJBo) {
            presenter.view.showMakeMoney(baseYJBo);
        }

    }

    public static class MakeMoneyErrorConsumer implements Consumer<Throwable> {

        public Activity202011Presenter presenter;

        @Override
        public void accept(Throwable throwable) {
            // Mirrors MakeMoneyConsumer for errors, sending a default BaseYJBo to the same
            // showMakeMoney method.
            presenter.view.showMakeMoney(ErrorBoCreater.createDefaultErrorBo(BaseYJBo.class));
        }

    }


}
