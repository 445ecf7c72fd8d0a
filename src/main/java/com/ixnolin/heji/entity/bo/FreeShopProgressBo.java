/*
 * Holds progress data for shops below standard: a status, a day count, the number still below
 * standard, three display texts and a showFlag.
 */
package com.ixnolin.heji.entity.bo;

/**
 * @ClassName FreeShopProgressBo
 * @Description: 查询未达标店铺进度信息
 */
public class FreeShopProgressBo extends BaseYJBo {

    /**
     * status : 0
     * days : 5
     * unStandardNum : 12
     *  "indexDetailText": "恭喜！您已经可以API免费店添加5个新店铺了吧？"
             "indexTitleText": "任务完成，点击领取任务奖励！",
     */


    public FreeShopData data;

    public static class FreeShopData {

        public int status;
        public int days;
        public int unStandardNum;
        public String detailText;
        public String indexDetailText;
        public String indexTitleText;
        public int showFlag;

    }
}
