/*
 * Builds the web page addresses the app opens, mostly by taking a base string from
 * H5UrlManager.getInstance().baseUrl and appending query parameters. Each method appends its first
 * name=value pair directly after the base, so whatever separator the base ends with decides how
 * the query starts. Values are joined as given, without URL encoding, except in getHonorLevelUrl,
 * and a null String argument becomes the text "null". Some methods read the stored user from
 * HJPreferences, and two build on HeJiApp.APP_URL with the current ticket. Several append a
 * millisecond timestamp t, so repeated calls give different addresses.
 */
package com.ixnolin.heji.utils;

import android.text.TextUtils;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.common.H5UrlManager;
import com.ixnolin.heji.entity.bo.UserInfoBo;

import java.net.URLEncoder;

public class CommonUrl {
    public static String getGroupTypeAnimateUrl() {
        // Returns the configured base unchanged, with no parameters added.
        return H5UrlManager.getInstance().baseUrl.groupTypeAnimate;
    }


    /**
     * 导师绩效页面（优伴宝）
     *
     * @return teacherOrgId ，partnerOrgId  , orgType
     */
    public static String getVipPerformanceUrl(String teacherOrgId, String partnerOrgId, String receiverType) {
        // Parameters follow in the order teacherOrgId, partnerOrgId, orgType and then t, with
        // receiverType sent as orgType. t is System.currentTimeMillis(), so calls made in
        // different milliseconds never produce the same string.
        String finalUrl = H5UrlManager.getInstance().baseUrl.vipPerformance
                + "teacherOrgId=" + teacherOrgId
                + "&partnerOrgId=" + partnerOrgId
                + "&orgType=" + receiverType
                + "&t=" + System.currentTimeMillis();
        return finalUrl;
    }

    /**
     * 荣誉等级，整段参数做URL编码，编码失败时直接拼接
     */

    public static String getHonorLevelUrl(String nickName, String headImag, String partnerOrgId, String receiverType) {
        // URLEncoder turns '=' into %3D, '&' into %26 and spaces into '+', so the page receives
        // the four pairs as one encoded block. For example, a nickName of "A B" appears as
        // "name%3DA+B".
        try {
            return H5UrlManager.getInstance().baseUrl.honorLevel
                    + URLEncoder.encode("name=" + nickName
                    + "&headUrl=" + headImag
                    + "&userId=" + partnerOrgId
                    + "&orgType=" + receiverType, "UTF-8");
        } catch (Exception e) {
            // Returns the same four pairs unencoded if anything in the try block throws.
            return H5UrlManager.getInstance().baseUrl.honorLevel
                    + "name=" + nickName
                    + "&headUrl=" + headImag
                    + "&userId=" + partnerOrgId
                    + "&orgType=" + receiverType;
        }
    }

    /**
     * 荣誉等级规则
     */
    public static String getHonorRuleUrl() {
        return H5UrlManager.getInstance().baseUrl.honorRule;
    }

    /**
     * 卖货主页，未取到用户信息时 orgType 为 1、userId 为空
     */
    public static String getSellGoodsMainUrl() {
        // The user is read from HJPreferences on every call, so a login or logout shows up in the
        // next URL. With no user, the result ends in "orgType=1&userId=".
        UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
        int orgType;
        String userId;
        if (userInfo != null) {
            orgType = userInfo.getOrgType();
            userId = userInfo.getUserId();
        } else {
            orgType = 1;
            userId = "";
        }
        return H5UrlManager.getInstance().baseUrl.sellGoodsMain
                + "orgType=" + orgType
                + "&userId=" + userId;
    }

    public static String getServiceGuideChangeCounselorUrl() {
        return H5UrlManager.getInstance().baseUrl.serviceGuideChangeCounselor;
    }

    /**
     * 店主销售详情
     */
    public static String getStorekeeperSaleDetailUrl() {
        return H5UrlManager.getInstance().baseUrl.storekeeperSaleDetail;
    }

    /**
     * 今日爆款推荐
     *
     * @return orgType businessType
     */
    public static String getTodayHotRecommendUrl(int orgType) {
        // businessType is fixed at 2 and only orgType varies. For example, orgType 3 gives
        // "orgType=3&businessType=2".
        return H5UrlManager.getInstance().baseUrl.todayHotRecommend
                + "orgType=" + orgType
                + "&businessType=2";
    }

