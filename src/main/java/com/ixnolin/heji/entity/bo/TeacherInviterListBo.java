/*
 * Carries a list of inviter rows plus a stat block holding a lastStatTime long; each row bundles
 * identity, contact and shop fields with several int flags and counts.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;
import java.util.Map;

public class TeacherInviterListBo extends BaseYJBo {

    public TeacherInviterListData data;


    public static class TeacherInviterListData {

        public List<TeacherInviterData> list;
        public Stat stat;

    }

    public static class Stat{
        public long lastStatTime;
    }

    public static class TeacherInviterData {
        public String userId;
        public String headUrl;
        public String nickName;
        public String userName;
        public String userTel;
        public String wechatNum;
        public String wechatCode;
        public int wechatOnly;
        public int shopStatus;
        public String shopId;
        /**
         * Two-level map: an outer string key selects an inner string-to-string map. It has no
         * default, so it is null unless set.
         */
        public Map<String, Map<String,String>> pointIdsMap;
        public int allowContacts;
        public int showContacts;
        public int handleType;
        public String pageId;
        public int freeShopNum;
        public int freeShop;
        public int standardNum;
        public int unStandardNum;
    }
}
