/*
 * Holds potential-user data: one userType plus a list of PotentialUserItem entries, each with
 * identity, head image, org and news types, item images and an int potential.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * 用户潜力标注信息
 */
public class PotentialUserBo extends BaseYJBo {


    public PotentialUserData data;

    public static class PotentialUserData {
        public String userType;
        public List<PotentialUserItem> list;

    }

    public static class PotentialUserItem {


        public String userName;
        public String userId;
        public String headUrl;
        public int orgType;
        public int userNewsType;
        public List<String> itemImgs;
        public int potential;
    }
}
