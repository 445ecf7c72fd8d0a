package com.ixnolin.heji.entity.bo;

import java.io.Serializable;
import java.util.List;

/**
 * 消息播报: one page of the war room's news. Each item carries its material as a UserTextBo,
 * which the list fills from the item's other fields. Held by the Serializable UserTextBo, so
 * its items are Serializable too.
 */
public class WarRoomOprationMessageBo extends BaseYJBo {

    private List<ItemBo> data;

    public List<ItemBo> getData() {
        return data;
    }

    public static class ItemBo implements Serializable {

        private UserTextBo userTextBo;
        private String newsId;
        /**
         * The material's type, handed on as the UserTextBo's text type.
         */
        private int newsType;
        private int recId;
        private String title;
        private String content;
        private long publishTime;
        /**
         * Picture URLs separated by ';'.
         */
        private String imgs;
        private List<ImgDimensionBo> imgDimensionList;
        private String videoUrl;
        private String videoCoverImg;
        private int shareCount;
        /**
         * 1: 战报; 2: 官方精选; any other value: a plain message.
         */
        public int recType;
        public String nickName;
        public String headImg;
        public int userRole;

        public UserTextBo getUserTextBo() {
            return userTextBo;
        }

        public String getNewsId() {
            return newsId;
        }

        public int getNewsType() {
            return newsType;
        }

        public int getRecId() {
            return recId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public String getImgs() {
            return imgs;
        }

        public List<ImgDimensionBo> getImgDimensionList() {
            return imgDimensionList;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoCoverImg() {
            return videoCoverImg;
        }

        public int getShareCount() {
            return shareCount;
        }
    }
}
