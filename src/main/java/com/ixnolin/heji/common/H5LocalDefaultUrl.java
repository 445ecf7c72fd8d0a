/*
 * Builds the addresses of the H5 pages the app opens. Most methods append a fixed page path to one
 * of two base prefixes through performanceUrl or performanceNextUrl, and both helpers add a
 * trailing "?" so query parameters can follow directly; subjectUrl and taBaseUrl return other
 * addresses. The two prefixes are static fields computed once, when the class is initialized, from
 * HeJiApp constants. Because those fields are public and not final, reassigning one changes every
 * address built afterwards. Apart from these fields the methods keep no state and can be called in
 * any order.
 */
package com.ixnolin.heji.common;

import com.ixnolin.heji.HeJiApp;

public class H5LocalDefaultUrl {

    /**
     * Built from HeJiApp.BASES_URL plus "yjperformance/". The value is captured at class
     * initialization, so a later change to the HeJiApp field is not seen here.
     */
    public static String performanceBaseUrl = HeJiApp.BASES_URL + "yjperformance/";
    /**
     * Uses HeJiApp.BASE_URL, not BASES_URL, with "performancenext/", so the two families of pages
     * can live under different prefixes.
     */
    public static String performanceNextBaseUrl = HeJiApp.BASE_URL + "performancenext/";
    public static String performanceUrl(String suffix) {
        // For example, performanceUrl("bind-bank-card") gives BASES_URL +
        // "yjperformance/bind-bank-card?". A null suffix yields "null?" through string
        // concatenation.
        return performanceBaseUrl + suffix + "?";
    }
    public static String performanceNextUrl(String suffix) {
        // For example, performanceNextUrl("home/hot") gives BASE_URL +
        // "performancenext/home/hot?".
        return performanceNextBaseUrl + suffix + "?";
    }

    public static String subjectUrl() {
        // Reads HeJiApp.SUBJECT_URL on every call instead of caching it, and adds no "?".
        return HeJiApp.SUBJECT_URL;
    }

    public static String taBaseUrl() {
        // A fixed literal that uses neither base prefix and has no trailing "?", so callers must
        // add their own separator before any query.
        return "http://ta.example";
    }

    //jinli/main
    public static String jinliMain() {return performanceNextUrl("jinli/main");}

    public static String bindBankCard(){
        // The result ends in "yjperformance/bind-bank-card?".
        return performanceUrl("bind-bank-card");
    }

    //首推商品排行
    public static String commoditySaleRanking() {
        // The segment is kept verbatim, including the capital S in "commoditySale". The paths are
        // case-sensitive strings, so changing the case yields a different address.
        return performanceUrl("commoditySale-ranking");
    }

    //会员销售排行
    public static String memberSaleRanking() {
        return performanceUrl("memberSale-ranking");
    }

    //共赢计划奖励来源
    public static String universePlanAwardSource() {
        // All the universe-plan pages below share the "universe-plan-" prefix under the
        // yjperformance base.
        return performanceUrl("universe-plan-award-source");
    }

    //新客本月数据
    public static String newMembersCurrentMonth() {
        return performanceUrl("new-members-current-month");
    }

    //大月历史数据详情
    public static String dayueHistorySaleDetail() {
        return performanceUrl("dayue-history-sale-detail");
    }

    //2021黄金客营养中心
    public static String dayueSaleAward2021() {
        return performanceUrl("dayue-sale-award-2021");
    }

    //2021黄金客晋级 任务行
    public static String dayueSaleStep2021() {
        return performanceUrl("dayue-sale-step-2021");
    }

    public static String personalHomePageMain() {
        // Goes through the performancenext base and gives BASE_URL +
        // "performancenext/personalHomePage/main?". personalHomepageChart, further down, uses the
        // other base.
        return performanceNextUrl("personalHomePage/main");
    }

    //EP/FP奖励详情
    public static String ladAwardInfo() {
        // A two-level path under the performancenext base: "performancenext/ladAward/info?".
        return performanceNextUrl("ladAward/info");
    }

    public static String orderListSearch() {
        // The search page has its own path and is not derived from any list page's address.
        return performanceUrl("order-list-search");
    }

    //2021大月潜力客户
    public static String dayuePotentialCustomers2021(){
        return performanceUrl("dayue-potential-customers-2021");
    }

    //新禾下阶段成长任务
    public static String stepAwardMain(){return performanceNextUrl("stepAward/main");}

