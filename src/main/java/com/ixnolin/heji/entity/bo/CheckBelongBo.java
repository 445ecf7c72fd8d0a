package com.ixnolin.heji.entity.bo;

public class CheckBelongBo extends BaseYJBo {


    /**
     * data : {"orgType":0,"status":1,"userId":""}
     */

    public CheckBelongData data;

    public static class CheckBelongData{
        /**
         * orgType : 0
         * status : 1
         * userId :
         */

        public int orgType;//协会类型 | int | 0-入驻协会1-普通社区
        public int status;//	入参状态 | bigint | 0-未入驻1-入驻
        /**
         * userId may be an empty string, as in the sample, so test for empty as well as null.
         */
        public String userId;//用户id
    }
}
