package com.ixnolin.heji.entity.bo;

/**
 * @ClassName CreateStarEnterBo
 * @Description: 目录3通道 报名检测
 * {"data":{"phases":52,"status":0},"nm":"调用成功","cd":0}
 */
public class CreateStarEnterBo extends BaseYJBo {


    /**
     * data : {"phases":52,"status":0}
     */

    public CreateStarEnterData data;

    public static class CreateStarEnterData {
        /**
         * phases : 52
         * status : 0  //1 不能报名了  0 报名中未开启（黄色）  2 可以参加（黄色）
         */

        public int phases;
        /**
         * The codes do not follow progress order: 0 means not yet open, 2 means can join, and 1
         * means closed.
         */
        public int status;


    }
}
