/*
 * Lists statistics entries, each an int userNewsType paired with an int dateCount, as in the
 * sample with types 1 and 2.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class UserNewsStatisticsBo extends BaseYJBo {


    /**
     * data : {"statisticsList":[{"userNewsType":1,"dateCount":1},{"userNewsType":2,"dateCount":1}]}
     */

    public UserNewsStatisticsData data;

    public static class UserNewsStatisticsData {
        public List<UserNewsStatisticsItem> statisticsList;

    }

    public static class UserNewsStatisticsItem {
        /**
         * userNewsType : 1
         * dateCount : 1
         */

        public int userNewsType;
        public int dateCount;

    }
}