    /**
     * 推文商品
     */
    public static String getTweetGoodsUrl(int type) {
        // type is the only parameter and is appended as decimal text.
        return H5UrlManager.getInstance().baseUrl.tweetGoods + "type=" + type;
    }

    /**
     * 经理排行榜h5
     */
    public static String getManagerRankingUrl(String receiverType, String partnerOrgName, String userId) {
        String finalUrl = H5UrlManager.getInstance().baseUrl.managerRanking
                + "orgType=" + receiverType
                + "&teamName=" + partnerOrgName
                + "&status=" + userId;
        return finalUrl;
    }

    /**
     * 匹配记录
     */
    public static String getMatchRecordUrl() {
        return H5UrlManager.getInstance().baseUrl.matchRecord;
    }

    /**
     * 微信群数据
     */
    public static String getWechatGroupDataUrl() {
        return H5UrlManager.getInstance().baseUrl.wechatGroupData;
    }

    /**
     * 微信入群率
     */
    public static String getWechatEnterGroupRateUrl() {
        return H5UrlManager.getInstance().baseUrl.wechatEnterGroupRate;
    }

    /**
     * 成员销售排行榜
     */
    public static String getMemberSaleRankingUrl(String userId, String orgType, String date) {
        // date is passed through as frameMonth in whatever format the caller gives.
        return H5UrlManager.getInstance().baseUrl.memberSaleRanking
                + "userId=" + userId
                + "&orgType=" + orgType
                + "&frameMonth=" + date;
    }

    /**
     * 微信群人头数
     */
    public static String getWechatGroupHeadCountUrl() {
        return H5UrlManager.getInstance().baseUrl.wechatGroupHeadCount;
    }

    public static String getMsmaAwardDetailUrl(int orgType, boolean isDoubleEleven, boolean showAttention) {
        // Each flag is appended only when true and is never written as "=false". For example,
        // orgType 2 with isDoubleEleven true and showAttention false yields
        // "orgType=2&isDoubleEleven=true".
        String finalUrl = H5UrlManager.getInstance().baseUrl.msmaAwardDetail + "orgType=" + orgType;
        if (isDoubleEleven)
            finalUrl = finalUrl + "&isDoubleEleven=true";

        if (showAttention)
            finalUrl = finalUrl + "&showAttention=true";

        return finalUrl;
    }

    public static String getMessageFlUrl(String orgType, String userId) {
        // The trailing t makes each call's address distinct.
        return H5UrlManager.getInstance().baseUrl.messageFl
                + "orgType=" + orgType
                + "&shopId=" + userId
                + "&t=" + System.currentTimeMillis();
    }


    /**
     * 微信退群
     */
    public static String getWechatLeaveGroupUrl() {
        return H5UrlManager.getInstance().baseUrl.wechatLeaveGroup;
    }

    /**
     * 我的账户管理
     */
    public static String getMyAccountManagerUrl() {
        return H5UrlManager.getInstance().baseUrl.myAccountManager;
    }

    /**
     * 我的剧场记录
     */
    public static String getMyTheaterRecordUrl() {
        return H5UrlManager.getInstance().baseUrl.myTheaterRecord;
    }

    public static String getNewMembersCurrentMonthUrl(String userId, String orgType) {
        String finalUrl = H5UrlManager.getInstance().baseUrl.newMembersCurrentMonth
                + "userId=" + userId
                + "&orgType=" + orgType;
        return finalUrl;
    }

    public static String getFreeMembersStatisticsUrl(String receiverType, String userId) {
        String finalUrl = H5UrlManager.getInstance().baseUrl.freeMembersStatistics
                + "userId=" + receiverType
                + "&orgType=" + userId;
        return finalUrl;
    }

    public static String getFreeMembersSearchUrl(String receiverType, String userId) {
        String finalUrl = H5UrlManager.getInstance().baseUrl.freeMembersSearch
                + "userId=" + receiverType
                + "&orgType=" + userId;
        return finalUrl;
    }

    public static String getMustBuyGoodsAwardSearchUrl(String receiverType, String userId, String businessType, String frameMonth) {
        String finalUrl = H5UrlManager.getInstance().baseUrl.mustBuyGoodsAwardSearch
                + "orgType=" + receiverType
                + "&orderType=" + userId
                + "&programType=" + businessType
                + "&frameMonth=" + frameMonth;
        return finalUrl;
    }

