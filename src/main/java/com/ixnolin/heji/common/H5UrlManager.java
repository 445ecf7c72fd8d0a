/*
 * Keeps one shared table of H5 page addresses, taking each address from server-supplied path data
 * when it is non-empty and from H5LocalDefaultUrl otherwise. On first access the singleton is
 * created, and its constructor runs loadUrls. loadUrls reads the last saved path data from
 * UrlPreference, drops it if it was saved under a different HeJiApp.ENV_SETTING, and then fills
 * baseUrl through updateUrls. saveGlobalPath takes fresh server data: it stamps the data with the
 * current environment, persists it, and reruns loadUrls so baseUrl reflects it at once. Callers
 * read the addresses from the public fields of baseUrl.
 */
package com.ixnolin.heji.common;

import android.text.TextUtils;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.entity.bo.GlobalPathBo;
import com.ixnolin.heji.preference.UrlPreference;

public class H5UrlManager {

    /**
     * Volatile so that a thread seeing a non-null reference in the unlocked check of getInstance
     * also sees the object the constructor finished building, including the URLs loadUrls filled
     * in.
     */
    public static volatile H5UrlManager      instance;
    /**
     * Created once with the manager and never replaced in this class; updateUrls overwrites its
     * fields in place, so code holding this reference sees the new addresses after each reload.
     */
    public IBaseUrl                  baseUrl = new IBaseUrl();
    /**
     * Set by loadUrls only when the stored path data was saved under the current environment;
     * while it is null, loadUrls falls back to an empty data object.
     */
    public GlobalPathBo.GlobalPathData globalPathData;


    /**
     * Private so instances come only from getInstance; the URL table is filled before the
     * constructor returns, so the first getInstance call also pays for the preference read.
     */
    private H5UrlManager() {
        loadUrls();
    }

