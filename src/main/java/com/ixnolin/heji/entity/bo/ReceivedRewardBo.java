/*
 * Describes received rewards: amount, count, the head image URLs of other receivers and a prompt
 * string.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class ReceivedRewardBo extends BaseYJBo {

    public ReceivedRewardData data;

    public static class ReceivedRewardData {

        public double recieveAmount;
        public int recieveCount;
        public List<String> otherReceiverHeadUrls;
        /**
         * 领取提示语
         */
        public String receiveDesc;

    }
}
