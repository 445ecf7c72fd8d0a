package com.ixnolin.heji.entity.bo;

/**
 * @ClassName: PlanTeamListBoNew
 */
public class PlanTeamListBoNew extends BaseYJBo {


    /**
     * data : {"data":[{"disable":0,"nickName":"","serialNo":1,"shopType":2,"userId":"","shopExtName":""}],"totalCount":1}
     * success : true
     * code : 200
     */

    public PlanTeamListBo data;

}
