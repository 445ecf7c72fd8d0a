package com.ixnolin.heji.entity.bo;

import java.io.Serializable;
import java.util.List;

/**
 * 系统播报: the bubbles shown over the war room head, in turn, between startTime and endTime
 * (epoch milliseconds). Held by the Serializable UserTextBo, so its parts are Serializable too.
 */
public class WarRoomBubbleMessageBo extends BaseYJBo {

    private BubbleMessageBo data;

    public BubbleMessageBo getData() {
        return data;
    }

    public static class BubbleMessageBo implements Serializable {

        private long startTime;
        private long endTime;
        private List<MessageItemBo> bubbleList;

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public List<MessageItemBo> getBubbleList() {
            return bubbleList;
        }

        public static class MessageItemBo implements Serializable {

            private String headUrl;
            private String bubbleText;

            public String getHeadUrl() {
                return headUrl;
            }

            public String getBubbleText() {
                return bubbleText;
            }
        }
    }
}
