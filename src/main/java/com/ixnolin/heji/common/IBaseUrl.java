/*
 * Holds one public String per named page or endpoint, with no methods and only the default
 * constructor. Under Java rules every field starts as null and stays null until code elsewhere
 * assigns it. Nothing in the class builds, checks or formats a URL. Where a trailing comment is
 * present it gives the page name; unlabelled fields carry no meaning beyond their names.
 */
package com.ixnolin.heji.common;

/**
 * Every field is public, mutable and non-static, so any holder of an instance can read or
 * overwrite it.
 */
public class IBaseUrl {
    public String fosterInfo;//育成奖
    public String orderListSearch;//有单、无单
    public String scratchIndex;//刮刮乐首页
    public String scratchHistory;//刮刮乐获奖记录
    public String scratchShopList;//刮刮乐店铺列表
    public String recruitDoubleElevenOverview;//双十一活动总览
    public String gotoSubjectUrl;//跳转话题
    public String groupTypeAnimate;
    public String sendMessage;//发送消息
    public String messageNotification;//消息列表
    public String adminDetail;
    public String newMembersCurrentMonth;//本月新增会员
    public String messageFl;//消息列表
    public String reportUrl;//举报
    public String regularizationReward;//转正奖励
    public String customerProfitDetail;//服务-客户收益
    public String vipPerformance;
    public String daYueHistorySaleDetail;
    public String planbServiceIndex;
    public String planbCustomerIndex;
    public String planbMemberDetails;
    public String qcPlanRefundList;


    /**
     * An unlabelled group; like every field here, each is a plain String that stays null until
     * assigned.
     */
    public String bumperPlan;
    public String eaglesPlan;
    public String jinLiMain;

    public String matchRecord;//比赛记录
    public String performanceIllustrate;//业绩说明

    public String myTheaterRecord;//我的剧场战绩
    public String theaterRanking;
    public String planDRules;
    public String personalHomepageChart;//个人主页图

    public String communityPerformance;//群业绩
    public String competitionIndex;//比赛入口
    public String competitionCheck;

    public String competitionSalesInviteDetail;
    public String communityPk;//群pk
    public String communityPkList;

    public String salesHomepageChart;//营销首页图
    public String coachingPerformance;//带教
    public String tutorBasicSalary;
    public String tutorReward;
    public String honorLevel;
    public String honorRule;
    public String shopperTransOffical;//体验转正式
    public String managerRanking;//主管排名
    public String newServerPerformance;
    public String communityRanking;//群排名
    public String sellGoodsMain;//卖货
    public String experienceShopperDetail;//体验员详细
    public String serviceSalesReward;//服务-体验员，正式会员收益
    public String customerSalesReward;//服务-顾客管理者，导购收益
    public String storekeeperSaleDetail;//店主自销详细
    public String activityEnd;
    public String hot;//热门话题
    public String hotStyleRank;
    public String todayHotRecommend;//今日热点
    public String serviceGuideChangeCounselor;//服务指南-换导购
    public String experienceTransfromShopper;//转正
    public String shopperOfficalOrAmate;


    /**
     * Year-specific fields; the year appears only in the names.
     */
    public String dayuePotentialCustomers2021;//2021年大促，潜客
    public String daYueSaleStep2021;//2021年大促，销量
    public String daYueSaleAward2021;//2021年大促领取

    public String handselPreSell;

    /**
     * Eight unlabelled fields follow. No accessor or check covers them, so a missing value shows
     * up only as null wherever it is read.
     */
    public String endActivity;
    public String activeEnd;
    public String de2020MyReward;
    public String de2020SendBlessPackage;
    public String activeAward;
    public String activeStage;
    public String awardEnd;
    public String de2019AwardInflation;

    public String wingsRank;
    public String allCompetitionRecord;

    public String pkRules;
    public String pkRegulation;

    public String iQuit;
    public String wechatEnterGroupRate;//群入会率

    public String wechatGroupData;//群的相关数据
    public String wechatLeaveGroup;//退群
    public String wechatGroupHeadCount;//群人数
    public String activityPageBefore;//活动前
    public String activityPageAfter;//活动后
    public String ladAwardInfo;//梯子具体详情

    // ----------- 成就 ------------
    public String achieveLevel;
    public String achieveMustBuyEarnProfit;

    // ----------- 学习 ------------
    public String audioCourse;//音频
    public String videoCourse;//视频

    //-----------业绩节点--------------
    public String trainPerformance;
    public String countersPerformance;

    // ---------商品铺货-------
    public String masterGoodsRank;//铺货排名
    public String masterCheckGroupType;//群类型
    public String masterRedParket;

    public String memberSaleRanking;//销售额榜单
    public String commoditySaleRranking;//单品销售额排行榜

    public String breedRewards;
    public String inviteSeasonMember;
    public String rewardRules;
    public String inviteDetails;

    public String silverPlanIncomeHomePage;//银牌计划

    // ------------- 礼赠-------------
    public String mustBuyTweetCommodityList;//商品列表
    public String tweetGoods;//推文分享
    public String mustBuyGoodsAward;//奖金
    public String mustBuyGoodsAwardSearch;//奖金-搜索
    public String commonGoodsAward;//推文奖金详情
    public String myAccountManager;//礼赠奖金-账户管理
    public String divideAward;//礼赠奖金-分成管理
    public String universePlanNewMember;//宇宙计划
    public String universePlanCustomerAllMember;//客户签约(全部)
    public String universePlanServerAllMember;//服务签约(全部)

    public String universePlanInviteDetail;//邀请好友

    public String universePlanHistoryAward;//签约和邀请好友奖励--历史
    public String universePlanAwardSource;//签约和邀请好友奖励-来源

    // ------------- 奖励工具 -------------
    public String awardToolEnter;
    public String awardToolCreateAwards;
    public String awardToolNoThresholdRedPacket;
    public String awardToolPacketDetail;
    public String awardToolRedpacketExpense;

    public String allLadderAward;//全员激励
    public String personalPage;//个人主页

    public String saleCurrentMonth;//实销激励
    public String saleHistory;//查看历史
    public String saleOrderDetail;//单个客户细节

    public String msmaSalesDetail;
    public String msmaAwardDetail;

    /**
     * A plain String like the rest; this class never derives anything from it.
     */
    public String bindBankCard;//绑定银行卡

    public String competitionCheckExam;

    public String missionCenter;//任务中心

    public String yhtAward;
    public String freeMembersStatistics;//免费会员统计
    public String freeMembersSearch;//免费会员搜索

    /**
     * The last field. The class declares no equals, hashCode or toString, so instances compare by
     * identity.
     */
    public String singleAudio;
}
