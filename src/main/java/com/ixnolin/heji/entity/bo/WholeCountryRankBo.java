/*
 * Response holder whose data field carries an int activity stage and a list of rank entries, each
 * pairing a display string with an int type.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class WholeCountryRankBo extends BaseYJBo {
    public DataBean data;

    public static class DataBean {
        public int activityStage;
        public List<WholeCountryRank> list;
    }

    public static class WholeCountryRank {
        /**
         * rankStr : 新创建:1
         * type : -1
         */

        public String rankStr;
        public int type;
    }
}
