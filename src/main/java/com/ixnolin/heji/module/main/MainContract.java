/*
 * Declares the main module's screen contracts as nested interfaces. Presenter interfaces list the
 * loads and actions a screen can request, and view interfaces list the show callbacks that receive
 * each result object. Presenters and views are linked only by the result types they share. Small
 * capability interfaces, one for the entrance check and one for activity config, are mixed into
 * several views, so code handling one of those results can work with any view that includes it.
 */
package com.ixnolin.heji.module.main;

import android.app.Activity;

import com.ixnolin.heji.entity.bo.AdConfigListBo;
import com.ixnolin.heji.entity.bo.AssociationMessageBoNew;
import com.ixnolin.heji.entity.bo.AwardAlertBo;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.BottomBarBo;
import com.ixnolin.heji.entity.bo.BottomReward;
import com.ixnolin.heji.entity.bo.CalendarBo;
import com.ixnolin.heji.entity.bo.CheckEntranceBo;
import com.ixnolin.heji.entity.bo.CommunityNameBoNew;
import com.ixnolin.heji.entity.bo.CompeteBubbleBo;
import com.ixnolin.heji.entity.bo.DailyBossListBo;
import com.ixnolin.heji.entity.bo.DailyTaskListBo;
import com.ixnolin.heji.entity.bo.DaysSalaryBo;
import com.ixnolin.heji.entity.bo.FloatBo;
import com.ixnolin.heji.entity.bo.GetHomePagePopUpBo;
import com.ixnolin.heji.entity.bo.GlobalPathBo;
import com.ixnolin.heji.entity.bo.HierarchyBo;
import com.ixnolin.heji.entity.bo.HobbyItemListBo;
import com.ixnolin.heji.entity.bo.HotCakeHeaderInfo;
import com.ixnolin.heji.entity.bo.InviteSeasonCardMemberEnterBo;
import com.ixnolin.heji.entity.bo.IsFeedbackEnterShowBo;
import com.ixnolin.heji.entity.bo.IsNewReplyBo;
import com.ixnolin.heji.entity.bo.LightWarZoneBo;
import com.ixnolin.heji.entity.bo.ManagerProfitBo;
import com.ixnolin.heji.entity.bo.MustBuySalaryBo;
import com.ixnolin.heji.entity.bo.MyToolsEntrance;
import com.ixnolin.heji.entity.bo.NoticeMsgTotalCountBo;
import com.ixnolin.heji.entity.bo.PageHotCakeItemVo;
import com.ixnolin.heji.entity.bo.PendingListBo;
import com.ixnolin.heji.entity.bo.PopoutBo;
import com.ixnolin.heji.entity.bo.SalaryAndSalesInfoBo;
import com.ixnolin.heji.entity.bo.SaleResponseBoNew;
import com.ixnolin.heji.entity.bo.ShareInfoVO;
import com.ixnolin.heji.entity.bo.UserInfoBoNew;
import com.ixnolin.heji.entity.bo.UserInfoProfileBo;
import com.ixnolin.heji.entity.bo.VersionBo;
import com.ixnolin.heji.entity.bo.YearSalaryBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;
import com.ixnolin.heji.module.common.Activity202011Contract;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;
import com.ixnolin.heji.module.hotstyle.entry.HotStyleIndexBo;
import com.ixnolin.heji.module.hotstyle.entry.HotStyleIndexNewBo;
import com.ixnolin.heji.module.hotstyle.entry.ImgWelfare;
import com.ixnolin.heji.module.hotstyle.entry.RoomChoseGoods;
import com.ixnolin.heji.module.hotstyle.entry.RoomHaveChoseListBo;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexResponse;
import com.ixnolin.heji.module.main.sales.net.IToBeOpenPresenter;

import io.reactivex.functions.Consumer;

public interface MainContract {

    /**
     * Holds only the CheckEntranceBo callback, so it can be mixed into IMainActivityView, the one
     * view here that extends it.
     */
    interface OnCheckEntranceResultView {
        void showCheckEntrance(CheckEntranceBo bo);
    }

    /**
     * Also extends IToBeOpenPresenter, so one main presenter instance must serve these calls and
     * that interface's calls as well. loadPageItems takes int paging values, while loadRoomChoice
     * takes its page index and size as strings.
     */
    interface IMainPresenter extends IPresenter,IToBeOpenPresenter {
        void requestPermission(Activity activity);
        void loadVersion();
        void loadBottomBar();
        void loadFloatEntrance();

        void loadPopout();
        void startCountdown(long expireTime);
        void checkUpdate();
        /**
         * Unlike the other loads, this one hands its result to the two given consumers instead of
         * a view callback, so the caller decides where a LightWarZoneBo or a Throwable goes.
         */
        void loadLightWarZone(int powerEntry, Consumer<LightWarZoneBo> success, Consumer<Throwable> errorConsumer);
        void reportClick(String eventType,int position);
        void loadHotStyle(String siteId, String firstShow, String deviceId);
        void loadRoomChoice(String pageIndex, String pageSize);
        void selectTab(int position);
        void loadPageItems(String pageType, int pageSize, int pageIndex,int orderType);
        void loadHomePopup();
        void loadCalendar(String siteId);
        void loadHomeConfig(String reportId);
        void loadAdConfig();
        void loadActivityConfig(String userId);
        void loadNoticeCount();
        void loadFeedbackEntry();
        void loadHierarchy(String useId);
        void loadUserInfo();

