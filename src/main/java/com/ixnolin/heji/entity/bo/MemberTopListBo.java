/*
 * Adds a ranking payload to BaseYJBo holding a time value and a list of MemberTopData rows; each
 * row carries its own position number.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class MemberTopListBo extends BaseYJBo {


    public MemberTopListData data;

    public static class MemberTopListData {
        public long currentTime;//系统时间，毫秒值
        public List<MemberTopData> list;

    }

    public static class MemberTopData {
        public int itemPosition;//排名1 2 3
        public int userId;
        public String headUrl;
        public String userName;
        public double sales;

    }
}