    public static String getOrderListSearchUrl(String receiverType, String userId, String businessType, String frameMonth) {
        String finalUrl = H5UrlManager.getInstance().baseUrl.orderListSearch
                + "orgType=" + receiverType
                + "&orderType=" + userId
                + "&programType=" + businessType
                + "&frameMonth=" + frameMonth;
        return finalUrl;
    }


    public static String getMustBuyGoodsAwardUrl(int orgType, String frameMonth) {
        // orgType is an int here and is appended as its decimal text before frameMonth.
        String finalUrl = H5UrlManager.getInstance().baseUrl.mustBuyGoodsAward
                + "orgType=" + orgType
                + "&frameMonth=" + frameMonth;
        return finalUrl;
    }

    public static String getHandselPreSellUrl() {
        // The only parameter is the timestamp t.
        String finalUrl = H5UrlManager.getInstance().baseUrl.handselPreSell
                + "t=" + System.currentTimeMillis();
        return finalUrl;
    }

    /**
     * activityStage 为 -1 时不拼接该参数
     */
    public static String getHotStyleRankUrl(int receiverType,
                                            String userId,
                                            String shopId,
                                            String RealName,
                                            int trueSaleFlag,
                                            int activityStage) {
        String finalUrl = H5UrlManager.getInstance().baseUrl.hotStyleRank
                + "orgType=" + receiverType
                + "&userId=" + userId
                + "&roomId=" + shopId
                + "&communityName=" + RealName
                + "&type=" + trueSaleFlag;
        // -1 is the value that leaves activityStage out. Any other value, including 0 or other
        // negatives, is appended. With activityStage 0, the URL ends in "&activityStage=0".
        if (activityStage != -1)
            finalUrl += "&activityStage=" + activityStage;

        return finalUrl;
    }

    public static String getCustomerProfitDetailUrl(String userId,
                                                    String orgType,
                                                    String frameMonth,
                                                    boolean isHasTrain) {
        // isHasTrain is concatenated as the text "true" or "false".
        String finalUrl = H5UrlManager.getInstance().baseUrl.customerProfitDetail
                + "userId=" + userId
                + "&orgType=" + orgType
                + "&frameMonth=" + frameMonth
                + "&isHasTrain=" + isHasTrain;

        return finalUrl;
    }

    /**
     * 奖励规则
     */
    public static String getRewardRulesUrl(String typeService, String service) {
        // typeService is sent as orgType and service as hasTrain.
        String finalUrl = H5UrlManager.getInstance().baseUrl.rewardRules
                + "orgType=" + typeService
                + "&hasTrain=" + service;

        return finalUrl;
    }

    /**
     * 个人主页
     */
    public static String getPersonalPageUrl(String userId, int orgType) {
        String finalUrl = H5UrlManager.getInstance().baseUrl.personalPage
                + "userId=" + userId
                + "&orgType=" + orgType;

        return finalUrl;
    }

    /**
     * 助理详情
     */
    public static String getInviteDetailsUrl(String assistantId, String status, String actualName, String nickName, String headUrl) {
        // Values are appended raw, so callers must pass text that is already valid inside a query
        // string, for example a headUrl with no '&' or '#'.
        String finalUrl = H5UrlManager.getInstance().baseUrl.inviteDetails
                + "assistantId=" + assistantId
                + "&status=" + status
                + "&actualName=" + actualName
                + "&nickName=" + nickName
                + "&headUrl=" + headUrl;

        return finalUrl;
    }

    /**
     * 师傅红包
     */
    public static String getMasterRedPacketUrl(String schedule, String roomId, String orgType) {
        return H5UrlManager.getInstance().baseUrl.masterRedParket
                + "schedule=" + schedule
                + "&roomId=" + roomId
                + "&orgType=" + orgType;
    }

    /**
     * 商品详情，协议跟随 APP_URL
     */
    public static String getGotoItemDetailUrl(String itemId) {
        // protocal is "http" unless APP_URL starts with "https". An APP_URL beginning "https:"
        // gives "https", and one beginning "http:" gives "http". appCont is always 11, and the
        // ticket is read from the app instance at call time.
        return HeJiApp.APP_URL + "performance/gotoItemDetail.xhtml?protocal="
                + (!HeJiApp.APP_URL.startsWith("https") ? "http" : "https")
                + "&appCont=11"
                + "&itemId=" + itemId
                + "&ticket=" + HeJiApp.getInstance().getTicket();
    }

