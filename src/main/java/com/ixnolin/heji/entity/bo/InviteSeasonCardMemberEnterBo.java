/*
 * Carries three int fields, needShow, seasonCardNum and limitType, in a public payload.
 */
package com.ixnolin.heji.entity.bo;

public class InviteSeasonCardMemberEnterBo extends BaseYJBo {
    public InviteSeasonMemberData data;

    public static class InviteSeasonMemberData {
        public int needShow;
        public int seasonCardNum;
        public int limitType;
    }
}