    /**
     * Uses the performancenext base, unlike the one-line methods that follow, which all use
     * performanceUrl.
     */
    public static String fosterInfo(){return performanceNextUrl("foster/info");}

    public static String mustBuyTweetCommodityList(){return performanceUrl("must-buy-tweet-commodity-list");}

    public static String pkRewardRules(){return performanceUrl("pk-reward-rules");}

    public static String de2019AwardInflation(){return performanceUrl("de2019-award-inflation");}

    public static String planDRules(){return performanceUrl("plan-d-rules");}

    public static String de2020MyReward(){return performanceUrl("de2020-my-reward");}

    public static String de2020SendBlessPackage(){return performanceUrl("de2020-send-bless-package");}

    public static String planbCustomerIndex(){return performanceUrl("planb-customer-index");}

    public static String divideAward(){return performanceUrl("divide-award");}

    public static String eaglesPlan(){return performanceUrl("eagles-plan");}

    public static String qcPlanRefundList(){return performanceUrl("qc-plan-refund-list");}

    public static String recruitDoubleElevenOverview(){return performanceUrl("recruit-double-eleven-overview");}

    public static String regularizationReward(){return performanceUrl("regularization-reward");}

    public static String freeMembersSearch(){return performanceUrl("free-members-search");}

    public static String freeMembersStatistics(){return performanceUrl("free-members-statistics");}

    /**
     * The award-tool pages that follow all share the "award-tool-" prefix and differ only in their
     * last segment.
     */
    public static String awardToolCreateAwards(){return performanceUrl("award-tool-create-awards");}

    //计划奖工具下分享页 填写邀请码主页
    public static String awardToolEnter(){return performanceUrl("award-tool-enter");}

    //计划奖工具下分享页 无门槛红包
    public static String awardToolNoThresholdRedPacket(){return performanceUrl("award-tool-no-threshold-red-packet");}

    //计划奖工具 邀请详情
    public static String inviteDetails(){return performanceUrl("invite-details");}

    //计划奖工具 邀请当季新会员 / 邀请当季新月度团长 / 邀请当季服务商
    public static String inviteSeasonMember(){return performanceUrl("invite-season-member");}

    /**
     * Resolves to BASES_URL + "yjperformance/award-tool-packet-detail?".
     */
    public static String awardToolPacketDetail(){return performanceUrl("award-tool-packet-detail");}

    //计划奖工具 红包支出
    public static String awardToolRedpacketExpense(){return performanceUrl("award-tool-redpacket-expense");}

    //共赢计划 我的邀请 - 详情
    public static String universePlanInviteDetail(){return performanceUrl("universe-plan-invite-detail");}

    //共赢计划 团中所有新会员
    public static String universePlanCustomerAllMember(){return performanceUrl("universe-plan-customer-all-member");}

    //共赢计划 历史奖励
    public static String universePlanHistoryAward(){return performanceUrl("universe-plan-history-award");}

    //共赢计划 服务商 团中所有新会员
    public static String universePlanServerAllMember(){return performanceUrl("universe-plan-server-all-member");}

    //共赢计划 新会员列表
    public static String universePlanNewMember(){return performanceUrl("universe-plan-new-member");}

    //新服务商本月数据
    public static String newServerPerformance(){return performanceUrl("new-server-performance");}

    //服务商PK榜单
    public static String serviceManagerRanking(){return performanceUrl("service-manager-ranking");}

    //二星通关 活动首页
    public static String iQuit(){return performanceUrl("i-quit");}

    public static String homeHot() {
        // Uses the performancenext base: "performancenext/home/hot?".
        return performanceNextUrl("home/hot");
    }

    public static String messageFl() {
        return performanceUrl("message-fl");
    }

    //销售个人业绩- 会员列表
    public static String saleOrderDetail() {
        return performanceUrl("sale-order-detail");
    }

    public static String myTheaterRecord() {
        return performanceUrl("my-theater-record");
    }

    public static String customerProfitDetail() {
        return performanceUrl("customer-profit-detail");
    }

    public static String myAccountManager() {
        return performanceUrl("my-account-manager");
    }

    public static String customerSalesReward() {
        return performanceUrl("customer-sales-reward");
    }

    public static String allCompetitionRecord() {
        return performanceUrl("all-competition-record");
    }

    public static String competitionSalesInviteDetail(){
        return performanceUrl("competition-sales-invite-detail");
    }

    public static String achieveMustBuyEarnProfit() {
        return performanceUrl("achieve-must-buy-earn-profit");
    }

