package com.ixnolin.heji.entity.bo;

import java.util.List;

public class TeamCockpitBoNew extends BaseYJBo {


    /**
     * data : [{"describe": "名单提交时间是1月13-19日", "url": "", "statusType": 1, "monthDouble": "2.97", "wordflag": 1, "type": 1, "dayDouble": "0.0"}, {"describe": "升级前10", "url": "", "statusType": 4, "monthDouble": "100000000", "type": 5, "dayDouble": "50000"}, {"describe": "升级前10", "url": "", "statusType": 4, "monthDouble": "100000000", "type": 6, "dayDouble": "50000"}, {"salary": "0.0", "describe": "", "url": "", "statusType": 2, "type": 2, "dayDouble": "5000"}]
     * nm : 调用成功
     * cd : 0
     */

    private List<ListBean> data;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ListBean> getList() {
        return data;
    }

    public void setList(List<ListBean> data) {
        this.data = data;
    }

    public static class ListBean {

        public String describe;
        public int wordflag;//业务中文
        public int statusType;//	模块中文
        public int type;//action+流程状态         1=达标前老板 2=准老板 3=升0奖金黄色 4=升0普通灰色 5=15001任务红色,6=15000任务黑色
        public String url;
        public double monthDouble;
        public double dayDouble;
        public double salary;//体现金额
        public int competePeriodId;
        public int hasTrain;
        public int  baseOrgType;      //升老板前的角色
        public int isDown;     // 主子账户、 掉了多少星
        public int isFixedStar;
        /**
         * Equality uses type alone, so a list holds at most one distinct card per type as far as
         * contains and remove can tell.
         */
        @Override
        public boolean equals(Object o) {

            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ListBean listBean = (ListBean) o;

            return type == listBean.type;
        }

        /**
         * Hashing by type keeps this consistent with equals; do not add other fields to one
         * without the other.
         */
        @Override
        public int hashCode() {
            return  type;
        }

        /**
         * Prints only the first seven fields; salary and everything after it are left out of the
         * output.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "describe='" + describe + '\'' +
                    ", wordflag=" + wordflag +
                    ", statusType=" + statusType +
                    ", type=" + type +
                    ", url='" + url + '\'' +
                    ", monthDouble=" + monthDouble +
                    ", dayDouble=" + dayDouble +
                    '}';
        }
    }
}