    public static String getPkRulesUrl() {
        return H5UrlManager.getInstance().baseUrl.pkRules;
    }

    public static String getPlanDRulesUrl() {
        return H5UrlManager.getInstance().baseUrl.planDRules;
    }

    public static String getPlanbCustomerIndexUrl(String userId) {
        return H5UrlManager.getInstance().baseUrl.planbCustomerIndex + "userId=" + userId;
    }

    public static String getPlanbServiceIndexUrl(String userId) {
        return H5UrlManager.getInstance().baseUrl.planbServiceIndex + "userId=" + userId;
    }

    /**
     * 本月销售
     */
    public static String getSaleCurrentMonthUrl(String userId, String orgType) {
        // Takes the same two parameters as getSaleHistoryUrl; only the base differs.
        return H5UrlManager.getInstance().baseUrl.saleCurrentMonth
                + "userId=" + userId
                + "&orgType=" + orgType;
    }

    /**
     * 历史销售
     */
    public static String getSaleHistoryUrl(String userId, String orgType) {
        return H5UrlManager.getInstance().baseUrl.saleHistory
                + "userId=" + userId
                + "&orgType=" + orgType;
    }

    /**
     * 管理员详情，orgType 取当前用户的 orgType + 1
     */
    public static String getAdminDetailUrl(String userId, String userName, String headerUrl, String year, String month) {
        // orgType is the stored user's orgType plus one, so a stored 2 gives "orgType=3". The user
        // info is read from HJPreferences on every call.
        return H5UrlManager.getInstance().baseUrl.adminDetail
                + "userId=" + userId
                + "&userName=" + userName
                + "&orgType=" + (HJPreferences.getInstance().getUserInfo().getOrgType() + 1)
                + "&headerUrl=" + headerUrl
                + "&year=" + year
                + "&month=" + month;
    }

    public static String getSaleOrderDetailUrl(String userId, String orgType) {
        // Delegates with null dates, so the result carries only userId and orgType.
        return getSaleOrderDetailUrl(userId, orgType, null, null);
    }

    /**
     * 销售订单详情，queryDateStart 为空时不拼接日期区间
     */
    public static String getSaleOrderDetailUrl(String userId, String orgType, String queryDateStart, String queryDateEnd) {
        String finalUrl = H5UrlManager.getInstance().baseUrl.saleOrderDetail
                + "userId=" + userId
                + "&orgType=" + orgType;
        // queryDateEnd is appended whenever queryDateStart is non-empty and is not checked on its
        // own.
        if (!StringUtils.isEmpty(queryDateStart))
            finalUrl = finalUrl + "&queryDateStart=" + queryDateStart + "&queryDateEnd=" + queryDateEnd;

        return finalUrl;
    }

    public static String getAllLadderAwardUrl(int taskId, String userId, int orgType) {
        // taskId and orgType are ints appended as decimal text, with the userId string between
        // them.
        return H5UrlManager.getInstance().baseUrl.allLadderAward
                + "taskId=" + taskId
                + "&userId=" + userId
                + "&orgType=" + orgType;
    }

    public static String getNewServerPerformanceUrl(String teacherOrgId, String partnerOrgId, String orgType) {
        // Uses the same parameters and timestamp as getVipPerformanceUrl, on the
        // newServerPerformance base.
        return H5UrlManager.getInstance().baseUrl.newServerPerformance
                + "teacherOrgId=" + teacherOrgId
                + "&partnerOrgId=" + partnerOrgId
                + "&orgType=" + orgType
                + "&t=" + System.currentTimeMillis();
    }

    /**
     * 销售主页图表
     */
    public static String getSalesHomepageChartUrl(String frameMonth, String userId) {
        // frameMonth comes first here, before userId.
        return H5UrlManager.getInstance().baseUrl.salesHomepageChart
                + "frameMonth=" + frameMonth
                + "&userId=" + userId;
    }

    public static String getAwardToolRedpacketExpenseUrl() {
        return H5UrlManager.getInstance().baseUrl.awardToolRedpacketExpense;
    }

    /**
     * 刮刮剧场历史记录
     */
    public static String getScratchHistoryUrl() {
        return H5UrlManager.getInstance().baseUrl.scratchHistory;
    }

    /**
     * 绑定银行卡
     */
    public static String getBindBankCardUrl(String userName, int state) {
        // state is sent as flag, and t makes each call distinct.
        return H5UrlManager.getInstance().baseUrl.bindBankCard
                + "holderName=" + userName
                + "&flag=" + state
                + "&t=" + System.currentTimeMillis();
    }

