/*
 * Wraps the reward bubble list in the shared error envelope. A caller checks the inherited
 * errorCode, then reads getData().getBubbleList() and shows each BubbleList entry in list order.
 * Both data and the list stay null until filled, so check them before use.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * 多卖多奖气泡: the reward bubbles shown one after another at the bottom of the hot style page.
 */
public class BottomReward extends BaseYJBo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BubbleList> bubbleList;

        public List<BubbleList> getBubbleList() {
            return bubbleList;
        }
    }

    public static class BubbleList {

        private int taskId;
        private String taskName;
        /**
         * 1: 累计每满销售额; any other value: 累计每满销量.
         */
        private int taskType;
        /**
         * reward and rewardText are kept as strings and shown as given; this class parses no
         * numbers from them.
         */
        private String reward;
        private String rewardText;
        /**
         * roomId, roomName and itemId tie the bubble to a room and an item; activityStatus is an
         * int code whose values this class does not define.
         */
        private int roomId;
        private String roomName;
        private int itemId;
        private int activityStatus;

        public int getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public int getTaskType() {
            return taskType;
        }

        public String getReward() {
            return reward;
        }

        public String getRewardText() {
            return rewardText;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getItemId() {
            return itemId;
        }

        public int getActivityStatus() {
            return activityStatus;
        }
    }
}
