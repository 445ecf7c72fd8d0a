/*
 * Holds a bubble's text and an integer type in data; the sample type is 2.
 */
package com.ixnolin.heji.entity.bo;

/**
 * @功能描述 气泡信息
 */
public class BubbleInfoBo extends BaseYJBo {

    public DataBean data;

    public static class DataBean {
        /**
         * bubbleDesc : 我在参加‘节约粮食 从我做起’的行动，欢迎一起参加吧！
         * bubbleType : 2
         */

      public   String bubbleDesc;
      public   int bubbleType;
    }
}
