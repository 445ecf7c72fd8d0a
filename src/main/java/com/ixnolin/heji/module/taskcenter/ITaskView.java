/*
 * View callbacks for the task center: one receives a page of operational messages, the other a
 * single task item's details.
 */
package com.ixnolin.heji.module.taskcenter;

import com.ixnolin.heji.entity.bo.TaskItemInfo;
import com.ixnolin.heji.entity.bo.WarRoomOprationMessageBo;
import com.ixnolin.heji.module.base.IView;

public
interface ITaskView extends IView{
    /**
     * 列表加载完成渲染UI
     */
    void onListLoaded(WarRoomOprationMessageBo bo);


    /**
     * 单条数据
     */
    void onItemInfoLoaded(TaskItemInfo info);
}
