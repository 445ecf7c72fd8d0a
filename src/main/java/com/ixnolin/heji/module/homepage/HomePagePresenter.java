/*
 * Loads the blocks of data shown on a person's home page and hands each result to an
 * IHomePageView. Each load method follows one pattern: fetch an Observable from HomePageModel
 * (UserModel for connection info), pass it through bindLifecycle with ON_DESTROY, and subscribe
 * with two consumers. On success the data goes to the matching view method. On error the same
 * method gets an object built by ErrorBoCreater.create for that class, so the view is called once
 * per request whichever way it ends. The only shared state is the view given to the constructor.
 */
package com.ixnolin.heji.module.homepage;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.BossInviteDetailsBo;
import com.ixnolin.heji.entity.bo.CompetionInfoBo;
import com.ixnolin.heji.entity.bo.ConnectionInfoBo;
import com.ixnolin.heji.entity.bo.PersonBaseInfo;
import com.ixnolin.heji.entity.bo.SalesAndMembersBo;
import com.ixnolin.heji.entity.bo.TurnPositiveInfo;
import com.ixnolin.heji.entity.bo.TurnPositiveRuleDescBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.user.UserModel;

import io.reactivex.functions.Consumer;

/**
 * The Disposable returned by each subscribe is not kept; the annotation silences the lint warning
 * about that, and the streams go through bindLifecycle with ON_DESTROY instead.
 */
@SuppressLint("CheckResult")
public class HomePagePresenter extends AbsPresenter implements HomePageContract.IHomePagePresenter {

    /**
     * Set once in the constructor and never reassigned in this class; each callback reads it when
     * the result arrives.
     */
    private HomePageContract.IHomePageView view;

    public HomePagePresenter(HomePageContract.IHomePageView view) {
        this.view = view;
    }

    @Override
    public void loadPersonBaseInfo(String userId, int side) {
        // userId and side are passed through unchanged; HomePageService sends side as the orgType
        // query parameter.
        bindLifecycle(HomePageModel.getPersonBaseInfo(userId,side), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<PersonBaseInfo>() {
                    @Override
                    public void accept(PersonBaseInfo data) {
                        if (view != null) {
                            view.showPersonBaseInfo(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable data) {
                        if (view != null) {
                            // The view gets an ErrorBoCreater object rather than null, so
                            // showPersonBaseInfo runs on failure as well as success.
                            view.showPersonBaseInfo(ErrorBoCreater.create(PersonBaseInfo.class));
                        }
                    }
                });
    }

    @Override
    public void loadSalesAndMembers(String userId, int side) {
        bindLifecycle(HomePageModel.getSalesAndMembers(userId,side), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<SalesAndMembersBo>() {
                    @Override
                    public void accept(SalesAndMembersBo data) {
                        if (view != null) {
                            view.showSalesAndMembers(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable data) {
                        if (view != null) {
                            view.showSalesAndMembers(ErrorBoCreater.create(SalesAndMembersBo.class));
                        }
                    }
                });
    }

    @Override
    public void loadBossInviteDetails(String userId, int side) {
        bindLifecycle(HomePageModel.getBossInviteDetails(userId,side), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<BossInviteDetailsBo>() {
                    @Override
                    public void accept(BossInviteDetailsBo data) {
                        if (view != null) {
                            view.showBossInviteDetails(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable data) {
                        if (view != null) {
                            view.showBossInviteDetails(ErrorBoCreater.create(BossInviteDetailsBo.class));
                        }
                    }
                });
    }

    @Override
    public void loadCompetitionInfo(String userId, int side) {
        bindLifecycle(HomePageModel.getCompetitionInfo(userId,side), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<CompetionInfoBo>() {
                    @Override
                    public void accept(CompetionInfoBo data) {
                        if (view != null) {
                            view.showCompetitionInfo(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable data) {
                        if (view != null) {
                            view.showCompetitionInfo(ErrorBoCreater.create(CompetionInfoBo.class));
                        }
                    }
                });
    }

    /**
     * Unlike the four loaders above, this one and the two after it test view only once, before
     * subscribing, so a null view means no request is made at all. Their callbacks call view
     * without checking again.
     */
    @Override
    public void loadConnectionInfo(String userId) {
        if (view == null) return;
        // Only userId is supplied; the other two arguments to getConnectionInfo are passed as
        // null.
        bindLifecycle(UserModel.getConnectionInfo(userId, null, null), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<ConnectionInfoBo>() {
                    @Override
                    public void accept(ConnectionInfoBo data) {
                        view.showConnectionInfo(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable data) {
                        view.showConnectionInfo(ErrorBoCreater.create(ConnectionInfoBo.class));
                    }
                });
    }

    @Override
    public void loadTurnPositiveInfo(String userId, int side) {
        if (view == null) return;
        bindLifecycle(HomePageModel.getTurnPositiveInfo(userId,side), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<TurnPositiveInfo>() {
                    @Override
                    public void accept(TurnPositiveInfo data) {
                        view.showTurnPositiveInfo(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable data) {
                        view.showTurnPositiveInfo(ErrorBoCreater.create(TurnPositiveInfo.class));
                    }
                });
    }

    @Override
    public void loadTurnPositiveRuleDesc() {
        if (view == null) return;
        bindLifecycle(HomePageModel.getTurnPositiveRuleDesc(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<TurnPositiveRuleDescBo>() {
                    @Override
                    public void accept(TurnPositiveRuleDescBo data) {
                        view.showTurnPositiveRuleDesc(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable data) {
                        view.showTurnPositiveRuleDesc(ErrorBoCreater.create(TurnPositiveRuleDescBo.class));
                    }
                });
    }
}
