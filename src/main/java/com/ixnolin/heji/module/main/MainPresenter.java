/*
 * Presenter for the main screens. Each load method builds an RxJava request from a model class
 * such as MainModel, CalendarModel, TaskCenterModel, SaleModel, HotStyleModel, Activity202011Model
 * or UserModel, wraps it with bindToLifecycle for ON_DESTROY, and subscribes a success consumer
 * and an error consumer. Results go to whichever of six view fields is set. On failure most
 * handlers pass the same view method a default error object from ErrorBoCreater, so each view
 * handles both outcomes in one place. Each constructor fills exactly one view field and leaves the
 * rest null, which is why handlers check for null, either once before the request or inside each
 * callback. The static getters let the separate callback classes in this package read those view
 * fields.
 */
package com.ixnolin.heji.module.main;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.utils.log.KLog;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.entity.bo.AdConfigListBo;
import com.ixnolin.heji.entity.bo.AssociationMessageBoNew;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.BottomBarBo;
import com.ixnolin.heji.entity.bo.CalendarBo;
import com.ixnolin.heji.entity.bo.ChartBo;
import com.ixnolin.heji.entity.bo.CheckEntranceBo;
import com.ixnolin.heji.entity.bo.CompeteBubbleBo;
import com.ixnolin.heji.entity.bo.DailyTaskListBo;
import com.ixnolin.heji.entity.bo.FloatBo;
import com.ixnolin.heji.entity.bo.GetHomePagePopUpBo;
import com.ixnolin.heji.entity.bo.GlobalPathBo;
import com.ixnolin.heji.entity.bo.HierarchyBo;
import com.ixnolin.heji.entity.bo.HotCakeHeaderInfo;
import com.ixnolin.heji.entity.bo.LightWarZoneBo;
import com.ixnolin.heji.entity.bo.NoticeMsgTotalCountBo;
import com.ixnolin.heji.entity.bo.PageHotCakeItemVo;
import com.ixnolin.heji.entity.bo.PendingListBo;
import com.ixnolin.heji.entity.bo.PopoutBo;
import com.ixnolin.heji.entity.bo.ShareInfoVO;
import com.ixnolin.heji.entity.bo.ToBeOpenedBo;
import com.ixnolin.heji.entity.bo.UserInfoBoNew;
import com.ixnolin.heji.entity.bo.VersionBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.calendar.CalendarModel;
import com.ixnolin.heji.module.common.Activity202011Model;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;
import com.ixnolin.heji.module.hotstyle.network.HotStyleModel;
import com.ixnolin.heji.module.sale.SaleModel;
import com.ixnolin.heji.module.taskcenter.TaskCenterModel;
import com.ixnolin.heji.module.user.UserModel;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences Android lint's CheckResult warning for the Disposable that every subscribe call in this
 * class leaves unused.
 */
