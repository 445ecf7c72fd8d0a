/*
 * Maps a response whose data is one flat object of named values. Almost all are Strings, with one
 * int, currentEvn. Each field is public, has no accessor, and is read directly by name.
 */
package com.ixnolin.heji.entity.bo;

public class GlobalPathBo extends BaseYJBo {

    /**
     * Null until assigned; every lookup goes through it, so callers check it before reading any
     * entry.
     */
    public GlobalPathData data;

    /**
     * Each String field keeps the value stored under its own name and is null when that value was
     * never set. Callers null-check a field before using it as text. The names are used exactly as
     * written, including spellings such as iQuit and commoditySaleRranking, so code that reads a
     * field must match that exact name.
     */
    public static class GlobalPathData {
        public String myAccountManager;
        public String myTheaterRecord;
        public String customerSalesReward;
        public String ladAwardInfo;
        public String breedRewards;
        public String wingsRank;
        public String personalPage;
        public String newMembersCurrentMonth;
        public String serviceSalesReward;
        public String todayHotRecommend;
        public String sellGoodsMain;
        public String masterGoodsRank;
        public String wechatGroupData;
        public String freeMembersSearch;
        public String storekeeperSaleDetail;
        public String groupTypeAnimate;
        public String pkRegulation;
        public String vipPerformance;
        public String handselPreSell;
        public String wechatGroupHeadCount;
        public String planDRules;
        public String bindBankCard;
        public String personalHomepageChart;
        public String singleAudio;
        public String messageNotification;
        public String planbMemberDetails;
        public String customerProfitDetail;
        public String divideAward;
        public String performanceIllustrate;
        public String dayuePotentialCustomers2021;
        public String experienceShopperDetail;
        public String regularizationReward;
        public String orderListSearch;
        public String messageFl;
        public String hotStyleRank;
        public String rewardRules;
        public String memberSaleRanking;
        public String iQuit;
        public String daYueSaleAward2021;
        public String allCompetitionRecord;
        public String commoditySaleRranking;
        public String recruitDoubleElevenOverview;
        public String inviteDetails;

        public String daYueSaleStep2021;

        public String universePlanAwardSource;
        public String scratchHistory;
        public String mustBuyGoodsAward;
        public String msmaSalesDetail;
        public String yhtAward;
        public String planbCustomerIndex;
        public String freeMembersStatistics;
        public String salesHomepageChart;
        public String missionCenter;
        public String silverPlanIncomeHomePage;
        public String tutorReward;

        public String trainPerformance;
        public String experienceTransfromShopper;
        public String scratchIndex;

        /**
         * The only non-String field in this object. It is 0 when never set, so a missing value
         * reads the same as a real 0.
         */
        public int currentEvn;
        /**
         * From here to the end, the String fields run in alphabetical order from achieveLevel to
         * wechatLeaveGroup. The block above currentEvn has no such order, so search both parts
         * when looking for a field.
         */
        public String achieveLevel;
        public String achieveMustBuyEarnProfit;
        public String activeAward;
        public String activeEnd;
        public String activeStage;
        public String activityEnd;
        public String activityPageAfter;
        public String activityPageBefore;
        public String adminDetail;
        public String allLadderAward;
        public String audioCourse;
        public String awardEnd;
        public String awardToolCreateAwards;
        public String awardToolEnter;
        public String awardToolNoThresholdRedPacket;
        public String awardToolPacketDetail;
        public String awardToolRedpacketExpense;
        public String bumperPlan;
        public String coachingPerformance;
        public String commonGoodsAward;
        public String communityPerformance;
        public String communityPk;
        public String communityPkList;
        public String communityRanking;
        public String competitionCheck;
        public String competitionCheckExam;
        public String competitionIndex;
        public String competitionSalesInviteDetail;
        public String countersPerformance;
        public String daYueHistorySaleDetail;
        public String de2019AwardInflation;
        public String de2020MyReward;
        public String de2020SendBlessPackage;
        public String eaglesPlan;
        public String endActivity;
        public String fosterInfo;
        public String gotoSubjectUrl;
        public String honorLevel;
        public String honorRule;
        public String hot;
        public String inviteSeasonMember;
        public String jinLiMain;
        public String managerRanking;
        public String masterCheckGroupType;
        public String masterRedParket;
        public String matchRecord;
        public String msmaAwardDetail;
        public String mustBuyGoodsAwardSearch;
        public String mustBuyTweetCommodityList;
        public String newServerPerformance;
        public String pkRules;
        public String planbServiceIndex;
        public String qcPlanRefundList;
        public String reportUrl;
        public String saleCurrentMonth;
        public String saleHistory;
        public String saleOrderDetail;
        public String scratchShopList;
        public String sendMessage;
        public String serviceGuideChangeCounselor;
        public String shopperOfficalOrAmate;
        public String shopperTransOffical;
        public String theaterRanking;
        public String tutorBasicSalary;
        public String tweetGoods;
        public String universePlanCustomerAllMember;
        public String universePlanHistoryAward;
        public String universePlanInviteDetail;
        public String universePlanNewMember;
        public String universePlanServerAllMember;
        public String videoCourse;
        public String wechatEnterGroupRate;
        /**
         * Last field of the object. Like the others, it stays null unless set, and reading it
         * needs no accessor.
         */
        public String wechatLeaveGroup;
    }
}
