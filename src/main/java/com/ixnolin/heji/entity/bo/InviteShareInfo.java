/*
 * Wraps the invite share data in the shared error envelope: shareUrl is the link to share and
 * imageUrls the pictures offered with it, while inviteTitle, inviteContext and imageUrl fill the
 * WeChat card.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * 邀请分享信息: the share link with its pictures, and the texts of the WeChat card.
 */
public class InviteShareInfo extends BaseYJBo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String shareUrl;
        /**
         * imageUrls may be null or empty; imageUrl is a separate single picture and does not
         * depend on this list.
         */
        private List<String> imageUrls;
        private String inviteTitle;
        private String inviteContext;
        private String imageUrl;

        public String getShareUrl() {
            return shareUrl;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public String getInviteTitle() {
            return inviteTitle;
        }

        public String getInviteContext() {
            return inviteContext;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
