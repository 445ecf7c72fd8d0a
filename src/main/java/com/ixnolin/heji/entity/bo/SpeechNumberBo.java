/*
 * List of message types, each with per-day RobotRoomData entries that hold a messageCount.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class SpeechNumberBo extends BaseYJBo {

    public List<SpeechNumberData> data;

    public static class SpeechNumberData {

        public int messageType;
        public List<RobotRoomData> robotRoomDataDays;

    }

    public static class RobotRoomData {

        public int messageCount;

    }
}
