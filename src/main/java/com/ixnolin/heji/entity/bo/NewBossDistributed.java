package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * New bosses recruited per day, drawn as a line chart.
 */
public class NewBossDistributed extends BaseYJBo {

    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {

            private String todayTime;

            public String getTodayTime() {
                return todayTime;
            }
        }
    }
}
