package com.ixnolin.heji.entity.bo;

/**
 * @Desc 资金计划
 */
public class MoneyPlanBoNew extends BaseYJBo{

    /**
     * data : {"planStatus":0,"needMaxMoney":9800}
     * nm : 调用成功
     * cd : 0
     */

    public MoneyPlanBo data;

}
