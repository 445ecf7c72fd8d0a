/*
 * Holds a user's feedback history: data gives a count, a latest reply time and a list of items
 * that pair the submitted content and images with the reply.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class FeedbackListBo extends BaseYJBo {

    public FeedbackListData data;

    public static class FeedbackListData {
        public int count;
        public long newReplyTime ;

        public String bossImgUrl ;

        public long id ;

        public List<FeedbackListItem> list;


    }

    public static class FeedbackListItem {


        public String replyContent;
        public String replyUserName;
        public int status;
        public long feedbackDate;
        public List<String> feedbackImgList  ;
        public String feedbackContent;
        public int maxline  ;

        public long id ;
        public int directorId  ;
        public long newReplyTime;

        /**
         * Initialized to true whenever an item is built through its no-argument constructor;
         * nothing else in this class changes it.
         */
        public boolean isCollapsed = true;

        public List<String> feedBackCategoryList ;
    }
}
