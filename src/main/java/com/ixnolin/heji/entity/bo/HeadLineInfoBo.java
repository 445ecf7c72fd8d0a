/*
 * Maps a headline payload: an isOpen flag and a list of HeadlineData entries, each with title,
 * link type and value, thumbnail, style and class details, plus a list of child class ids. All
 * fields are public, and unset ones stay null or 0.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class HeadLineInfoBo extends BaseYJBo {
    public HeadLineInfoData data;

    public static class HeadLineInfoData {
        public int isOpen;
        public List<HeadlineData> list;
    }

    public static class HeadlineData {
        public String messageTitle;
        public int linkType;
        public String linkValue;
        public String messageId;
        public String thumbnail;
        public int style;

        public int classManageId;
        public int classType;
        public String classTypeValue;
        //分类下的子类分类(针对样式一)
        public List<HeadLineInfoBo.ChildClassManageData> childClassManageBoList;
    }

    public static class ChildClassManageData {
        /**
         * 子类分类id(针对样式一)
         */
        public int childClassId;
    }

}
