/*
 * Response body whose data object carries activity configuration: int flags and stage, several URL
 * strings, and start and end times as longs.
 */
package com.ixnolin.heji.hotstyle.entry;

import com.ixnolin.heji.entity.bo.BaseYJBo;

public class ActivityConfigBo extends BaseYJBo {
    public ActivityConfigData data;
    /**
     * Fields are public with no accessors, so they are read and written directly.
     */
    public static class ActivityConfigData{

        public int haveActivity;
        public String activityName;
        public String moreTitleUrl;
        public String tomorrowTime;//明日爆品文案
        public String todayTitleUrl;
        public String detailsUrl;
        public int bubbleSwitch;
        public int atmosphereSwitch;
        public String orderBroadcastSoundUrl;
        public int activityStage;
        public String gatherBackgroundUrl;
        public String headBackgroundUrl;
        public String orderSoundUrl;
        public String loadUrl;
        public long startTime;//开始时间
        public long endTime;//结束时间
    }
}
