/*
 * Carries two profile entries, bankCard and wechat, each an int status and a display text, as in
 * the sample payload.
 */
package com.ixnolin.heji.entity.bo;

public class UserInfoProfileBo extends BaseYJBo {

    /**
     * data : {"bankCard":{"status":0,"text":"未设置"},"wechat":{"status":1,"text":"完成待领取"}}
     */

    public UserProfileData data;

    public static class UserProfileData {

        public UserProfileItem bankCard;
        public UserProfileItem wechat;
    }

    public static class UserProfileItem {
        public int status;
        public String text;

    }
}
