/*
 * Holds the college home page title and its banners without the shared error envelope; each
 * InnerBo gives a banner's name, its picture and the target that jumpType selects.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * The banners of the college home page, and the page's title.
 */
public class LukSchBannerBo {

    private String indexPageTitle;
    private List<InnerBo> bannerList;

    public String getIndexPageTitle() {
        return indexPageTitle;
    }

    public List<InnerBo> getBannerList() {
        return bannerList;
    }

    public static class InnerBo {

        /**
         * id identifies the banner itself, apart from any target it opens.
         */
        private int id;
        private String bannerName;
        private String bannerImgPath;
        /**
         * 1 课程, 2 专题, 3 网页, 4 活动预告, 5 活动报道.
         */
        private int jumpType;
        /**
         * legaoSubjectId, detailUrl and detailUrlType are plain fields; nothing here makes sure
         * that only the target matching jumpType is set.
         */
        private String legaoSubjectId;
        private String detailUrl;
        private int detailUrlType;

        public int getId() {
            return id;
        }

        public String getBannerName() {
            return bannerName;
        }

        public String getBannerImgPath() {
            return bannerImgPath;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getLegaoSubjectId() {
            return legaoSubjectId;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public int getDetailUrlType() {
            return detailUrlType;
        }
    }
}
