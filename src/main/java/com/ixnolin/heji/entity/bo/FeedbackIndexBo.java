/*
 * Holds a feedback page setup: text prompts, a minimum content length, a picture flag and the list
 * of selectable feedback types, which compare by id.
 */
package com.ixnolin.heji.entity.bo;

import android.text.TextUtils;

import java.util.List;

public class FeedbackIndexBo extends BaseYJBo {

    public FeedbackIndexData data;

    public static class FeedbackIndexData {

        public int contentMinLength;
        public String feedbackWord;
        public String inputBoxWord;
        public String bossImgUrl;
        public int isCommitPic;
        public List<FeedbackType> list;
    }

    public static class FeedbackType {

        public String channel;
        public String channelName;
        public String id;
        public String isShow;
        public String name;

        /**
         * Not part of equals or hashCode, so toggling it leaves set or map membership unchanged.
         */
        public boolean isSelected;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FeedbackType that = (FeedbackType) o;
            // Two distinct objects are equal only when this id is non-empty and matches. For
            // example, ids "" and "" give false, while "3" and "3" give true.
            return !TextUtils.isEmpty(id) && id.equals(that.id);
        }

        @Override
        public int hashCode() {
            // A null or empty id hashes to 0, matching the TextUtils.isEmpty check in equals.
            return TextUtils.isEmpty(id) ? 0 : id.hashCode();
        }
    }
}