    /**
     * Double-checked locking: the outer check skips the lock on every call after creation, and the
     * inner check under the class lock stops a thread that waited on the lock from building a
     * second manager.
     */
    public static H5UrlManager getInstance() {
        if (instance == null) {
            //双重锁校验
            synchronized (H5UrlManager.class) {
                if (instance == null) {
                    instance = new H5UrlManager();
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilds each entry of baseUrl from serverData one field at a time. The server value is used
     * when valueOrDefault finds it non-empty, and the matching H5LocalDefaultUrl address is used
     * otherwise. serverData must not be null, since its fields are read directly. For example, if
     * the server sends an empty string for bindBankCard but a value for videoCourse, the first
     * comes from the local default and the second from the server. An IBaseUrl field with no
     * assignment here keeps whatever value it already had across reloads.
     */
    public final void updateUrls(GlobalPathBo.GlobalPathData serverData) {
        baseUrl.gotoSubjectUrl = valueOrDefault(serverData.gotoSubjectUrl, H5LocalDefaultUrl.subjectUrl());
        baseUrl.bindBankCard = valueOrDefault(serverData.bindBankCard, H5LocalDefaultUrl.bindBankCard());
        baseUrl.coachingPerformance = valueOrDefault(serverData.coachingPerformance, H5LocalDefaultUrl.coachingPerformance());
        baseUrl.communityPk = valueOrDefault(serverData.communityPk, H5LocalDefaultUrl.communityPk());
        // communityPkList falls back to the same local address as communityPk, because both lines
        // call H5LocalDefaultUrl.communityPk(); only a server value makes the two entries differ.
        baseUrl.communityPkList = valueOrDefault(serverData.communityPkList, H5LocalDefaultUrl.communityPk());
        baseUrl.competitionCheck = valueOrDefault(serverData.competitionCheck, H5LocalDefaultUrl.competitionCheck());
        baseUrl.competitionCheckExam = valueOrDefault(serverData.competitionCheckExam, H5LocalDefaultUrl.competitionCheckExam());
        baseUrl.eaglesPlan = valueOrDefault(serverData.eaglesPlan, H5LocalDefaultUrl.eaglesPlan());
        baseUrl.experienceShopperDetail = valueOrDefault(serverData.experienceShopperDetail, H5LocalDefaultUrl.experienceShopperDetail());
        baseUrl.experienceTransfromShopper = valueOrDefault(serverData.experienceTransfromShopper, H5LocalDefaultUrl.experienceTransformShopper());
        baseUrl.handselPreSell = valueOrDefault(serverData.handselPreSell, H5LocalDefaultUrl.handselPreSell());
        baseUrl.messageFl = valueOrDefault(serverData.messageFl, H5LocalDefaultUrl.messageFl());
        baseUrl.messageNotification = valueOrDefault(serverData.messageNotification, H5LocalDefaultUrl.messageNotification());
        baseUrl.newServerPerformance = valueOrDefault(serverData.newServerPerformance, H5LocalDefaultUrl.newServerPerformance());
        baseUrl.performanceIllustrate = valueOrDefault(serverData.performanceIllustrate, H5LocalDefaultUrl.performanceIllustrate());
        // From here on, several defaults come from H5LocalDefaultUrl methods whose names differ
        // from the field they fill, such as regulation for pkRegulation. Pair fields with defaults
        // by the call on each line, not by name.
        baseUrl.pkRegulation = valueOrDefault(serverData.pkRegulation, H5LocalDefaultUrl.regulation());
        baseUrl.sendMessage = valueOrDefault(serverData.sendMessage, H5LocalDefaultUrl.sendMessage());
        baseUrl.trainPerformance = valueOrDefault(serverData.trainPerformance, H5LocalDefaultUrl.trainPerformance());
        baseUrl.communityPerformance = valueOrDefault(serverData.communityPerformance, H5LocalDefaultUrl.communityPerformance());
        baseUrl.vipPerformance = valueOrDefault(serverData.vipPerformance, H5LocalDefaultUrl.vipPerformance());
        baseUrl.countersPerformance = valueOrDefault(serverData.countersPerformance, H5LocalDefaultUrl.performanceCounters());
        baseUrl.videoCourse = valueOrDefault(serverData.videoCourse, H5LocalDefaultUrl.videoCourse());
        baseUrl.shopperOfficalOrAmate = valueOrDefault(serverData.shopperOfficalOrAmate, H5LocalDefaultUrl.shopperOfficalOrAmate());
        baseUrl.shopperTransOffical = valueOrDefault(serverData.shopperTransOffical, H5LocalDefaultUrl.shopperTransOffical());
        baseUrl.tweetGoods = valueOrDefault(serverData.tweetGoods, H5LocalDefaultUrl.tweetGoods());
        baseUrl.audioCourse = valueOrDefault(serverData.audioCourse, H5LocalDefaultUrl.audioCourse());
        baseUrl.singleAudio = valueOrDefault(serverData.singleAudio, H5LocalDefaultUrl.singleAudio());
        baseUrl.bumperPlan = valueOrDefault(serverData.bumperPlan, H5LocalDefaultUrl.bumperPlan());
        baseUrl.activeStage = valueOrDefault(serverData.activeStage, H5LocalDefaultUrl.activeStage());
        baseUrl.activeEnd = valueOrDefault(serverData.activeEnd, H5LocalDefaultUrl.activeEnd());
        baseUrl.activeAward = valueOrDefault(serverData.activeAward, H5LocalDefaultUrl.activeAward());
        baseUrl.awardEnd = valueOrDefault(serverData.awardEnd, H5LocalDefaultUrl.awardEnd());
        baseUrl.scratchIndex = valueOrDefault(serverData.scratchIndex, H5LocalDefaultUrl.scratchIndex());
        baseUrl.scratchHistory = valueOrDefault(serverData.scratchHistory, H5LocalDefaultUrl.scratchHistory());
        baseUrl.scratchShopList = valueOrDefault(serverData.scratchShopList, H5LocalDefaultUrl.scratchShopList());
        baseUrl.honorLevel = valueOrDefault(serverData.honorLevel, H5LocalDefaultUrl.honorLevel());
        baseUrl.achieveLevel = valueOrDefault(serverData.achieveLevel, H5LocalDefaultUrl.achieveLevel());
        baseUrl.honorRule = valueOrDefault(serverData.honorRule, H5LocalDefaultUrl.honorRule());
        baseUrl.saleHistory = valueOrDefault(serverData.saleHistory, H5LocalDefaultUrl.saleHistory());
        baseUrl.customerProfitDetail = valueOrDefault(serverData.customerProfitDetail, H5LocalDefaultUrl.customerProfitDetail());
        baseUrl.saleOrderDetail = valueOrDefault(serverData.saleOrderDetail, H5LocalDefaultUrl.saleOrderDetail());
        baseUrl.saleCurrentMonth = valueOrDefault(serverData.saleCurrentMonth, H5LocalDefaultUrl.saleCurrentMonth());
        baseUrl.commoditySaleRranking = valueOrDefault(serverData.commoditySaleRranking, H5LocalDefaultUrl.commoditySaleRanking());
        baseUrl.memberSaleRanking = valueOrDefault(serverData.memberSaleRanking, H5LocalDefaultUrl.memberSaleRanking());
        baseUrl.communityRanking = valueOrDefault(serverData.communityRanking, H5LocalDefaultUrl.communityRanking());
        baseUrl.customerSalesReward = valueOrDefault(serverData.customerSalesReward, H5LocalDefaultUrl.customerSalesReward());
        baseUrl.serviceSalesReward = valueOrDefault(serverData.serviceSalesReward, H5LocalDefaultUrl.serviceSalesReward());
        baseUrl.tutorReward = valueOrDefault(serverData.tutorReward, H5LocalDefaultUrl.tutorReward());
        baseUrl.orderListSearch = valueOrDefault(serverData.orderListSearch, H5LocalDefaultUrl.orderListSearch());
        baseUrl.tutorBasicSalary = valueOrDefault(serverData.tutorBasicSalary, H5LocalDefaultUrl.tutorBasicSalary());
        baseUrl.rewardRules = valueOrDefault(serverData.rewardRules, H5LocalDefaultUrl.rewardRules());
        baseUrl.activityPageBefore = valueOrDefault(serverData.activityPageBefore, H5LocalDefaultUrl.activityPageBefore());
        baseUrl.activityPageAfter = valueOrDefault(serverData.activityPageAfter, H5LocalDefaultUrl.activityPageAfter());
        baseUrl.activityEnd = valueOrDefault(serverData.activityEnd, H5LocalDefaultUrl.activityEnd());
        baseUrl.inviteDetails = valueOrDefault(serverData.inviteDetails, H5LocalDefaultUrl.inviteDetails());
        baseUrl.theaterRanking = valueOrDefault(serverData.theaterRanking, H5LocalDefaultUrl.theaterRanking());
        baseUrl.managerRanking = valueOrDefault(serverData.managerRanking, H5LocalDefaultUrl.serviceManagerRanking());
        baseUrl.myAccountManager = valueOrDefault(serverData.myAccountManager, H5LocalDefaultUrl.myAccountManager());
        baseUrl.myTheaterRecord = valueOrDefault(serverData.myTheaterRecord, H5LocalDefaultUrl.myTheaterRecord());
        baseUrl.allCompetitionRecord = valueOrDefault(serverData.allCompetitionRecord, H5LocalDefaultUrl.allCompetitionRecord());
        baseUrl.matchRecord = valueOrDefault(serverData.matchRecord, H5LocalDefaultUrl.redYellowMatchRecord());
        baseUrl.pkRules = valueOrDefault(serverData.pkRules, H5LocalDefaultUrl.pkRewardRules());
        baseUrl.planDRules = valueOrDefault(serverData.planDRules, H5LocalDefaultUrl.planDRules());
        baseUrl.universePlanServerAllMember = valueOrDefault(serverData.universePlanServerAllMember, H5LocalDefaultUrl.universePlanServerAllMember());
        baseUrl.universePlanCustomerAllMember = valueOrDefault(serverData.universePlanCustomerAllMember, H5LocalDefaultUrl.universePlanCustomerAllMember());
        baseUrl.universePlanNewMember = valueOrDefault(serverData.universePlanNewMember, H5LocalDefaultUrl.universePlanNewMember());
        baseUrl.universePlanHistoryAward = valueOrDefault(serverData.universePlanHistoryAward, H5LocalDefaultUrl.universePlanHistoryAward());
        baseUrl.salesHomepageChart = valueOrDefault(serverData.salesHomepageChart, H5LocalDefaultUrl.salesHomepageChart());
        baseUrl.newMembersCurrentMonth = valueOrDefault(serverData.newMembersCurrentMonth, H5LocalDefaultUrl.newMembersCurrentMonth());
        baseUrl.personalHomepageChart = valueOrDefault(serverData.personalHomepageChart, H5LocalDefaultUrl.personalHomepageChart());
        baseUrl.freeMembersStatistics = valueOrDefault(serverData.freeMembersStatistics, H5LocalDefaultUrl.freeMembersStatistics());
        baseUrl.freeMembersSearch = valueOrDefault(serverData.freeMembersSearch, H5LocalDefaultUrl.freeMembersSearch());
        baseUrl.awardToolEnter = valueOrDefault(serverData.awardToolEnter, H5LocalDefaultUrl.awardToolEnter());
        baseUrl.planbServiceIndex = valueOrDefault(serverData.planbServiceIndex, H5LocalDefaultUrl.planbServiceIndex());
        baseUrl.planbCustomerIndex = valueOrDefault(serverData.planbCustomerIndex, H5LocalDefaultUrl.planbCustomerIndex());
        baseUrl.planbMemberDetails = valueOrDefault(serverData.planbMemberDetails, H5LocalDefaultUrl.planbMemberDetails());
        baseUrl.universePlanAwardSource = valueOrDefault(serverData.universePlanAwardSource, H5LocalDefaultUrl.universePlanAwardSource());
        baseUrl.mustBuyGoodsAwardSearch = valueOrDefault(serverData.mustBuyGoodsAwardSearch, H5LocalDefaultUrl.mustBuyGoodsAwardSearch());
        baseUrl.inviteSeasonMember = valueOrDefault(serverData.inviteSeasonMember, H5LocalDefaultUrl.inviteSeasonMember());
        baseUrl.universePlanInviteDetail = valueOrDefault(serverData.universePlanInviteDetail, H5LocalDefaultUrl.universePlanInviteDetail());
        baseUrl.hotStyleRank = valueOrDefault(serverData.hotStyleRank, H5LocalDefaultUrl.hotStyleRank());
        baseUrl.msmaAwardDetail = valueOrDefault(serverData.msmaAwardDetail, H5LocalDefaultUrl.msmaAwardDetail());
        baseUrl.msmaSalesDetail = valueOrDefault(serverData.msmaSalesDetail, H5LocalDefaultUrl.msmaSalesDetail());
        baseUrl.yhtAward = valueOrDefault(serverData.yhtAward, H5LocalDefaultUrl.yhtAward());
        baseUrl.awardToolCreateAwards = valueOrDefault(serverData.awardToolCreateAwards, H5LocalDefaultUrl.awardToolCreateAwards());
        baseUrl.awardToolNoThresholdRedPacket = valueOrDefault(serverData.awardToolNoThresholdRedPacket, H5LocalDefaultUrl.awardToolNoThresholdRedPacket());
        baseUrl.awardToolPacketDetail = valueOrDefault(serverData.awardToolPacketDetail, H5LocalDefaultUrl.awardToolPacketDetail());
        baseUrl.de2019AwardInflation = valueOrDefault(serverData.de2019AwardInflation, H5LocalDefaultUrl.de2019AwardInflation());
        baseUrl.awardToolRedpacketExpense = valueOrDefault(serverData.awardToolRedpacketExpense, H5LocalDefaultUrl.awardToolRedpacketExpense());
        baseUrl.silverPlanIncomeHomePage = valueOrDefault(serverData.silverPlanIncomeHomePage, H5LocalDefaultUrl.silverPlanIncomeHomePage());
        baseUrl.serviceGuideChangeCounselor = valueOrDefault(serverData.serviceGuideChangeCounselor, H5LocalDefaultUrl.serviceGuideChangeCounselor());
        baseUrl.missionCenter = valueOrDefault(serverData.missionCenter, H5LocalDefaultUrl.missionCenter());
        baseUrl.wechatGroupData = valueOrDefault(serverData.wechatGroupData, H5LocalDefaultUrl.wechatGroupData());
        baseUrl.wechatGroupHeadCount = valueOrDefault(serverData.wechatGroupHeadCount, H5LocalDefaultUrl.wechatGroupHeadCount());
        baseUrl.wechatEnterGroupRate = valueOrDefault(serverData.wechatEnterGroupRate, H5LocalDefaultUrl.wechatEnterGroupRate());
        baseUrl.wechatLeaveGroup = valueOrDefault(serverData.wechatLeaveGroup, H5LocalDefaultUrl.wechatLeaveGroup());
        baseUrl.mustBuyTweetCommodityList = valueOrDefault(serverData.mustBuyTweetCommodityList, H5LocalDefaultUrl.mustBuyTweetCommodityList());
        baseUrl.commonGoodsAward = valueOrDefault(serverData.commonGoodsAward, H5LocalDefaultUrl.commonGoodsAward());
        baseUrl.breedRewards = valueOrDefault(serverData.breedRewards, H5LocalDefaultUrl.breedRewards());
        baseUrl.mustBuyGoodsAward = valueOrDefault(serverData.mustBuyGoodsAward, H5LocalDefaultUrl.mustBuyGoodsAward());
        // The report address falls back to H5LocalDefaultUrl.taBaseUrl(), one of the pairings
        // where the default method and the field are named differently.
        baseUrl.reportUrl = valueOrDefault(serverData.reportUrl, H5LocalDefaultUrl.taBaseUrl());
        baseUrl.qcPlanRefundList = valueOrDefault(serverData.qcPlanRefundList, H5LocalDefaultUrl.qcPlanRefundList());
        baseUrl.achieveMustBuyEarnProfit = valueOrDefault(serverData.achieveMustBuyEarnProfit, H5LocalDefaultUrl.achieveMustBuyEarnProfit());
        baseUrl.recruitDoubleElevenOverview = valueOrDefault(serverData.recruitDoubleElevenOverview, H5LocalDefaultUrl.recruitDoubleElevenOverview());
        baseUrl.regularizationReward = valueOrDefault(serverData.regularizationReward, H5LocalDefaultUrl.regularizationReward());

        baseUrl.masterRedParket = valueOrDefault(serverData.masterRedParket, H5LocalDefaultUrl.masterRedPacket());
        baseUrl.masterGoodsRank = valueOrDefault(serverData.masterGoodsRank, H5LocalDefaultUrl.masterGoodsRank());
        baseUrl.wingsRank = valueOrDefault(serverData.wingsRank, H5LocalDefaultUrl.wingsRank());

        // masterCheckGroupType takes its default from groupTypeWebViewIndex, while the next line
        // pairs groupTypeAnimate with the method of the same name.
        baseUrl.masterCheckGroupType = valueOrDefault(serverData.masterCheckGroupType, H5LocalDefaultUrl.groupTypeWebViewIndex());
        baseUrl.groupTypeAnimate = valueOrDefault(serverData.groupTypeAnimate, H5LocalDefaultUrl.groupTypeAnimate());

        baseUrl.de2020SendBlessPackage = valueOrDefault(serverData.de2020SendBlessPackage, H5LocalDefaultUrl.de2020SendBlessPackage());
        baseUrl.de2020MyReward = valueOrDefault(serverData.de2020MyReward, H5LocalDefaultUrl.de2020MyReward());
        baseUrl.daYueHistorySaleDetail = valueOrDefault(serverData.daYueHistorySaleDetail, H5LocalDefaultUrl.dayueHistorySaleDetail());
        baseUrl.daYueSaleAward2021 = valueOrDefault(serverData.daYueSaleAward2021, H5LocalDefaultUrl.dayueSaleAward2021());
        baseUrl.endActivity = valueOrDefault(serverData.endActivity, H5LocalDefaultUrl.endActivity());
        baseUrl.divideAward = valueOrDefault(serverData.divideAward, H5LocalDefaultUrl.divideAward());

        baseUrl.competitionIndex = valueOrDefault(serverData.competitionIndex, H5LocalDefaultUrl.competitionIndex());
        baseUrl.competitionSalesInviteDetail = valueOrDefault(serverData.competitionSalesInviteDetail, H5LocalDefaultUrl.competitionSalesInviteDetail());

        baseUrl.daYueSaleStep2021 = valueOrDefault(serverData.daYueSaleStep2021, H5LocalDefaultUrl.dayueSaleStep2021());
        baseUrl.dayuePotentialCustomers2021 = valueOrDefault(serverData.dayuePotentialCustomers2021, H5LocalDefaultUrl.dayuePotentialCustomers2021());

        baseUrl.todayHotRecommend = valueOrDefault(serverData.todayHotRecommend,H5LocalDefaultUrl.todayHotRecommend());
        baseUrl.fosterInfo = valueOrDefault(serverData.fosterInfo,H5LocalDefaultUrl.fosterInfo());
        baseUrl.iQuit = valueOrDefault(serverData.iQuit,H5LocalDefaultUrl.iQuit());
        baseUrl.adminDetail = valueOrDefault(serverData.adminDetail,H5LocalDefaultUrl.adminDetail());
        baseUrl.hot = valueOrDefault(serverData.hot,H5LocalDefaultUrl.homeHot());
        baseUrl.storekeeperSaleDetail = valueOrDefault(serverData.storekeeperSaleDetail,H5LocalDefaultUrl.storekeeperSaleDetail());
        baseUrl.ladAwardInfo = valueOrDefault(serverData.ladAwardInfo,H5LocalDefaultUrl.ladAwardInfo());
        // personalPage and the two entries after it also use default methods named differently
        // from their fields: personalHomePageMain, jinliMain and stepAwardMain.
        baseUrl.personalPage = valueOrDefault(serverData.personalPage,H5LocalDefaultUrl.personalHomePageMain());
        baseUrl.sellGoodsMain = valueOrDefault(serverData.sellGoodsMain,H5LocalDefaultUrl.sellGoodsMain());
        baseUrl.jinLiMain = valueOrDefault(serverData.jinLiMain,H5LocalDefaultUrl.jinliMain());
        baseUrl.allLadderAward = valueOrDefault(serverData.allLadderAward,H5LocalDefaultUrl.stepAwardMain());

    }


    /**
     * Treats both null and the empty string as missing, since TextUtils.isEmpty checks for null or
     * zero length. A value made only of spaces counts as present and is kept. For example,
     * valueOrDefault(null, d) and valueOrDefault("", d) both return d, while valueOrDefault(" ",
     * d) returns " ".
     */
    public final String valueOrDefault(String path, String defValue) {
        return TextUtils.isEmpty(path) ? defValue : path;
    }


    /**
     * Called from the constructor and from saveGlobalPath. It always ends in updateUrls, so
     * baseUrl is rewritten on every call even when nothing is stored.
     */
    public final void loadUrls() {

        // Reads the path data last persisted by saveGlobalPath; this may be null on a first run or
        // after the store was cleared in the environment check below.
        GlobalPathBo globalPathBo = UrlPreference.getInstance().getGlobalPath();

        if (globalPathBo != null) {
            GlobalPathBo.GlobalPathData globalPathData = globalPathBo.data;

            if (globalPathData != null) {
                //如果接口保存的环境和全局环境不一样则重置地址
                if (HeJiApp.ENV_SETTING != globalPathData.currentEvn) {
                    // Data saved under another environment is removed from the store instead of
                    // being assigned to globalPathData. A later load then finds nothing stored
                    // until saveGlobalPath runs again.
                    UrlPreference.getInstance().setGlobalPath(null);
                } else {
                    // Only data stamped with the current environment gets here. saveGlobalPath
                    // writes that stamp, so data it saved passes this check on the reload it
                    // triggers.
                    this.globalPathData = globalPathData;
                }
            }
        }


        // This tests the field, not the local of the same name declared above, whose scope ended
        // with its enclosing block.
        if (globalPathData == null) {
            // With nothing usable stored, an empty GlobalPathData is passed so that updateUrls
            // still runs. Each entry the new object leaves empty is filled from H5LocalDefaultUrl.
            updateUrls(new GlobalPathBo.GlobalPathData());
        } else {
            updateUrls(this.globalPathData);
        }
    }


    /**
     * Entry point for fresh path data. A null argument or a null data part is ignored, and the
     * current baseUrl stays as it is.
     */
    public void saveGlobalPath(GlobalPathBo globalPathBo) {
        if (globalPathBo != null) {
            GlobalPathBo.GlobalPathData globalPathData = globalPathBo.data;
            if (globalPathData != null) {
                // The stamp must be written before persisting. loadUrls compares currentEvn with
                // HeJiApp.ENV_SETTING and would clear the store rather than apply data saved
                // without it. This also changes the caller's object in place.
                globalPathData.currentEvn = HeJiApp.ENV_SETTING;
                UrlPreference.getInstance().setGlobalPath(globalPathBo);
                // Reloading from the store, rather than calling updateUrls directly, sends the new
                // data through the same environment check and into globalPathData before baseUrl
                // is rebuilt.
                loadUrls();
            }
        }
    }


}
