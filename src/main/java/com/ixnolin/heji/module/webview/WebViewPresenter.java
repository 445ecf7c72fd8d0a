/*
 * Turns three requests into view callbacks: the to-be-opened state, the ranking switch type, and
 * invite share info for a given type. Each load subscribes through bindToLifecycle with the
 * ON_DESTROY event. A failure is replaced by a placeholder object from ErrorBoCreater, so the view
 * is called through the same method on failure as on success. The view is fixed at construction
 * and shared by all three loads.
 */
package com.ixnolin.heji.module.webview;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.InviteShareInfo;
import com.ixnolin.heji.entity.bo.RankingSwithTypeBo;
import com.ixnolin.heji.entity.bo.ToBeOpenedBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.common.Activity202011Model;
import com.ixnolin.heji.module.main.sales.net.IToBeOpenPresenter;
import com.ixnolin.heji.module.ranking.RankingModelNew;

import io.reactivex.functions.Consumer;

public class WebViewPresenter extends AbsPresenter implements WebViewContract.IWebViewPresenter, IToBeOpenPresenter{

    public final WebViewContract.IWebView view;

    public WebViewPresenter(WebViewContract.IWebView view) {
        this.view = view;
    }

    @Override
    public void loadToBeOpen() {
        // Skips the request entirely when the presenter was built without a view.
        if (view == null) return;
        bindToLifecycle(Activity202011Model.requestToBeOpened(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<ToBeOpenedBo>() {
                    @Override
                    public void accept(ToBeOpenedBo toBeOpenedBo) throws Exception {
                        view.showToBeOpened(toBeOpenedBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The Throwable itself is dropped; the view gets an error-shaped
                        // ToBeOpenedBo from ErrorBoCreater through the same showToBeOpened call
                        // used for real data.
                        view.showToBeOpened(ErrorBoCreater.create(ToBeOpenedBo.class));
                    }
                });
    }

    @Override
    public void loadRankingSwitch() {
        bindToLifecycle(RankingModelNew.getSwitchType(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<RankingSwithTypeBo>() {
                    @Override
                    public void accept(RankingSwithTypeBo bo) throws Exception {
                        view.showRankingSwitch(bo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As in loadToBeOpen, a failure reaches the view as a RankingSwithTypeBo
                        // made by ErrorBoCreater rather than as the error.
                        view.showRankingSwitch(ErrorBoCreater.create(RankingSwithTypeBo.class));
                    }
                });
    }


    @Override
    public void loadInviteShare(int type) {
        // type is captured by both consumers and passed back with the result, so the view can tell
        // which request answered: loadInviteShare(2) ends in showInviteShare(2, ...) whether it
        // succeeds or fails.
        bindToLifecycle(WebViewModel.fetchInviteShare(type), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<InviteShareInfo>() {
                    @Override
                    public void accept(InviteShareInfo bo) throws Exception {
                        if (view != null) {
                            view.showInviteShare(type, bo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.showInviteShare(type, ErrorBoCreater.create(InviteShareInfo.class));
                        }
                    }
                });
    }


}
