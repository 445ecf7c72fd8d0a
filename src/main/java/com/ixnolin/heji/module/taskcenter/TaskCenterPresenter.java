/*
 * Presenter that runs task-center requests from TaskCenterModel and passes their results to an
 * ITaskView. Each load method binds its Observable to the ON_DESTROY lifecycle event and then
 * subscribes with one consumer for data and one for errors. Both consumers report to the same view
 * callback, so the view receives either the response object or an error object from
 * ErrorBoCreater. submitTaskPoint reports nothing to the view. The subscribe results are not kept,
 * which the CheckResult suppression covers.
 */
package com.ixnolin.heji.module.taskcenter;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.TaskItemInfo;
import com.ixnolin.heji.entity.bo.WarRoomOprationMessageBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.base.IPresenter;

import io.reactivex.functions.Consumer;

import java.util.Map;

@SuppressLint("CheckResult")
public class TaskCenterPresenter extends AbsPresenter implements IPresenter{
    /**
     * Set once in the constructor and may be null; when it is, the two load methods return without
     * making any request.
     */
    public final ITaskView view;

    public TaskCenterPresenter(ITaskView view) {
        this.view = view;
    }

    public void loadTaskItemInfo(String itemId){
        if (view == null)return;
       bindToLifecycle(TaskCenterModel.getTaskItemInfo(itemId), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<TaskItemInfo>() {
           @Override
           public void accept(TaskItemInfo data) {
                view.onItemInfoLoaded(data);
           }
       }, new Consumer<Throwable>() {
           @Override
           public void accept(Throwable throwable) {
                // Failures still reach the view, as an error object from ErrorBoCreater, so
                // onItemInfoLoaded must handle both results.
                view.onItemInfoLoaded(ErrorBoCreater.create(TaskItemInfo.class));
           }
       });
    }

    public void loadOperationMessage(String itemId,int pageIndex,int pageSize){
        if (view == null)return;
        bindToLifecycle(TaskCenterModel.getOperationalMessage(itemId, pageIndex, pageSize), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<WarRoomOprationMessageBo>() {
            @Override
            public void accept(WarRoomOprationMessageBo data) {
                view.onListLoaded(data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.onListLoaded(ErrorBoCreater.create(WarRoomOprationMessageBo.class));
            }
        });
    }

    /**
     * Posts the given parameters as a task point. A successful response is ignored and the view is
     * never touched, so no null check on the view is made here.
     */
    public void submitTaskPoint(Map<String, Object> params){
        bindToLifecycle(TaskCenterModel.postTaskPoint(params), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<BaseYJBo>() {
            @Override
            public void accept(BaseYJBo data) {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Errors are only logged under this tag, and the caller gets no signal that the
                // submission failed.
                Log.w("TaskCenterPresenter", "submitTaskPoint failed", throwable);
            }
        });
    }

}