@SuppressLint("CheckResult")
public class MainPresenter extends AbsPresenter implements
                                                MainContract.IMainPresenter {
    /**
     * These are the view targets, one per screen. Only the view passed to the constructor is set.
     * No constructor sets menuFragmentView or hotStyleHomeView, so they stay null unless assigned
     * directly.
     */
    public MainContract.IHotCakeFragmentView hotCakeFragmentView;
    public MainContract.IMainFragmentView mainFragmentView;
    public MainContract.IMenuFragmentView menuFragmentView;
    public MainContract.IMainActivityView mainActivityView;
    public MainContract.IHotStyleHomeView hotStyleHomeView;
    public MainContract.IPreServiceView preServiceView;

    /**
     * Binds the presenter to the hot-cake fragment. The hot-cake header, share-info and hot-style
     * item loaders write to this view without null-checking it.
     */
    public MainPresenter(MainContract.IHotCakeFragmentView hotCakeFragmentView) {
        this.hotCakeFragmentView = hotCakeFragmentView;
    }

    /**
     * Binds to the main fragment view, the target of most loaders here. With this constructor the
     * activity, menu, hot-cake and pre-service views remain null.
     */
    public MainPresenter(MainContract.IMainFragmentView mainFragmentView) {
        this.mainFragmentView = mainFragmentView;
    }

    /**
     * Binds to the main activity view, which receives the bubble, entrance, version, popout,
     * float, bottom bar and renewal-ticket results.
     */
    public MainPresenter(MainContract.IMainActivityView mainActivityView) {
        this.mainActivityView = mainActivityView;
    }

    /**
     * Binds to the pre-service view, which receives the global path and activity config results.
     */
    public MainPresenter(MainContract.IPreServiceView preServiceView) {
        this.preServiceView = preServiceView;
    }

    /**
     * These static accessors return the raw view fields, which may be null, so the standalone
     * callback classes can read them. Callers must null-check the result or know that the view is
     * set.
     */
    public static MainContract.IPreServiceView getPreServiceView(MainPresenter presenter) {
        return presenter.preServiceView;
    }

    public static MainContract.IHotCakeFragmentView getHotCakeFragmentView(MainPresenter presenter) {
        return presenter.hotCakeFragmentView;
    }

    public static MainContract.IMenuFragmentView getMenuFragmentView(MainPresenter presenter) {
        return presenter.menuFragmentView;
    }

    public static MainContract.IMainFragmentView getMainFragmentView(MainPresenter presenter) {
        return presenter.mainFragmentView;
    }

    public static MainContract.IMainActivityView getMainActivityView(MainPresenter presenter) {
        return presenter.mainActivityView;
    }

    public static MainContract.IHotStyleHomeView getHotStyleHomeView(MainPresenter presenter) {
        return presenter.hotStyleHomeView;
    }

    /**
     * Exposes the tag field inherited from the superclass; selectTab also logs under it.
     */
    public static String getTag(MainPresenter presenter) {
        return presenter.tag;
    }

    @Override
    public void requestPermission(Activity activity) {
        // Fetches user info for the given Activity and passes it, or a default error
        // UserInfoBoNew, to the main fragment view. The view is checked inside each callback, so a
        // presenter bound to another screen silently drops the result.
        bindToLifecycle(UserModel.getUserInfo(activity), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<UserInfoBoNew>() {
                    @Override
                    public void accept(UserInfoBoNew userInfoBoNew) {
                        if (mainFragmentView != null) {
                            mainFragmentView.showUserInfo(userInfoBoNew);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (mainFragmentView != null) {
                            mainFragmentView.showUserInfo(
                                    ErrorBoCreater.createDefaultErrorBo(UserInfoBoNew.class));
                        }
                    }
                });
    }

    @Override
    public void checkUpdate() {
        // Fetches the hierarchy and sends the same HierarchyBo to both the menu and the main
        // fragment views, each only if it is set. On failure each set view gets a default error
        // HierarchyBo from its own createDefaultErrorBo call.
        bindToLifecycle(MainModel.fetchHierarchy(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<HierarchyBo>() {
                    @Override
                    public void accept(HierarchyBo hierarchyBo) {
                        if (menuFragmentView != null) {
                            menuFragmentView.showMenuHierarchy(hierarchyBo);
                        }
                        if (mainFragmentView != null) {
                            mainFragmentView.showHierarchy(hierarchyBo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (mainFragmentView != null) {
                            mainFragmentView.showHierarchy(
                                    ErrorBoCreater.createDefaultErrorBo(HierarchyBo.class)
                            );
                        }

                        if (menuFragmentView != null) {
                            menuFragmentView.showMenuHierarchy(
                                    ErrorBoCreater.createDefaultErrorBo(HierarchyBo.class)
                            );
                        }
                    }
                });
    }

    @Override
    public void loadUserInfo() {
        // Returns before any request when no activity view is bound. The compete-bubble callbacks
        // below rely on this guard and call mainActivityView unchecked.
        if (mainActivityView == null) {
            return;
        }

        // Requests the compete bubble with argument 1 and passes the result, or a default error
        // CompeteBubbleBo, to showCompeteBubble.
        bindToLifecycle(MainModel.fetchCompeteBubble(1), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<CompeteBubbleBo>() {
                    @Override
                    public void accept(CompeteBubbleBo competeBubbleBo) {
                        mainActivityView.showCompeteBubble(competeBubbleBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mainActivityView.showCompeteBubble(ErrorBoCreater.createDefaultErrorBo(CompeteBubbleBo.class));
                    }
                });
    }

    @Override
    public void loadCalendar(final String tag) {
        // Fetches the association message for the given tag and shows it on the main fragment,
        // checking the view in both callbacks.
        bindToLifecycle(MainModel.fetchAssociationMessage(tag), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<AssociationMessageBoNew>() {
                    @Override
                    public void accept(AssociationMessageBoNew associationMessageBoNew) {
                        if (mainFragmentView != null) {
                            mainFragmentView.showAssociationMessage(associationMessageBoNew);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (mainFragmentView != null) {
                            mainFragmentView.showAssociationMessage(
                                    ErrorBoCreater.createDefaultErrorBo(AssociationMessageBoNew.class));
                        }
                    }
                });
    }

    @Override
    public void loadNoticeCount() {
        // Guard at call time. The pending-list callbacks below rely on it and use mainFragmentView
        // unchecked.
        if (mainFragmentView == null) {
            return;
        }

        // Fetches the pending list. On failure the view gets a default error PendingListBo through
        // the same showPendingList.
        bindToLifecycle(MainModel.fetchPendingList(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<PendingListBo>() {
                    @Override
                    public void accept(PendingListBo pendingListBo) {
                        mainFragmentView.showPendingList(pendingListBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mainFragmentView.showPendingList(ErrorBoCreater.createDefaultErrorBo(PendingListBo.class));
                    }
                });
    }

    @Override
    public void loadRoomChoice(final String month,  String id) {
        // Passes month and id to fetchNoticeMsgTotalCount and shows the resulting
        // NoticeMsgTotalCountBo on the main fragment, checking the view in each callback.
        bindToLifecycle(MainModel.fetchNoticeMsgTotalCount(month,id), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<NoticeMsgTotalCountBo>() {
                    @Override
                    public void accept(NoticeMsgTotalCountBo noticeMsgTotalCountBo) {
                        if (mainFragmentView != null) {
                            mainFragmentView.showNoticeCount(noticeMsgTotalCountBo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (mainFragmentView != null) {
                            mainFragmentView.showNoticeCount(
                                    ErrorBoCreater.createDefaultErrorBo(NoticeMsgTotalCountBo.class));
                        }
                    }
                });
    }

    @Override
    public void reportClick(String tag, int type) {
        // Sends a click statistic and ignores the response, since both consumers are empty. The
        // empty error consumer keeps a failure from going to RxJava's global error handler.
        bindToLifecycle(MainModel.postClickStat(tag, type), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<BaseYJBo>() {
                    @Override
                    public void accept(BaseYJBo baseYJBo) {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    @Override
    public void loadPageItems(final String yearMonthDay, final int comId, final int queryType, final int statueType) {
        // No request is made without a main fragment view, and both result callbacks then use that
        // view unchecked.
        if (mainFragmentView == null) {
            return;
        }

        Observable<DailyTaskListBo> observable;
        // For queryType 2 with status 1, the status-2 list is fetched as well and its emptiness is
        // recorded on the status-1 result. For example, loadPageItems(day, 5, 2, 1) issues
        // fetchDailyTaskList(day, 5, 2, 2) and fetchDailyTaskList(day, 5, 2, 1).
        if (queryType == 2 && statueType == 1) {

            Observable<DailyTaskListBo> unfinishedData = MainModel.fetchDailyTaskList(yearMonthDay,
                    comId, queryType, 2);
            Observable<DailyTaskListBo> finishedData = MainModel.fetchDailyTaskList(yearMonthDay,
                    comId, queryType, statueType);
            // zip waits for one item from each request and emits the status-1 response. An error
            // from either source sends the whole call to the error consumer, so no partial list is
            // shown.
            observable = Observable.zip(unfinishedData, finishedData, new BiFunction<DailyTaskListBo, DailyTaskListBo, DailyTaskListBo>() {
                @Override
                public DailyTaskListBo apply(DailyTaskListBo unfinished, DailyTaskListBo finished) throws Exception {
                    fillAllActivitiesEmpty(unfinished, finished);
                    return finished;
                }

                // Sets allActivitiesIsEmpty to true when the status-2 response has null data or
                // its awardActivities collection is empty by CollectionUtils.isEmpty. The flag is
                // written onto the status-1 object, which zip then emits.
                private void fillAllActivitiesEmpty(DailyTaskListBo unfinished, DailyTaskListBo finished) {
                    // 先统计allActivitiesIsEmpty
                    finished.allActivitiesIsEmpty = unfinished.data == null
                            || CollectionUtils.isEmpty(unfinished.data.awardActivities);
                }
            });

        } else {
            // Any other combination is a single request that passes the caller's status through
            // unchanged.
            observable = MainModel.fetchDailyTaskList(yearMonthDay,
                comId, queryType, statueType);
        }

        bindToLifecycle(observable, Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<DailyTaskListBo>() {
                    @Override
                    public void accept(DailyTaskListBo dailyTaskListBo) {
                        // Stamps the request's queryType and yearMonthDay onto the result so the
                        // view knows which query this list answers.
                        dailyTaskListBo.queryType = queryType;
                        dailyTaskListBo.yearMonthDay = yearMonthDay;

                        mainFragmentView.showDailyTasks(dailyTaskListBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error object carries the same queryType and yearMonthDay as a
                        // success result, so the view can key both outcomes the same way.
                        DailyTaskListBo defaultErrorBo = ErrorBoCreater.createDefaultErrorBo(DailyTaskListBo.class);
                        defaultErrorBo.queryType = queryType;
                        defaultErrorBo.yearMonthDay = yearMonthDay;

                        mainFragmentView.showDailyTasks(defaultErrorBo);
                    }
                });
    }

    @Override
    public void checkEntrance() {
        // Fetches the calendar with argument 1 for the main fragment and returns early when that
        // view is absent. Both callbacks rely on this guard.
        if (mainFragmentView == null) {
            return;
        }

        bindToLifecycle(CalendarModel.fetchCalendar(1), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<CalendarBo>() {
                    @Override
                    public void accept(CalendarBo calendarBo) {
                        mainFragmentView.showCalendar(calendarBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mainFragmentView.showCalendar(ErrorBoCreater.createDefaultErrorBo(CalendarBo.class));
                    }
                });
    }

    @Override
    public void loadAdConfig() {
        // Runs TaskCenterModel.checkEntrance for the activity view, and skips the request if no
        // activity view is bound.
        if (mainActivityView == null) {
            return;
        }

        // Captures the current activity view as an OnCheckEntranceResultView in a final local.
        // Both callbacks deliver to this reference even if mainActivityView is reassigned or
        // cleared before the response arrives.
        final MainContract.OnCheckEntranceResultView resultView = mainActivityView;
        bindToLifecycle(TaskCenterModel.checkEntrance(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<CheckEntranceBo>() {
                    @Override
                    public void accept(CheckEntranceBo checkEntranceBo) {
                        resultView.showCheckEntrance(checkEntranceBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        resultView.showCheckEntrance(ErrorBoCreater.createDefaultErrorBo(CheckEntranceBo.class));
                    }
                });

    }

    @Override
    public void loadHierarchy(String roomId) {
        // Fetches the ad config list for roomId and shows it on the main fragment, null-checking
        // the view inside each callback.
        bindToLifecycle(MainModel.fetchAdConfigList(roomId), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<AdConfigListBo>() {
                    @Override
                    public void accept(AdConfigListBo adConfigListBo) {
                        if (mainFragmentView != null) {
                            mainFragmentView.showAdConfig(adConfigListBo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (mainFragmentView != null) {
                            mainFragmentView.showAdConfig(ErrorBoCreater.createDefaultErrorBo(AdConfigListBo.class));
                        }
                    }
                });
    }

    public void loadGlobalPath() {
        // Sends the global path, or a default error GlobalPathBo, to the pre-service view. Neither
        // callback checks that view, so this only works on a presenter built with the pre-service
        // constructor; on any other presenter the callback throws a NullPointerException.
        bindToLifecycle(MainModel.fetchGlobalPath(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<GlobalPathBo>() {
                    @Override
                    public void accept(GlobalPathBo adConfigBo) {
                        preServiceView.showGlobalPath(adConfigBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        preServiceView.showGlobalPath(ErrorBoCreater.createDefaultErrorBo(GlobalPathBo.class));
                    }
                });
    }

    @Override
    public void startCountdown(long expireTime) {
        // Requests version info from HeJiApp.VERSION_UPDATE_PATH, passes the current time in
        // milliseconds as the second argument, and shows the result on the activity view.
        bindToLifecycle(MainModel.fetchVersionInfo(HeJiApp.VERSION_UPDATE_PATH,
                System.currentTimeMillis()), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<VersionBo>() {
                    @Override
                    public void accept(VersionBo versionBo) {
                        if (mainActivityView != null) {
                            mainActivityView.showVersion(versionBo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (mainActivityView != null) {
                            // Unlike most handlers here, failure sends null rather than a default
                            // error object, so showVersion must accept null.
                            mainActivityView.showVersion(null);
                        }
                    }
                });
    }

    @Override
    public void loadVersion() {
        // Reads the lucky-charm id from HJPreferences at call time, fetches the popout for it, and
        // shows the result, or a default error PopoutBo, on the activity view when that view is
        // set.
        bindToLifecycle(MainModel.fetchPopout(HJPreferences.getInstance().getLuckyCharmWxId()), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<PopoutBo>() {
                    @Override
                    public void accept(PopoutBo popoutBo) {
                        if (mainActivityView != null) {
                            mainActivityView.showPopout(popoutBo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (mainActivityView != null) {
                            mainActivityView.showPopout(ErrorBoCreater.createDefaultErrorBo(PopoutBo.class));
                        }
                    }
                });
    }

    @Override
    public void loadActivityConfig(String type) {
        // Fetches the hot-cake header for type and gives it to the hot-cake fragment view, which
        // neither callback checks for null.
        bindToLifecycle(MainModel.fetchHotCakeHeader(type), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<HotCakeHeaderInfo>() {
                    @Override
                    public void accept(HotCakeHeaderInfo hotCakeHeaderInfo) {
                        hotCakeFragmentView.showHotCakeHeader(hotCakeHeaderInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hotCakeFragmentView.showHotCakeHeader(ErrorBoCreater.createDefaultErrorBo(HotCakeHeaderInfo.class));
                    }
                });
    }

    @Override
    public void loadPopout() {
        // Guarded at call time. The float-switch callbacks then use mainActivityView unchecked.
        if (mainActivityView == null) {
            return;
        }
        // Fetches the float switch and shows it, or a default error FloatBo, through showFloat.
        bindToLifecycle(MainModel.fetchFloatSwitch(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<FloatBo>() {
                    @Override
                    public void accept(FloatBo floatBo) {
                        mainActivityView.showFloat(floatBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mainActivityView.showFloat(ErrorBoCreater.createDefaultErrorBo(FloatBo.class));
                    }
                });
    }

    @Override
    public void loadHomeConfig(String type) {
        // Fetches share info for type and shows it on the hot-cake fragment view, which both
        // callbacks use unchecked.
        bindToLifecycle(MainModel.fetchShareInfo(type), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<ShareInfoVO>() {
                    @Override
                    public void accept(ShareInfoVO shareInfoVO) {
                        hotCakeFragmentView.showShareInfo(shareInfoVO);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hotCakeFragmentView.showShareInfo(ErrorBoCreater.createDefaultErrorBo(ShareInfoVO.class));
                    }
                });
    }

    @Override
    public void loadLightWarZone(int queryType, Consumer<LightWarZoneBo> onSuccess, Consumer<Throwable> onError) {
        // This is the one request here that uses caller-supplied consumers, so the caller decides
        // how success and failure reach any view. Passing null for either consumer makes RxJava's
        // subscribe throw.
        bindToLifecycle(MainModel.fetchLightWarZone(queryType), Lifecycle.Event.ON_DESTROY)
                .subscribe(onSuccess, onError);
    }

    @Override
    public void loadBottomBar() {
        // Fetches the bottom bar with the literal argument "2" and shows it on the activity view
        // when that view is set. A failure reaches the empty error consumer, so the view is not
        // called at all.
        bindToLifecycle(MainModel.fetchBottomBar("2"), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<BottomBarBo>() {
            @Override
            public void accept(BottomBarBo lightWarZoneBo) {
                if (mainActivityView != null) {
                    mainActivityView.showBottomBar(lightWarZoneBo);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

    @Override
    public void loadFeedbackEntry() {
        // Requests fetchRenewalTicket(21) and shows the BaseYJBo, or a default error one, through
        // the activity view's showResult.
        bindToLifecycle(MainModel.fetchRenewalTicket(21), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<BaseYJBo>() {
                    @Override
                    public void accept(BaseYJBo baseYJBo) {
                        if (mainActivityView != null) {
                            mainActivityView.showResult(baseYJBo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (mainActivityView != null) {
                            mainActivityView.showResult(ErrorBoCreater.createDefaultErrorBo(BaseYJBo.class));
                        }
                    }
                });
    }

    @Override
    public void loadToBeOpen() {
        // Skips the request when there is no main fragment view. The to-be-opened callbacks then
        // call that view unchecked.
        if (mainFragmentView == null) {
            return;
        }
        bindToLifecycle(Activity202011Model.requestToBeOpened(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<ToBeOpenedBo>() {
                    @Override
                    public void accept(ToBeOpenedBo toBeOpenedBo) {
                        mainFragmentView.showToBeOpened(toBeOpenedBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mainFragmentView.showToBeOpened(ErrorBoCreater.createDefaultErrorBo(ToBeOpenedBo.class));
                    }
                });
    }

    @Override
    public void selectTab(int position) {
        // Reports the tab position through fetchClickBuoy only when an activity view is bound. No
        // view is updated, and the response is only logged.
        if (mainActivityView == null) {
            return;
        }

        bindToLifecycle(MainModel.fetchClickBuoy(position), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // Logs the returned string under the presenter's tag when it is non-null.
                        // Errors are swallowed by the empty consumer below.
                        if (s!=null) {
                            KLog.log(tag, "clickBuoy result="+s);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {

                    }
                });
    }

    @Override
    public void loadHotStyle(String type, String pager, String endTime) {
        // Fetches a page of hot-cake items for type, pager and endTime and shows it on the
        // hot-cake fragment view, which both callbacks use without a null check.
        bindToLifecycle(MainModel.fetchPageHotCakeItems(type, pager, endTime), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<PageHotCakeItemVo>() {
                    @Override
                    public void accept(PageHotCakeItemVo pageHotCakeItemVo) {
                        hotCakeFragmentView.showHotCakeItems(pageHotCakeItemVo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hotCakeFragmentView.showHotCakeItems(ErrorBoCreater.createDefaultErrorBo(PageHotCakeItemVo.class));
                    }
                });
    }


    @Override
    public void loadHomePopup() {
        // Checks the view before the request and again in each callback, because the public field
        // is read afresh when the SaleModel.getHomePagePopUp(2) response arrives.
        if (mainFragmentView == null) {
            return;
        }

        bindToLifecycle(SaleModel.getHomePagePopUp(2), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<GetHomePagePopUpBo>() {
                    @Override
                    public void accept(GetHomePagePopUpBo getHomePagePopUpBo) {
                        if (mainFragmentView != null) {
                            mainFragmentView.showHomePopup(getHomePagePopUpBo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (mainFragmentView != null) {
                            mainFragmentView.showHomePopup(ErrorBoCreater.createDefaultErrorBo(GetHomePagePopUpBo.class));
                        }
                    }
                });
    }

    @Override
    public void loadFloatEntrance() {
        // Loads the activity config with argument 2 and sends the same result to the main fragment
        // and pre-service views, each only if it is set. On failure each set view gets a default
        // error ActivityConfigBo from its own createDefaultErrorBo call.
        bindToLifecycle(HotStyleModel.loadActivityConfig(2), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<ActivityConfigBo>() {
                    @Override
                    public void accept(ActivityConfigBo configBo) {
                        if (mainFragmentView != null) {
                            mainFragmentView.showActivityConfig(configBo);
                        }

                        if (preServiceView != null) {
                            preServiceView.showActivityConfig(configBo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (mainFragmentView != null) {
                            mainFragmentView.showActivityConfig(ErrorBoCreater.createDefaultErrorBo(ActivityConfigBo.class));
                        }

                        if (preServiceView != null) {
                            preServiceView.showActivityConfig(ErrorBoCreater.createDefaultErrorBo(ActivityConfigBo.class));
                        }
                    }
                });
    }

    /**
     * Builds one ChartBo per key returned by DateUtils.getLast7DaysKeys(date), each with value
     * 0.0. The loop walks from the last index down to 0, so the list is in the reverse of the key
     * order. For example, keys [a, b, c] give charts for c, b, a, each at 0.0, and an empty key
     * list yields an empty list.
     */
    public static List<ChartBo> buildChartList(String date) {
        List<ChartBo> chartList = new ArrayList<>();
        List<String> last7DaysKeys = DateUtils.getLast7DaysKeys(date);
        for (int i = last7DaysKeys.size() - 1; i >= 0; --i) {
            ChartBo chartBo = new ChartBo(last7DaysKeys.get(i), 0.0);
            chartList.add(chartBo);
        }
        return chartList;
    }
}
