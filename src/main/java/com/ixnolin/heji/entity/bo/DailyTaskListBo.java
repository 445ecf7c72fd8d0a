/*
 * Holds a day's calendar task response. data groups DailyTaskBo entries into four lists, each null
 * when its key is absent, and queryType takes one of the QueryType codes.
 */
package com.ixnolin.heji.entity.bo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 日历任务列表实体类
 */
public class DailyTaskListBo extends BaseYJBo {


    public boolean allActivitiesIsEmpty;//是否所有活动都为空

    public String yearMonthDay;//								日期
    public int queryType;//										展示策略


    public Data data;

    public static class Data {

        public List<DailyTaskBo> beiDouWarRooms;// 北斗房间列表

        public List<DailyTaskBo> warRooms;// 日常房间列表

        @SerializedName("awardActivitys")
        public List<DailyTaskBo> awardActivities;// 活动导购任务列表

        /**
         * Private and read only through getDailyTaskBoList, which returns the list itself rather
         * than a copy.
         */
        @SerializedName("taskRoList")
        private List<DailyTaskBo> mDailyTaskBoList;// 日历专属活动任务


        public List<DailyTaskBo> getDailyTaskBoList(){
            return mDailyTaskBoList ;
        }
    }

    /**
     * 日历任务的展示策略
     */
    public interface QueryType {
        int BEIDOU = 0;//北斗任务
        int HOT_STYLE = 1; //热推样式
        int ACTIVITY_LIST = 2;//活动列表
    }
}
