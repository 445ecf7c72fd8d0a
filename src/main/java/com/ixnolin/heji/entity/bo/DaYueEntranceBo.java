/*
 * Describes an entrance with a title image, an isOpen flag and a list of banner tasks. Each banner
 * holds a task id, name, status and start time, with its sales and award amounts kept as strings.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class DaYueEntranceBo extends BaseYJBo {

    public DaYueEntranceData data;

    public static class DaYueEntranceData {

        public String titleImgUrl;
        public int isOpen;
        public List<BannerData> bannerList;
    }


    public static class BannerData {

        public long startTime;
        public int taskId;
        public String maxTargetSales;
        public String maxTargetAward;
        public String totalSales;
        public int taskStatus;
        public String taskName;
        public String nextTargetSales;
        public List<String> itemImgUrls;
    }
}