    public static String personalHomepageChart() {
        // Uses the yjperformance base, unlike personalHomePageMain, although the names are
        // similar.
        return performanceUrl("personal-homepage-chart");
    }

    public static String shopperTransOffical() {
        return performanceUrl("shopper-trans-offical");
    }

    public static String sellGoodsMain(){
        // Uses the performancenext base with a two-level path, "sellGoods/main".
        return performanceNextUrl("sellGoods/main");
    }

    public static String messageNotification() {
        return performanceUrl("message-notification");
    }

    /**
     * A public, mutable path segment. sendMessage reads it on each call, so assigning another
     * value changes sendMessage's result without touching the method.
     */
    public static String sendMessagePath = "send-message";
    public static String sendMessage() {
        return performanceUrl(sendMessagePath);
    }

    public static String shopperOfficalOrAmate() {
        return performanceUrl("shopper-offical-or-amate");
    }

    public static String serviceSalesReward() {
        return performanceUrl("service-sales-reward");
    }

    public static String salesHomepageChart() {
        return performanceUrl("sales-homepage-chart");
    }

    public static String storekeeperSaleDetail() {
        // A two-level path under the performancenext base; the second segment is camelCase,
        // "storekeeperSaleDetail".
        return performanceNextUrl("saleDetail/storekeeperSaleDetail");
    }

    public static String breedRewards() {
        return performanceUrl("breed-rewards");
    }

    public static String activeStage() {
        return performanceUrl("active-stage");
    }

    public static String endActivity() {
        // The camelCase "endActivity" is a separate path from "activity-end", "active-end" and
        // "award-end" further down, so each returns a different address.
        return performanceUrl("endActivity");
    }

    public static String performanceCounters() { // 活动数据
        return performanceUrl("performance-counters");
    }

    public static String tweetGoods() {
        return performanceUrl("tweet-goods");
    }

    public static String vipPerformance() {
        return performanceUrl("vip-performance"); // vip 会员
    }

    public static String coachingPerformance() {
        return performanceUrl("coaching-performance"); // 指导成功
    }

    public static String trainPerformance() {
        return performanceUrl("train-performance"); // 培训人数
    }

    public static String commonGoodsAward() {
        return performanceUrl("common-goods-award"); // 大包指定销售额
    }

    public static String mustBuyGoodsAward() {
        return performanceUrl("must-buy-goods-award"); // 大包基础销售额
    }

    public static String mustBuyGoodsAwardSearch() {

        // A separate page from mustBuyGoodsAward; only the "-search" suffix tells the two
        // addresses apart.
        return performanceUrl("must-buy-goods-award-search"); // 大包基础销售额
    }

    public static String communityPerformance() {
        return performanceUrl("community-performance"); // 群米饭
    }

    public static String communityRanking() {
        return performanceUrl("community-ranking"); // 服务商排名
    }

    public static String communityPk() {
        return performanceUrl("community-pk");
    }

    public static String missionCenter() {
        return performanceUrl("mission-center"); // 任务中心
    }

    public static String adminDetail() {
        // Resolves under the performancenext base to "performancenext/adminDetail/index?".
        return performanceNextUrl("adminDetail/index"); // 管理层业绩流水
    }

    public static String yhtAward() {
        return performanceUrl("yht-award"); // 袋鼠之星 奖励
    }

    public static String regulation() {
        return performanceUrl("regulation"); // 规则
    }

    public static String masterGoodsRank() {
        return performanceUrl("master-goods-rank"); // 袋鼠之星 达人 排行榜
    }

    public static String masterRedPacket() {
        return performanceUrl("master-red-parket"); // 袋鼠之星 达人 红包
    }

    public static String scratchIndex() {
        return performanceUrl("scratch-index"); // 袋鼠之星 达人 刮奖主页
    }

    public static String scratchHistory() {
        return performanceUrl("scratch-history"); // 袋鼠之星 达人 刮奖主页 历史记录
    }

    public static String scratchShopList() {
        return performanceUrl("scratch-shop-list"); // 袋鼠之星 达人 刮奖主页 确定选择商品列表
    }

    public static String competitionCheckExam() {
        return performanceUrl("competition-check-exam"); // 竞赛 测验 选择考试项目
    }

    public static String competitionCheck() {
        return performanceUrl("competition-check"); // 竞赛 测验 主页
    }

    public static String competitionIndex() {
        return performanceUrl("competition-index"); // 竞赛 主页
    }