    /**
     * 刮刮剧场兑换商家列表
     */
    public static String getScratchShopListUrl() {
        return H5UrlManager.getInstance().baseUrl.scratchShopList;
    }

    public static String getBreedRewardsUrl(int spaceManageAuth, String url) {
        return H5UrlManager.getInstance().baseUrl.breedRewards
                + "orgType=" + spaceManageAuth
                + "&frameMonth=" + url;
    }

    /**
     * 刮刮剧场首页
     */
    public static String getScratchIndexUrl() {
        return H5UrlManager.getInstance().baseUrl.scratchIndex;
    }

    public static String getCommonGoodsAwardUrl(int spaceManageAuth, String url) {
        return H5UrlManager.getInstance().baseUrl.commonGoodsAward
                + "orgType=" + spaceManageAuth
                + "&frameMonth=" + url;
    }

    /**
     * 群发短信
     */
    public static String getSendMessageUrl(String typeService, String partnerOrgId, String partnerOrgName) {
        // Here t comes first, so the base is followed by "t=" and each of the other three pairs
        // starts with '&'.
        String finalUrl = H5UrlManager.getInstance().baseUrl.sendMessage
                + "t=" + System.currentTimeMillis()
                + "&type=" + typeService
                + "&bossId=" + partnerOrgId
                + "&userName=" + partnerOrgName;
        return finalUrl;
    }

    /**
     * 竞赛入口
     */
    public static String getCompetitionIndexUrl(int orgType, String userId, String communityName) {
        // %s turns the int orgType into decimal text and a null string into "null". This is the
        // same result plain concatenation would give.
        String apiUrl = String.format("orgType=%s&userId=%s&communityName=%s", orgType, userId, communityName);
        return H5UrlManager.getInstance().baseUrl.competitionIndex + apiUrl;
    }


    /**
     * 服务销售奖励
     */
    public static String getServiceSalesRewardUrl(String programType, int orgType, String frameMonth) {
        String finalUrl = H5UrlManager.getInstance().baseUrl.serviceSalesReward
                + "programType=" + programType
                + "&isDown=" + orgType
                + "&frameMonth=" + frameMonth;
        return finalUrl;
    }

    /**
     * 大月历史销售列表
     */
    public static String getDaYueHistorySaleDetailUrl(String userId) {
        String finalUrl = H5UrlManager.getInstance().baseUrl.daYueHistorySaleDetail + "userId=" + userId;
        return finalUrl;
    }

    public static String getShopperOfficalOrAmateUrl(int flag, String userId,String tab) {
        // flag is an int sent as orgType, and tab is passed as given.
        String finalUrl = H5UrlManager.getInstance().baseUrl.shopperOfficalOrAmate
                + "orgType=" + flag
                + "&userId=" + userId
                + "&tab=" + tab;
        return finalUrl;
    }

    public static String getDaYueSaleAward2021Url(int navIndex,String frameMonth,int orgType) {
        String finalUrl = H5UrlManager.getInstance().baseUrl.daYueSaleAward2021
                + "taskId=" + navIndex
                + "&userId=" + frameMonth
                + "&orgType=" + orgType;
        return finalUrl;
    }

    public static String getShopperTransRulerUrl() {
        // Built on HeJiApp.BASES_URL and STATICHTTPCONFIG rather than H5UrlManager. The route
        // after '#' is a fragment, so it is handled inside the page and not sent to the server.
        String finalUrl = HeJiApp.BASES_URL + "performanceweb/static/performance-manage/"
                + HeJiApp.STATICHTTPCONFIG
                + "index.html#/shopper-trans-ruler";
        return finalUrl;
    }

    /**
     * 大月2021销售进展
     */
    public static String getDaYueSaleStep2021Url(int orgType) {
        // businessType is fixed at 2, as in getTodayHotRecommendUrl.
        String finalUrl = H5UrlManager.getInstance().baseUrl.daYueSaleStep2021
                + "orgType=" + orgType
                + "&businessType=2";
        return finalUrl;
    }

    public static String getSilverPlanIncomeHomePageUrl(int receiverType,
                                                        String userId,
                                                        String teacherOrgId,
                                                        String partnerOrgId) {
        // receiverType is an int sent as orgType, followed by three id strings.
        String finalUrl = H5UrlManager.getInstance().baseUrl.silverPlanIncomeHomePage
                + "orgType=" + receiverType
                + "&userId=" + userId
                + "&teacherOrgId=" + teacherOrgId
                + "&partnerOrgId=" + partnerOrgId;
        return finalUrl;
    }

