/*
 * Holds a ranking under data: a list of boss rows and a totalCount, each row carrying a head image
 * address, nickname, added count and an org type code. The three toString overrides nest, so
 * printing the outer object prints the data, whose list prints each row. totalCount is stored
 * apart from the list, and nothing here keeps it equal to the list size.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class TrainRankingBo extends BaseYJBo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // A null data prints as data=null, because string concatenation turns null into the text
        // null.
        return "TrainRankingBo{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {

        private List<BossListBean> bossList;
        private int totalCount;

        public List<BossListBean> getBossList() {
            return bossList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Stores the caller's list reference, so later changes to that list show through
         * getBossList.
         */
        public void setBossList(List<BossListBean> bossList) {
            this.bossList = bossList;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        @Override
        public String toString() {
            // Example with totalCount 2 and one row: DataBean{totalCount=2,
            // bossList=[BossListBean{bossHeadUrl='a', bossNickName='b', addNum=1,
            // recommendOrgType=0}]}.
            return "DataBean{" +
                    "totalCount=" + totalCount +
                    ", bossList=" + bossList +
                    '}';
        }

        public static class BossListBean {
            /**
             * bossHeadUrl : hello
             * bossNickName : hello
             * addNum : 1
             * recommendOrgType : 0
             */

            private String bossHeadUrl;
            private String bossNickName;
            private int addNum;
            private int recommendOrgType;

            public int getAddNum() {
                return addNum;
            }

            public String getBossHeadUrl() {
                return bossHeadUrl;
            }

            public String getBossNickName() {
                return bossNickName;
            }

            public int getRecommendOrgType() {
                return recommendOrgType;
            }

            public void setAddNum(int addNum) {
                this.addNum = addNum;
            }

            public void setBossHeadUrl(String bossHeadUrl) {
                this.bossHeadUrl = bossHeadUrl;
            }

            public void setBossNickName(String bossNickName) {
                this.bossNickName = bossNickName;
            }

            public void setRecommendOrgType(int recommendOrgType) {
                this.recommendOrgType = recommendOrgType;
            }

            @Override
            public String toString() {
                // String fields are wrapped in single quotes, so an empty name shows as '' and a
                // missing one as 'null'.
                return "BossListBean{" +
                        "bossHeadUrl='" + bossHeadUrl + '\'' +
                        ", bossNickName='" + bossNickName + '\'' +
                        ", addNum=" + addNum +
                        ", recommendOrgType=" + recommendOrgType +
                        '}';
            }
        }
    }
}
