/*
 * Carries two reward figures, base and extra, each with a description text and an integer status,
 * plus an integer open flag. They sit in a DataBean that is reachable only through getData/setData
 * because the field is private. Both reward amounts are kept as strings, so callers show them as
 * received or parse them themselves.
 */
package com.ixnolin.heji.entity.bo;

public class AllotOfficialInfo extends BaseYJBo {

    /**
     * data : {"baseDesc":"一级市代理收益占比3%","baseReward":"2564.93","baseStatus":3,"extraDesc":"拓展市代理已完成5个县市代理激活，仅差1个","extraReward":"120211","extraStatus":3,"isOpen":0}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * baseDesc : 一级市代理收益占比3%
         * baseReward : 2564.93
         * baseStatus : 3
         * extraDesc : 拓展市代理已完成5个县市代理激活，仅差1个
         * extraReward : 120211
         * extraStatus : 3
         * isOpen : 0
         */

        private String baseDesc;
        /**
         * Kept as a String, like the sample 2564.93, so no rounding happens here; a null or
         * non-numeric value surfaces only where a caller parses it.
         */
        private String baseReward;
        /**
         * Integer status code, shown as 3 in the sample above.
         */
        private int baseStatus;
        private String extraDesc;
        private String extraReward;
        private int extraStatus;
        /**
         * Integer flag rather than boolean, with sample value 0.
         */
        private int isOpen;

        public String getBaseDesc() {
            return baseDesc;
        }

        public void setBaseDesc(String baseDesc) {
            this.baseDesc = baseDesc;
        }

        public String getBaseReward() {
            return baseReward;
        }

        public void setBaseReward(String baseReward) {
            this.baseReward = baseReward;
        }

        public int getBaseStatus() {
            return baseStatus;
        }

        public void setBaseStatus(int baseStatus) {
            this.baseStatus = baseStatus;
        }

        public String getExtraDesc() {
            return extraDesc;
        }

        public void setExtraDesc(String extraDesc) {
            this.extraDesc = extraDesc;
        }

        public String getExtraReward() {
            return extraReward;
        }

        public void setExtraReward(String extraReward) {
            this.extraReward = extraReward;
        }

        public int getExtraStatus() {
            return extraStatus;
        }

        public void setExtraStatus(int extraStatus) {
            this.extraStatus = extraStatus;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }
    }
}