    /**
     * 大月潜在客户，taskId 为负数时不拼接
     */
    public static String getDaYuePotentialCustomersUrl(int navIndex,int frameMonth) {
        // With navIndex 5 and frameMonth -1, the result ends in "itemId=5". With frameMonth 3, it
        // ends in "itemId=5&taskId=3".
        String finalUrl = H5UrlManager.getInstance().baseUrl.dayuePotentialCustomers2021
                + "itemId=" + navIndex
                + (frameMonth < 0 ? "" : "&taskId=" + frameMonth);
        return finalUrl;
    }

    public static String getSubjectUrl(String subjectId) {
        // subjectId is the only parameter.
        String finalUrl = H5UrlManager.getInstance().baseUrl.gotoSubjectUrl
                + "subjectId=" + subjectId;

        return finalUrl;
    }

    public static String getDe2020SendBlessPackageUrl() {
        String finalUrl = H5UrlManager.getInstance().baseUrl.de2020SendBlessPackage;

        return finalUrl;
    }

    /**
     * 剧场排行榜
     */
    public static String getTheaterRankingUrl() {
        return H5UrlManager.getInstance().baseUrl.theaterRanking;
    }

    public static String getDivideAwardUrl(int mNavIndex) {
        String apiUrl = H5UrlManager.getInstance().baseUrl.divideAward + "taskId=" + mNavIndex;
        return apiUrl;
    }

    public static String getTutorBasicSalaryUrl(String n) {
        String apiUrl = H5UrlManager.getInstance().baseUrl.tutorBasicSalary + "&frameMonth=" + n;
        return apiUrl;
    }

    public static String getEaglesPlanUrl(String teacherOrgId, String partnerOrgId, String receiverType) {
        String finalUrl = H5UrlManager.getInstance().baseUrl.eaglesPlan
                + "teacherOrgId=" + teacherOrgId
                + "&partnerOrgId=" + partnerOrgId
                + "&orgType=" + receiverType
                + "&t=" + System.currentTimeMillis();

        return finalUrl;
    }

    public static String getTutorRewardUrl(String n) {
        String apiUrl = H5UrlManager.getInstance().baseUrl.tutorReward + "&frameMonth=" + n;
        return apiUrl;
    }

    /**
     * 团队店铺首页，协议跟随 APP_URL
     */
    public static String getEnterTeamShopIndexUrl(String userId) {
        // Follows the same protocal rule as getGotoItemDetailUrl, giving "https" only when APP_URL
        // starts with "https". The ticket is read at call time.
        String finalUrl = HeJiApp.APP_URL + "performance/enterTeamShopIndex.xhtml?protocal=" +
                (!HeJiApp.APP_URL.startsWith("https") ? "http" : "https")
                + "&appCont=11"
                + "&userId=" +userId
                + "&ticket=" + HeJiApp.getInstance().getTicket();

        return finalUrl;
    }

    public static String getUniversePlanAwardSourceUrl() {
        String finalUrl = H5UrlManager.getInstance().baseUrl.universePlanAwardSource;

        return finalUrl;
    }

    public static String getAchieveLevelUrl(String achieveLevel, String score, String standardScore) {
        // score and standardScore are sent under the names achievementDegreeScore and
        // achievementDegreeStandardScore.
        String finalUrl = H5UrlManager.getInstance().baseUrl.achieveLevel
                + "achieveLevel=" + achieveLevel
                + "&achievementDegreeScore=" + score
                + "&achievementDegreeStandardScore=" + standardScore;

        return finalUrl;
    }

    public static String getUniversePlanCustomerAllMemberUrl(String userId, int businessType) {
        // The int businessType is sent as orgType.
        String finalUrl = H5UrlManager.getInstance().baseUrl.universePlanCustomerAllMember
                + "userId=" + userId
                + "&orgType=" + businessType;

        return finalUrl;
    }

    public static String getAllCompetitionRecordUrl() {
        String finalUrl = H5UrlManager.getInstance().baseUrl.allCompetitionRecord;

        return finalUrl;
    }

    public static String getUniversePlanHistoryAwardUrl() {
        String finalUrl = H5UrlManager.getInstance().baseUrl.universePlanHistoryAward;

        return finalUrl;
    }