        void checkEntrance();
    }

    /**
     * Inherits showCheckEntrance along with its own callbacks, so an implementer must also handle
     * the entrance check result.
     */
    interface IMainActivityView extends IView,OnCheckEntranceResultView {
        void showVersion(VersionBo versionBo);
        void showPopout(PopoutBo popoutBo);
        void showFloat(FloatBo bo);
        void showBottomBar(BottomBarBo bo);
        void showResult(BaseYJBo bo);
        void showCompeteBubble(CompeteBubbleBo competeBubbleBo);

    }

    /**
     * Also includes the to-be-opened view from Activity202011Contract and IGetActivityConfigView,
     * so implementers must supply their callbacks too, showActivityConfig among them.
     */
    interface IMainFragmentView extends IView, Activity202011Contract.IActivity202011ToBeOpenedView, IGetActivityConfigView {
        void showHomePopup(GetHomePagePopUpBo bo);
        void showNoticeCount(NoticeMsgTotalCountBo bo);
        void showDailyTasks(DailyTaskListBo bo);
        void showCalendar(CalendarBo bo);
        void showAssociationMessage(AssociationMessageBoNew bo);
        void showPendingList(PendingListBo bo);
        void showUserInfo(UserInfoBoNew bo);
        void showHierarchy(HierarchyBo bo);
        void showAdConfig(AdConfigListBo bo);
    }

    interface IHotStyleHomeView extends IGetActivityConfigView, IView {
        void showWelfare(ImgWelfare bo);
        void showChosenGoods(RoomChoseGoods bo);
        void showHobbyList(HobbyItemListBo bo);
        void showPageItems(PageHotCakeItemVo bo);

        void showBaseResult(BaseYJBo bo);

        void showHotStyleIndex(HotStyleIndexBo bo);

        void showChosenList(RoomHaveChoseListBo bo);

        void showAwardAlert(AwardAlertBo awardAlertBo);

        void showHotStyleIndexNew(HotStyleIndexNewBo bo);

        void showBottomReward(BottomReward bottomReward);

        void showScheduleIndex(ScheduleIndexResponse indexResponse);
    }

    /**
     * Its HierarchyBo and BaseYJBo callbacks are named showMenuHierarchy and showMenuResult rather
     * than showHierarchy and showResult. A class implementing this view and another one therefore
     * keeps separate handlers; with the same names and parameters the two would merge into a
     * single method.
     */
    interface IMenuFragmentView extends IView {
        void showUserProfile(UserInfoProfileBo bo);
        void showCommunityName(CommunityNameBoNew bo);
        void showNewReply(IsNewReplyBo bo);
        void showMenuHierarchy(HierarchyBo bo);
        void showInviteSeasonEntry(InviteSeasonCardMemberEnterBo bo);
        void showFeedbackEntry(IsFeedbackEnterShowBo bo);
        void showMenuResult(BaseYJBo bo);
    }

    /**
     * Its loads take no arguments and return nothing. IMineFragmentView lists show callbacks for
     * the matching result types.
     */
    interface IMinePresenter extends IPresenter {
        void loadDailyBossList();
        void loadMyTools();
        void loadSalaryInfo();
        void loadSaleResponse();
        void loadDaysSalary();
        void loadManagerProfit();
        void loadYearSalary();
        void loadMustBuySalary();
    }

    interface IMineFragmentView extends IView{
        void showMyTools(MyToolsEntrance entrance);
        void showManagerProfit(ManagerProfitBo bo);
        void showMustBuySalary(MustBuySalaryBo bo);
        void showDailyBossList(DailyBossListBo bo);
        /**
         * Takes the same ManagerProfitBo as showManagerProfit, so which of the two runs is decided
         * by the caller, not by the type.
         */
        void showManagerProfitDetail(ManagerProfitBo bo);
        void showDaysSalary(DaysSalaryBo bo);
        void showSaleResponse(SaleResponseBoNew bo);
        void showSalaryAndSales(SalaryAndSalesInfoBo bo);

        void showYearSalary(YearSalaryBo bo);
    }

    /**
     * One callback per HotCakeService response type: share info, a page of items and the header.
     */
    interface IHotCakeFragmentView extends IView {
        void showShareInfo(ShareInfoVO bo);
        void showHotCakeItems(PageHotCakeItemVo items);
        void showHotCakeHeader(HotCakeHeaderInfo items);
    }

    /**
     * Single-method capability mixed into IMainFragmentView, IHotStyleHomeView and
     * IPreServiceView, so all three receive an ActivityConfigBo through the same callback.
     */
    interface IGetActivityConfigView {
        void showActivityConfig(ActivityConfigBo bo);
    }

    /**
     * Extends only IGetActivityConfigView and not IView, so it adds no IView members.
     */
    interface IPreServiceView extends IGetActivityConfigView {
        void showGlobalPath(GlobalPathBo bo);
    }
}
