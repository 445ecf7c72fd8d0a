/*
 * Static wrappers that build a TaskCenterService client through createDefaultApi and run each call
 * through applySchedulers. Each returns the Observable for a caller to subscribe to, and no state
 * is kept between calls.
 */
package com.ixnolin.heji.module.taskcenter;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.CheckEntranceBo;
import com.ixnolin.heji.entity.bo.TaskItemInfo;
import com.ixnolin.heji.entity.bo.WarRoomOprationMessageBo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class TaskCenterModel extends BaseModel {
    public static Observable<CheckEntranceBo> checkEntrance() {
        return applySchedulers(createDefaultApi(TaskCenterService.class)
                .checkEntrance());
    }

    public static Observable<TaskItemInfo> getTaskItemInfo(String thes) {
        return applySchedulers(createDefaultApi(TaskCenterService.class)
                .getTaskItemInfo(thes));
    }


    /**
     * tabType, page and pageSize are forwarded unchanged, with no paging bounds checked here.
     */
    public static Observable<WarRoomOprationMessageBo> getOperationalMessage(String tabType , int page,int pageSize) {
        return applySchedulers(createDefaultApi(TaskCenterService.class)
                .getOperationalMessage(tabType,page,pageSize));
    }

    /**
     * The map is passed through as-is, and its keys and values are decided by the caller.
     */
    public static Observable<BaseYJBo> postTaskPoint(Map<String, Object> maps) {
        return applySchedulers(createDefaultApi(TaskCenterService.class)
                .postTaskPoint(maps));
    }

}