    /**
     * 奖励工具-创建奖励
     */
    public static String getAwardToolCreateAwardsUrl() {
        String finalUrl = H5UrlManager.getInstance().baseUrl.awardToolCreateAwards;

        return finalUrl;
    }

    public static String getUniversePlanNewMemberUrl(String userId, String receiverType) {
        // receiverType is sent as orgType after userId.
        String finalUrl = H5UrlManager.getInstance().baseUrl.universePlanNewMember
                + "userId=" + userId
                + "&orgType=" + receiverType;

        return finalUrl;
    }

    /**
     * 奖励工具-无门槛红包
     */
    public static String getAwardToolNoThresholdRedPacketUrl() {
        String finalUrl = H5UrlManager.getInstance().baseUrl.awardToolNoThresholdRedPacket;

        return finalUrl;
    }

    public static String getUniversePlanServerAllMemberUrl(String userId, int businessType) {
        String finalUrl = H5UrlManager.getInstance().baseUrl.universePlanServerAllMember
                + "userId=" + userId
                + "&orgType=" + businessType;

        return finalUrl;
    }

    /**
     * 奖励工具-红包详情
     */
    public static String getAwardToolPacketDetailUrl(int navIndex, String userId, boolean isJiaMd) {
        // userId is sent as userName, and isJiaMd is sent as fromApp with the text "true" or
        // "false".
        String finalUrl = H5UrlManager.getInstance().baseUrl.awardToolPacketDetail
                + "userName=" + userId
                + "&taskId=" + navIndex
                + "&fromApp=" + isJiaMd;

        return finalUrl;
    }

    public static String getYhtAwardUrl() {
        String finalUrl = H5UrlManager.getInstance().baseUrl.yhtAward;

        return finalUrl;
    }

    /**
     * 商品销售排行，type 为 1 时可查看他人
     */
    public static String getCommoditySaleRankingUrl(String productTypeUrl, String dateReplenish, int type) {
        // seeOther=1 is appended only when type is 1; any other type leaves it out. With type 1,
        // the tail is "&orgType=" plus dateReplenish plus "&seeOther=1".
        StringBuilder builder = new StringBuilder();
        builder.append(H5UrlManager.getInstance().baseUrl.commoditySaleRranking).append("userId=").append(productTypeUrl).append("&orgType=")
                .append(dateReplenish).append(type == 1 ? "&seeOther=1" : "");

        return builder.toString();
    }

    /**
     * 社区PK榜单
     */
    public static String getCommunityPkListUrl(String url) {
        // t comes before managerUserId, so the base is followed by "t=".
        String finalUrl = H5UrlManager.getInstance().baseUrl.communityPkList
                + "t=" + System.currentTimeMillis()
                + "&managerUserId=" + url;

        return finalUrl;
    }

    /**
     * 爆款
     */
    public static String getHotUrl(int shopId, int goodsId, int goodsTypeId) {
        // All three ids are ints and appear as decimal text.
        String finalUrl = H5UrlManager.getInstance().baseUrl.hot
                + "roomId=" + shopId
                + "&itemId=" + goodsId
                + "&type=" + goodsTypeId;

        return finalUrl;
    }

    public static String getCompetitionCheckExamUrl() {
        // Only the timestamp t is appended.
        String finalUrl = H5UrlManager.getInstance().baseUrl.competitionCheckExam
                + "t=" + System.currentTimeMillis();

        return finalUrl;
    }

    /**
     * 我要离岗
     */
    public static String getIQuitUrl(int orgType) {
        // orgType is the only parameter.
        String finalUrl = H5UrlManager.getInstance().baseUrl.iQuit
                + "orgType=" + orgType;

        return finalUrl;
    }

    /**
     * 业绩说明
     */
    public static String getPerformanceIllustrateUrl(String orgType) {
        // orgType is passed as a string, and t makes each call distinct.
        String finalUrl = H5UrlManager.getInstance().baseUrl.performanceIllustrate
                + "orgType=" + orgType
                + "&t=" + System.currentTimeMillis();

        return finalUrl;
    }

    /**
     * 客户销售奖励
     */
    public static String getCustomerSalesRewardUrl(String serviceSalesReward, String customerSalesReward) {
        // The first argument is sent as programType and the second as frameMonth.
        String finalUrl = H5UrlManager.getInstance().baseUrl.customerSalesReward
                + "programType=" + serviceSalesReward
                + "&frameMonth=" + customerSalesReward;

        return finalUrl;
    }

