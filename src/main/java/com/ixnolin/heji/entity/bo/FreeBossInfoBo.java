/*
 * Maps a response whose data object carries three counts, in the shape of the sample in the
 * comment; data stays null until setData is called.
 */
package com.ixnolin.heji.entity.bo;

public class FreeBossInfoBo extends BaseYJBo {

    /**
     * code : 0
     * msg : 成功
     * data : {"sumCount":2,"toBossCount":0,"bossCount":0}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the three counters. Any of them that is never set stays 0, so 0 cannot be told apart
     * from a missing value.
     */
    public static class DataBean {
        /**
         * sumCount : 2
         * toBossCount : 0
         * bossCount : 0
         */

        private int sumCount;
        private int toBossCount;
        private int bossCount;

        public int getSumCount() {
            return sumCount;
        }

        public void setSumCount(int sumCount) {
            this.sumCount = sumCount;
        }

        public int getToBossCount() {
            return toBossCount;
        }

        public void setToBossCount(int toBossCount) {
            this.toBossCount = toBossCount;
        }

        public int getBossCount() {
            return bossCount;
        }

        public void setBossCount(int bossCount) {
            this.bossCount = bossCount;
        }
    }
}
