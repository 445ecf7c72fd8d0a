/*
 * Maps an activity status code to its label with a switch. Any code outside 2–6, including 0, 1
 * and negatives, gives an empty string, never null.
 */
package com.ixnolin.heji.utils;

/**
 * 活动状态的文字
 */
public class ActivityAboutToText {

    /**
     * 2 预热，3 热卖，4 活动结束，5 售罄，6 下架，其余为 ""
     */
    public static String getStatusText(int activityStatus) {
        switch (activityStatus) {
            case 2:
                return "预热";
            case 3:
                return "热卖";
            case 4:
                return "活动结束";
            case 5:
                return "售罄";
            case 6:
                return "下架";
            default:
                return "";
        }
    }
}
