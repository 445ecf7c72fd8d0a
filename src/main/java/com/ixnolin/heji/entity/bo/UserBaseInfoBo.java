package com.ixnolin.heji.entity.bo;

/**
 * The head of the ranking page: the user's team name, head picture, shop count, and the server
 * time in milliseconds as text.
 */
public class UserBaseInfoBo extends BaseYJBo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String nickName;
        private String headUrl;
        private int count;
        private String currentTime;

        public String getNickName() {
            return nickName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getCount() {
            return count;
        }

        public String getCurrentTime() {
            return currentTime;
        }
    }
}
