/*
 * Carries a page payload: title, header image, two reward texts, and floor and schedule data. The
 * floor and schedule data reuse HotStyleIndexNewBo's nested types, so changes to those types
 * reshape this payload too.
 */
package com.ixnolin.heji.entity.bo;

import com.ixnolin.heji.module.hotstyle.entry.HotStyleIndexNewBo;

import java.util.List;

public class HighCommissionBo extends BaseYJBo {
    public HighCommissionData data;

    public static class HighCommissionData{
        public String title;
        public String imageUrl;//头部图片
        public String todayMustBuyReward;
        public String todayMustBuyText;
        public List<HotStyleIndexNewBo.FloorsData> floors;
        public HotStyleIndexNewBo.WarRoomScheduleAppIndexResData warRoomScheduleAppIndexRes;
    }


}
