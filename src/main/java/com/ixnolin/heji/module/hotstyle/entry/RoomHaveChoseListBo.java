/*
 * Wraps a status code, a modify-button flag and a list of ScheduleIndexBo entries, with no logic.
 */
package com.ixnolin.heji.module.hotstyle.entry;

import com.ixnolin.heji.entity.bo.BaseYJBo;

import java.util.List;

public class RoomHaveChoseListBo extends BaseYJBo {
    public RoomHaveChoseListData data;

    public static class RoomHaveChoseListData {
        public int status;
        public int modifyButton;
        public List<ScheduleIndexBo> roomList;
    }
}
