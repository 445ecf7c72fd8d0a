/*
 * Response body for rooms already chosen: two status codes plus the list of ScheduleIndexBo rooms.
 */
package com.ixnolin.heji.hotstyle.entry;

import com.ixnolin.heji.entity.bo.BaseYJBo;

import java.util.List;

public class RoomHaveChoseListBo extends BaseYJBo {

    public RoomHaveChoseListData data;


    public static class RoomHaveChoseListData {
        public int status;//结束状态  0每天未合作  1合作过
        public int modifyButton;//修改按钮 不显示  0 不显示  1显示
        public List<ScheduleIndexBo> roomList;
    }

}
