/*
 * Gives a period number, a today string and a list of day labels, seven in the sample.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class TimeLineBo extends BaseYJBo {

    public DataBean data;

    public static class DataBean {
        /**
         * period : 1
         * dayList : ["周一","周二","周三","周四","周五","周六","周日"]
         */

        public int period;
        public String today;
        public List<String> dayList;
    }
}
