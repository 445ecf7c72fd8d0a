/*
 * Plain data holder: data carries a DataBean with an open flag, an ad count and a list of ListBean
 * entries. Each entry holds style, image, link, applet and permission fields plus a nested list of
 * HeadLineInfoBo.ChildClassManageData.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class AdConfigListBo extends BaseYJBo{

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public int isOpen;
        public int adCount;
        /**
         * Stays null unless assigned, so code iterating it must check first.
         */
        public List<ListBean> list;

    }

    public static class ListBean {

        public String id;
        public int style;
        public int subType;
        public int urlType;
        public String thumbnail;
        public String imageUrl;
        public int classType;
        public String classTypeValue;
        public int classManageId;
        public String linkValue;
        public String linkUrl;
        public String appletId;
        public int appletEnv;
        public int permissionType;
        public List<HeadLineInfoBo.ChildClassManageData> childClassManageBoList;

    }

}
