package com.ixnolin.heji.entity.bo;

/**
 * @ Description:主图直通车申请状态信息
 */

public class MainImgOperationMsgBo {

    /**
     * msg : 审核中，工作人员会在8:00-22:00时间段进行审核，请耐心等待
     */

    public String msg;
	
}
