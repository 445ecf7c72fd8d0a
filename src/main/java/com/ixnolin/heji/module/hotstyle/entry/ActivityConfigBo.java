/*
 * Holds an activity configuration payload in a nested data object alongside whatever BaseYJBo
 * carries. Every field is public and there is no logic, so callers read and write the values
 * directly.
 */
package com.ixnolin.heji.module.hotstyle.entry;

import com.ixnolin.heji.entity.bo.BaseYJBo;

public class ActivityConfigBo extends BaseYJBo{

    public ActivityConfigData data;

    public static class ActivityConfigData {
        /**
         * activityStage and activityStatus are separate int codes, and nothing here keeps them
         * consistent, so code that branches on activity state must check the one it means.
         */
        public int activityStage; //1 预热 2 抢购 3 评论 4 结束
        public long startTime;
        public long endTime;
        public int activityStatus; //1 未开始2已经开始(预热，抢购时)3 结束
        public int haveActivity;
        public String activityName;
        public String backgroundUrl;
        public String gatherBackgroundUrl;
        public String loadUrl; // Android加载包地址
        public String todayTitleUrl;
        public String tomorrowTime;
        public String moreTitleUrl;
        public String headBackgroundUrl;
        public String orderSoundUrl; // 订单音频
        public String orderBroadcastSoundUrl;
        public String detailsUrl;
        public int rewardSwitch;
    }
}
