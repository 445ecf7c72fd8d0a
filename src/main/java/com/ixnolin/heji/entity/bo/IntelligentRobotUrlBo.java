package com.ixnolin.heji.entity.bo;

/**
 * The payload data is a bare string holding the robot page link, not an object.
 */
public class IntelligentRobotUrlBo extends BaseYJBo {

    /**
     * data : 机器人页面链接
     * nm : 调用成功
     * cd : 0
     */

    public String data;

}
