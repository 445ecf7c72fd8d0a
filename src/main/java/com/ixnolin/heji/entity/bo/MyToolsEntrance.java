package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * 我的工具: the tool entries of the mine page. skipType says how skipUrl is opened (0 web page,
 * 1 PK page, 2 page without title, 3 system, 4 router link, 5 mini program appId at path skipUrl).
 */
public class MyToolsEntrance extends BaseYJBo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String imgUrl;
        private int skipType;
        private String skipUrl;
        private String appId;
        private int miniprogramType;

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getSkipType() {
            return skipType;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public String getAppId() {
            return appId;
        }

        public int getMiniprogramType() {
            return miniprogramType;
        }
    }
}
