package com.ixnolin.heji.entity.bo;

/**
 * @ClassName TurnPositiveInfo
 * @Description: 查询转正信息
 */
public class TurnPositiveInfo extends BaseYJBo{


    /**
     * data : {"regularMsg":"","upgardePackageAmount":0,"salesRule":0,"recruitTypeText":"","status":0,
     * "textDesc":"","invitedName":"","type":0,"recruitType":0,"surplusDays":0,"regularTime":0,
     * "sales":0,"remainTime":0}
     * nm : 调用成功
     * cd : 0
     */


    public TurnPositiveInfoData data;


    /**
     * Every numeric field is a primitive, so absent ones read 0, which matches the all-zero
     * sample.
     */
    public static class TurnPositiveInfoData {
        /**
         * regularMsg :
         * upgardePackageAmount : 0
         * salesRule : 0
         * recruitTypeText :
         * status : 0
         * textDesc :
         * invitedName :
         * type : 0
         * recruitType : 0
         * surplusDays : 0
         * regularTime : 0
         * sales : 0
         * remainTime : 0
         */

        public String invitedName;
        public int recruitType;
        public String recruitTypeText;
        /**
         * regularTime and remainTime are longs, wide enough for millisecond values.
         */
        public long regularTime;
        public long remainTime;
        public int sales;
        /**
         * sales and salesRule are ints, so amounts carry whole numbers only.
         */
        public int salesRule;
        public int status;
        public int surplusDays;
        public String textDesc;
        public int type;//	类型 1:新老板 2:准老板 3:准老板升级
        public int upgardePackageAmount;//	语音播报金额
    }
}
