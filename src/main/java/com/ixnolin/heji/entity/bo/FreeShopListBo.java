/*
 * Carries the list of shops below standard. Its data holds a Stat block with the last statistics
 * time, the totalCount and a list of FreeShopData rows. Each row gives user and shop ids, names,
 * avatar, chat and phone contacts, contact permission flags, a sales amount, a handle type and a
 * shop status.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * @ClassName FreeShopListBo
 * @Description: 查询未达标店铺列表
 */
public class FreeShopListBo extends BaseYJBo {
    /**
     * data : {"list":[{"userId":"ghjhg1","nickName":"","headUrl":"","userName":"","wechatCode":"","userTel":"",
     * "allowContacts":"1","showContacts":"1","shopId":"ghjhg1","saleroom":44030.83,"handleType":3,"shopStatus":1}],
     * "stat":{"lastStatTime":0},"totalCount":1}
     * nm : 调用成功
     * cd : 0
     */

    public FreeShopListData data;


    public static class FreeShopListData {
        /**
         * list : [{"userId":"ghjhg1","nickName":"","headUrl":"",
         * "userName":"","wechatCode":"","userTel":"","allowContacts":"1","showContacts":"1",
         * "shopId":"ghjhg1","saleroom":44030.83,"handleType":3,"shopStatus":1}]
         * stat : {"lastStatTime":0}
         * totalCount : 1
         */

        public Stat stat;
        public int totalCount;
        /**
         * Starts out null, like every object field here, until a response fills it, so check it
         * before iterating.
         */
        public List<FreeShopData> list;


    }

    public static class Stat {
        /**
         * lastStatTime : 0
         */

        public long lastStatTime;
    }

    /**
     * One shop row; userId and shopId are separate fields even though the sample gives them the
     * same value.
     */
    public static class FreeShopData {
        /**
         * userId :
         * nickName :
         * headUrl :
         * userName :
         * wechatCode :
         * userTel :
         * allowContacts :
         * showContacts :
         * shopId :
         * saleroom :
         * handleType :
         * shopStatus :
         */

        public String userId;
        public String nickName;
        public String headUrl;
        public String userName;
        public String wechatCode;
        public String userTel;
        public int allowContacts; //1允许查看通讯录;0不可查看
        public int shopStatus; //1联络员;2老板;3店家
        public int showContacts; //1可下载2联动后可下载
        public String shopId;
        /**
         * Sales amount as a double, for example 44030.83 in the sample row.
         */
        public double saleroom;
        public int handleType;

    }
}
