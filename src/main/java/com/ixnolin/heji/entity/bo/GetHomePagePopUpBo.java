/*
 * Maps the home-page pop-up response. Its data holds a numeric popType and five optional nested
 * objects, each with its own fields for one kind of pop-up. All fields are public and have no
 * accessors.
 */
package com.ixnolin.heji.entity.bo;

/**
 * ------------- Description -------------
 * 获取首页弹窗活动
 */
public class GetHomePagePopUpBo extends BaseYJBo {

    /**
     * Null until assigned; check it before reading popType or any of the nested objects.
     */
    public GetHomePagePopUpData data;

    /**
     * Nothing in this class links a popType value to one of the five nested fields. Each nested
     * field may be null regardless of popType, so callers null-check the one they read.
     */
    public static class GetHomePagePopUpData {
        /**
         * 1.开业红包活动2.商详红包活动3、分享红包活动4、固定红包活动
         * 5、抽奖活动6、留存活动7、拉新活动8、小龙老虎活动 9.阶梯红包活动
         */
        public int popType;
        /**
         * 开业红包
         */
        public ActivityRedPacketVo activityRedPacketVo;
        /**
         * 阶梯红包
         */
        public ActivityStepReachVo activityStepReachVo;
        /**
         * 转盘
         */
        public ActivityDrawVo activityDrawVo;
        /**
         * 成团提成
         */
        public ActivityServiceChargeVo activityServiceChargeVo;
        /**
         * 占位
         */
        public ActivityImpoundmentPopVo activityImpoundmentPopVo;
    }

    /**
     * 开业红包活动
     */
    public static class ActivityRedPacketVo {
        /**
         * 是否开启
         */
        public int opening;
    }

    /**
     * 转盘
     */
    public static class ActivityDrawVo {
        /**
         * 活动标题
         */
        public String title;
        /**
         * 活动内容
         */
        public String content;
    }

    /**
     * 成团提成
     */
    public static class ActivityServiceChargeVo {
        /**
         * 活动标题
         */
        public String title;
        /**
         * 活动内容
         */
        public String content;
        /**
         * 活动底部内容
         */
        public String bottomContent;
        /**
         * 成团倍数
         */
        public double multiple;
        /**
         * 分享拼团人数
         */
        public int bottomNum;
        /**
         * 活动跳转的链接
         */
        public String jumpUrl;
    }

    /**
     * 阶梯红包
     */
    public static class ActivityStepReachVo {
        /**
         * 活动标题
         */
        public String title;
        /**
         * 活动内容
         */
        public String content;
        /**
         * 活动金额描述
         */
        public String coinDescribe;
        /**
         * 活动金额
         */
        public double coinNum;
        /**
         * 活动底部按钮
         */
        public String bottomContent;
        /**
         * 分享拼团人数
         */
        public int buttonNum;
        /**
         * 活动副标题
         */
        public String viceContent;
        /**
         * 活动副底部按钮
         */
        public String viceBottomContent;
        /**
         * 活动跳转的链接
         */
        public String jumpUrl;
    }

    /***
     * 每月抽两位VIP
     */
    public static class ActivityImpoundmentPopVo {

        /**
         * 当期状态 1：装修期，2：公告期，3：投放期
         */
        public int activityStage;
        public int from;
        public int orgType;
        /**
         * 活动图 URL
         */
        public String imageUrl;
        /**
         * 活动跳转URL
         */
        public String jumpUrl;
    }
}