    /**
     * 有 luckyCharmWxId 且没有用户信息时 pageType 为 1，否则为 2
     */
    public static String getJinLiMainUrl() {
        String finalUrl = H5UrlManager.getInstance().baseUrl.jinLiMain
                + "pageType=";

        HJPreferences pref = HJPreferences.getInstance();

        // Both values are read from HJPreferences at call time, so the page type follows the
        // current login state. getUserInfo is consulted only when the id is non-empty.
        if (!TextUtils.isEmpty(pref.getLuckyCharmWxId()) && pref.getUserInfo() == null)
            finalUrl = finalUrl + "1";
        else
            finalUrl = finalUrl + "2";

        return finalUrl;
    }


    /**
     * 应用商店链接
     */
    public static String getAppStoreUrl() {
        String finalUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.prirarix.obleto";

        return finalUrl;
    }

    /**
     * 课程视频（学院）
     */
    public static String buildMarketUrl(String classManageId, String userKey) {
        // userKey is appended unencoded after classManageId.
        return H5UrlManager.getInstance().baseUrl.videoCourse
                + "classManageId=" + classManageId
                + "&userKey=" + userKey;
    }

    /**
     * 裂变奖励，awardAlert 为奖励弹窗数据的 JSON
     */
    public static String buildUrl(String awardAlert) {
        // The JSON text is appended unencoded, so its braces, quotes and commas go into the query
        // as they are.
        return H5UrlManager.getInstance().baseUrl.de2019AwardInflation
                + "awardAlert=" + awardAlert;
    }

    /**
     * 阶梯奖励详情
     */
    public static String getAwardTaskUrl(int orgType, int taskId, int taskType) {
        // All three values are ints, appended as decimal text.
        return H5UrlManager.getInstance().baseUrl.ladAwardInfo
                + "orgType=" + orgType
                + "&taskId=" + taskId
                + "&taskType=" + taskType;
    }

    /**
     * 竞聘达标，提醒他
     */
    public static String getCompetitionRemindUrl(String orgType, String userId, String userName) {
        // userName is appended raw, so spaces or '&' in it reach the query unchanged.
        return H5UrlManager.getInstance().baseUrl.competitionSalesInviteDetail
                + "orgType=" + orgType
                + "&userId=" + userId
                + "&userName=" + userName;
    }

    /**
     * 个人主页图
     */
    public static String getHomeHeadWebUrl(String userId, String orgType) {
        return H5UrlManager.getInstance().baseUrl.personalHomepageChart
                + "userId=" + userId
                + "&orgType=" + orgType;
    }

    /**
     * 邀请明细
     */
    public static String getInviteDetailUrl(String userId, String orgType, String userName) {
        return H5UrlManager.getInstance().baseUrl.universePlanInviteDetail
                + "userId=" + userId
                + "&orgType=" + orgType
                + "&userName=" + userName;
    }

    /**
     * 消息中心
     */
    public static String getMessageCenterUrl(String orgType, String token) {
        // The token is placed in the query string of the returned address.
        return H5UrlManager.getInstance().baseUrl.messageNotification
                + "orgType=" + orgType
                + "&token=" + token;
    }

    /**
     * 季卡会员
     */
    public static String getSeasonCardUrl() {
        return H5UrlManager.getInstance().baseUrl.inviteSeasonMember;
    }

    /**
     * 任务中心
     */
    public static String getTaskCenterUrl(int orgType, String userId) {
        return H5UrlManager.getInstance().baseUrl.missionCenter
                + "orgType=" + orgType
                + "&userId=" + userId;
    }

    /**
     * 社群主页头部的群业绩
     */
    public static String getTeamHeaderWebUrl(String userId, String orgType) {
        return H5UrlManager.getInstance().baseUrl.communityPerformance
                + "userId=" + userId
                + "&orgType=" + orgType;
    }

    /**
     * 店主详情
     */
    public static String getUserDetailUrl(String userId) {
        // userId is the only parameter.
        return H5UrlManager.getInstance().baseUrl.experienceShopperDetail
                + "userId=" + userId;
    }

    /**
     * A file name, not an address. It is public, static and not final, so any code can change it.
     */
    public static String buyerOrderBaseInfoFile = "buyerOrderBaseInfo.json";
}
