/*
 * Wraps one page of the team ranking in the shared error envelope; callers read
 * getData().getBossList() and show each boss's nickname, head picture and addNum in list order.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * One page of the team ranking: bosses with the number of members each added.
 */
public class TeamTopMemberBo extends BaseYJBo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> bossList;

        public List<ListBean> getBossList() {
            return bossList;
        }

        public static class ListBean {

            /**
             * userId holds the boss's id as a long.
             */
            private long userId;
            private String bossNickName;
            private String bossHeadUrl;
            /**
             * addNum is a String, so parse it before any arithmetic or sorting by value; sorted as
             * text, "10" comes before "9".
             */
            private String addNum;

            public long getUserId() {
                return userId;
            }

            public String getBossNickName() {
                return bossNickName;
            }

            public String getBossHeadUrl() {
                return bossHeadUrl;
            }

            public String getAddNum() {
                return addNum;
            }
        }
    }
}
