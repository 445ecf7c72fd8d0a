/*
 * Adds a list of pending entries to BaseYJBo, each with title values, an image URL, an H5 URL,
 * button text and a count.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class PendingListBo extends BaseYJBo {

    public List<PendingListData> data;

    public static class PendingListData {
        public int bigTitle;
        public String imageUrl;
        public String bigTitleContent;
        public String buttonText;
        public String h5Url;
        public int count;
        public String smallTitle;

    }
}