    public static String msmaAwardDetail() {
        return performanceUrl("msma-award-detail"); // 公众号数据奖励数据表格
    }

    public static String msmaSalesDetail() {
        return performanceUrl("msma-sales-detail"); // 公众号数据订单详情
    }

    public static String groupTypeAnimate() {
        return performanceUrl("group-type-animate"); // 共赢计划五星团队

    }

    public static String rewardRules() {
        return performanceUrl("reward-rules"); // 历史奖励规则
    }

    public static String theaterRanking(){
        return performanceUrl("theater-ranking");
    }

    public static String groupTypeWebViewIndex(){
        // The slashes make a nested path: BASES_URL + "yjperformance/group-type/web-view/index?".
        return performanceUrl("group-type/web-view/index");//新群主关怀
    }

    public static String singleAudio() {
        return performanceUrl("single-audio");
    }

    public static String audioCourse() {
        return performanceUrl("audio-course"); // 课件
    }

    public static String videoCourse() {
        return performanceUrl("video-course"); // 课件
    }

    public static String tutorBasicSalary() {
        return performanceUrl("tutor-basic-salary"); // 辅导主页
    }

    public static String todayHotRecommend() {
        return performanceUrl("today-hot-recommend"); // 今日趋势
    }

    public static String hotStyleRank() {
        return performanceUrl("hot-style-rank"); // 掌柜热推
    }

    public static String tutorReward() {
        return performanceUrl("tutor-reward"); // 辅导奖励
    }

    public static String redYellowMatchRecord() {
        // Mixes hyphens and camelCase in one segment, and that segment is kept verbatim.
        return performanceUrl("red-yellow-matchRecord");
    }

    public static String bumperPlan() { // 想要拿奖床批量化页面
        return performanceUrl("bumper-plan"); // 想要拿奖床批量化页面
    }

    public static String handselPreSell() {
        return performanceUrl("handsel-pre-sell");
    }

    public static String silverPlanIncomeHomePage() {
        return performanceUrl("silver-plan-income-home-page");
    }

    public static String planbMemberDetails() {
        return performanceUrl("planb-member-details"); // 高功方案会员详情
    }

    public static String wechatGroupData() { // 微信社群 数据
        // The four WeChat group pages below differ only in their final segment under the same
        // base.
        return performanceUrl("wechat-group-data");
    }

    public static String wechatGroupHeadCount() { // 微信社群 数据
        return performanceUrl("wechat-group-head-count");
    }

    public static String wechatEnterGroupRate() { // 微信社群 数据
        return performanceUrl("wechat-enter-group-rate");
    }

    public static String wechatLeaveGroup() { // 微信社群 数据
        return performanceUrl("wechat-leave-group");
    }

    public static String activityEnd(){
        // Not the same path as activeEnd's "active-end"; the two give different addresses.
        return performanceUrl("activity-end");
    }

    public static String wingsRank(){
        return performanceUrl("wings-rank");
    }

    public static String planbServiceIndex(){
        return performanceUrl("planb-service-index");
    }

    public static String saleCurrentMonth(){
        return performanceUrl("sale-current-month");
    }

    public static String saleHistory(){
        return performanceUrl("sale-history");
    }

    public static String experienceShopperDetail(){
        return performanceUrl("experience-shopper-detail");
    }

    public static String achieveLevel(){
        // Like the other one-line lookups, it builds a new string on each call from the current
        // performanceBaseUrl.
        return performanceUrl("achieve-level");
    }

    public static String experienceTransformShopper(){
        return performanceUrl("experience-transfrom-shopper");
    }

    public static String activeAward(){
        return performanceUrl("active-award");
    }

    public static String activeEnd(){
        return performanceUrl("active-end");
    }

    public static String serviceGuideChangeCounselor(){
        return performanceUrl("service-guide-change-counselor");
    }

    public static String activityPageAfter(){
        return performanceUrl("activity-page-after");
    }

    public static String activityPageBefore(){
        return performanceUrl("activity-page-before");
    }

    public static String honorLevel(){
        // honorLevel and honorRule share the "honor-" prefix but point to separate pages.
        return performanceUrl("honor-level");
    }

    public static String honorRule(){
        return performanceUrl("honor-rule");
    }

    public static String awardEnd(){
        return performanceUrl("award-end");
    }

    public static String performanceIllustrate(){
        // Resolves to BASES_URL + "yjperformance/performance-illustrate?".
        return performanceUrl("performance-illustrate");
    }
}
