/*
 * Holds one page of share materials inside the shared error envelope, together with the sharer's
 * card in the same ReplaceBo. Callers check errorCode, then read getData(): headUrl, userName,
 * itemPrice and url fill the card, and list holds the materials. Each material carries pictures in
 * imgList with their sizes in imgDimensionList, and may carry a video URL and cover. Besides the
 * video pair, only isSelected and type can be changed, so a page can mark a material as chosen and
 * record the page it came from before posting it.
 */
package com.ixnolin.heji.entity.bo;

import java.util.ArrayList;
import java.util.List;

/**
 * 更换素材: one page of the materials an item can be shared with, and the sharer's card
 * (head picture, name, item price, link for the QR code).
 */
public class MaterialReplaceBo extends BaseYJBo {

    private ReplaceBo data;

    public ReplaceBo getData() {
        return data;
    }

    public static class ReplaceBo {

        private String headUrl;
        private String userName;
        private double itemPrice;
        /**
         * url is the link the QR code is made from; itemPrice is a double and needs formatting
         * before display.
         */
        private String url;
        private List<ReplaceItemBo> list;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getUserName() {
            return userName;
        }

        public double getItemPrice() {
            return itemPrice;
        }

        public String getUrl() {
            return url;
        }

        public List<ReplaceItemBo> getList() {
            return list;
        }

        /**
         * One material. The material page posts the chosen one on EventBus, with type set to the
         * share page it was opened from and isSelected 1.
         */
        public static class ReplaceItemBo {

            private String recId;
            private String recDesc;
            /**
             * imgList and imgDimensionList are separate lists and nothing here keeps them the same
             * length, so check an index against imgDimensionList before reading a size with it.
             */
            private ArrayList<String> imgList;
            private ArrayList<ImgDimensionBo> imgDimensionList;
            private String videoUrl;
            private String videoCoverImg;
            private String headImg;
            private String nickName;
            /**
             * Epoch milliseconds.
             */
            private Long createTime;
            private int share;
            /**
             * Left at 0 when not filled; setIsSelected(1) marks the material as the chosen one.
             */
            private int isSelected;
            /**
             * type is 0 until setType records the share page the material was opened from.
             */
            private int type;

            public String getRecId() {
                return recId;
            }

            public String getRecDesc() {
                return recDesc;
            }

            public ArrayList<String> getImgList() {
                return imgList;
            }

            public ArrayList<ImgDimensionBo> getImgDimensionList() {
                return imgDimensionList;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            /**
             * Setters exist for the video URL and cover so code can replace them after the object
             * is built.
             */
            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getVideoCoverImg() {
                return videoCoverImg;
            }

            public void setVideoCoverImg(String videoCoverImg) {
                this.videoCoverImg = videoCoverImg;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getNickName() {
                return nickName;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public int getShare() {
                return share;
            }

            public int getIsSelected() {
                return isSelected;
            }

            public void setIsSelected(int isSelected) {
                this.isSelected = isSelected;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
