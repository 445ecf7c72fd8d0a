/*
 * Carries a ranking. Its data holds a count and an update time as strings, the caller's own
 * todayInfluence, a perScore, and a list of InfluenceListItem rows, each with a user id, a name,
 * an optional prompt word and a todayInfluence.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * @ClassName InfluenceListBoNew
 * @Description: BOSS排行榜
 */
public class InfluenceListBoNew extends BaseYJBo {


    /**
     * data : {"count":100,"list":[{"userId":"111333","userName":
     * "","perScore":10,"sendMessageWord":"发走啊啊啊额噢","todayInfluence":23.3}],"ownTodayInfluence":35,"updateTime":1095}
     */

    public InfluenceListData data;


    public static class InfluenceListData {
        /**
         * count : 100
         * list : [{"userId":"111333","userName":"","perScore":10,"sendMessageWord":"发走啊啊啊额噢","todayInfluence":23.3}]
         * ownTodayInfluence : 35
         * updateTime : 1095
         */

        public String count;
        /**
         * This is an int while each row's todayInfluence is a String, so comparing the own value
         * with a row needs a conversion.
         */
        public int ownTodayInfluence;
        public String updateTime;
        public String perScore;
        public List<InfluenceListItem> list;


    }

    public static class InfluenceListItem {
        /**
         * userId : 111333
         * userName :
         * perScore : 10
         * sendMessageWord : 发走啊啊啊额噢
         * todayInfluence : 23.3
         */

        public int userId;
        public String userName;
        public String sendMessageWord;//提示语 nullable
        public String todayInfluence;

    }
}
