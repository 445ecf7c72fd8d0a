/*
 * Adds a ranking payload to BaseYJBo: header texts plus a list of MemberShareTopData rows, each
 * with user id, avatar link, name and sales.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class MemberSalesTopShareBo extends BaseYJBo {

    public MemberSalesTopShareData data;

    public static class MemberSalesTopShareData {
        public String frameDate;
        public String frameMonth;//弹框为"**月排行榜"，页面为“**月”
        public String month;//"销售额（**月）"
        public String communityName;
        public List<MemberShareTopData> list;
    }

    public static class MemberShareTopData {
        public int userId;
        public String headUrl;
        public String userName;
        public double sales;
    }
}
