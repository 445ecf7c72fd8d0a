package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * 联系信息: how a shop keeper may be contacted, and who invited them (recommendId).
 */
public class ConnectionInfoBo extends BaseYJBo {

    public ConnectionInfoData data;

    public static class ConnectionInfoData {

        public long userId;
        public String userName;
        public String headUrl;
        public String userTel;
        public String wechatCode;
        public String shopId;
        /**
         * 1: the phone may be called or copied; 2: the member has not allowed it.
         */
        public int allowContacts;
        public int showContacts;
        public int allJumpShop;
        public long recommendId;
        public String recommendUserName;
        /**
         * The contact sheet walks up the chain of inviters: these link the nodes it has loaded,
         * and itemBoList keeps each node's rows (ConcatStoreKeeperDialog2.ItemBo, left raw so
         * that this bo does not depend on the dialog).
         */
        public ConnectionInfoData pre;
        public ConnectionInfoData next;
        public List itemBoList;

        public String getUserName() {
            return userName;
        }

        public String getUserTel() {
            return userTel;
        }

        public String getWechatCode() {
            return wechatCode;
        }

        public String getShopId() {
            return shopId;
        }

        public int getAllowContacts() {
            return allowContacts;
        }

        public int getShowContacts() {
            return showContacts;
        }
    }
}
